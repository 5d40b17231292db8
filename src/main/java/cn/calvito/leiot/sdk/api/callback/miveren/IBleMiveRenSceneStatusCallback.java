/*
 * Listener that gets the SceneBean when a scene is added, updated or deleted.
 */
package cn.calvito.leiot.sdk.api.callback.miveren;

import cn.calvito.leiot.data.bean.SceneBean;

public interface IBleMiveRenSceneStatusCallback {
    void onSceneAdd(SceneBean sceneBean);

    void onSceneUpdate(SceneBean sceneBean);

    void onSceneDelete(SceneBean sceneBean);
}
