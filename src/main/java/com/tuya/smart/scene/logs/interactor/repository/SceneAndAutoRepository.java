package com.tuya.smart.scene.logs.interactor.repository;

/** Whether a scene is still saved (SceneAndAutoRepositoryImpl), written from its callers. */
public interface SceneAndAutoRepository {

    void isCurrentSceneAndAutoSave(String sceneId, QueryCallback queryCallback);

    interface QueryCallback {
        void onQuery(boolean isSave);
    }
}
