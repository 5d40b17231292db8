package com.tuya.smart.domain.api.callback;

import com.tuya.smart.home.sdk.bean.scene.SceneBean;

import java.util.List;

/** Told when the scene lists change: collections, smart scenes, a device's scenes, the current family. */
public interface ISceneListenerCallback {
    void onCollectionsUpdateListener();

    void onSmartUpdateListener();

    void onDevSceneListUpdate(List<SceneBean> sceneBeans);

    void onFamilyShift(long homeId, String homeName);
}
