package com.tuya.smart.scene.logs.interactor;

import com.tuya.smart.scene.base.bean.SmartSceneBean;

/** Looks up the scene or automation a log row names (SceneAndAutoInteractorImpl), written from its callers. */
public interface SceneAndAutoInteractor {

    void checkSceneAndAutoDetail(String sceneId, GetSceneAndAutoDetailCallback getSceneAndAutoDetailCallback);

    interface GetSceneAndAutoDetailCallback {
        void onGetDetailFailure(int code);

        void onGetDetailSuccess(SmartSceneBean smartSceneBean);
    }
}
