/*
 * Answers through a callback whether a scene id is present in the current scene data. It checks
 * the data manager's cache first and, on a miss, asks the manager to load the scene list and
 * checks again.
 */
package com.tuya.smart.scene.logs.data.impl;

import android.text.TextUtils;

import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.manager.SceneCacheDataManager;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.logs.interactor.repository.SceneAndAutoRepository;

import java.util.List;

/**
 * 场景和联动的仓库层，提供给interactor需要的相关接口。
 */
public class SceneAndAutoRepositoryImpl implements SceneAndAutoRepository {

    @Override
    public void isCurrentSceneAndAutoSave(final String sceneId, final QueryCallback queryCallback) {
        // An empty id or a null callback returns without any callback being made, so a caller
        // waiting on it gets no answer.
        if (TextUtils.isEmpty(sceneId)) {
            return;
        }
        if (queryCallback == null) {
            return;
        }

        if (SceneDataModelManager.getInstance().getSmartSceneBeanBySceneId(sceneId) != null) {
            queryCallback.onQuery(true);
        } else {
            SceneDataModelManager.getInstance().getSceneList(new SceneCacheDataManager.SceneDataRequestListener() {
                @Override
                public void onSuc(List<SmartSceneBean> allList, List<SmartSceneBean> sceneList) {
                    // The passed lists are not searched; after the load the id is looked up
                    // through the manager again.
                    if (SceneDataModelManager.getInstance().getSmartSceneBeanBySceneId(sceneId) != null) {
                        queryCallback.onQuery(true);
                    } else {
                        queryCallback.onQuery(false);
                    }
                }

                @Override
                public void onError(String errCode, String errMsg) {
                    // A load error answers false, the same as an id that is absent.
                    queryCallback.onQuery(false);
                }
            });
        }
    }
}
