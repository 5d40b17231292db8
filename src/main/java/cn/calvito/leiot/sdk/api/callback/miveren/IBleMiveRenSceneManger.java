/*
 * Scene management contract: query scenes from devices, create a named scene from a device list,
 * list known scenes and their devices, and delete or load a scene. Create, delete and load report
 * through IResultCallback.
 */
package cn.calvito.leiot.sdk.api.callback.miveren;

import cn.calvito.leiot.data.bean.DeviceBean;
import cn.calvito.leiot.data.bean.SceneBean;
import cn.calvito.leiot.sdk.api.callback.IResultCallback;

import java.util.List;

public interface IBleMiveRenSceneManger {
    void queryDevicesScenes();

    void createScene(String sceneName, List<DeviceBean> oList, IResultCallback resultCallback);

    List<SceneBean> getAllSigScenes();

    List<DeviceBean> getSceneDevicesList(SceneBean sceneBean);

    void deleteScene(SceneBean sceneBean, IResultCallback resultCallback);

    void loadScene(SceneBean sceneBean, IResultCallback callback);

    /**
     * The registered listener receives scene add, update and delete events as SceneBean objects.
     */
    void setStatusCallback(IBleMiveRenSceneStatusCallback callback);

}
