// Stand-in for the cloud SDK (not served): IDevSceneListUpdateListener, written from its callers.
package com.tuya.smart.sdk.api;

import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import java.util.List;

public interface IDevSceneListUpdateListener {
    void onDevSceneListUpdate(List<SceneBean> sceneBeans);
}
