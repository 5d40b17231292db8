package com.tuya.smart.domain.api.callback;

import com.tuya.smart.scene.base.bean.SmartSceneBean;

import java.util.List;

/** The scene lists as they arrive: the home's smart and manual scenes, the collected ones, the recommended ones. */
public interface ITuyaSceneListDataCallback {
    void onSceneListSuccess(List<SmartSceneBean> smartSceneBeans, List<SmartSceneBean> manualSceneBeans);

    void onSceneCollectionSuccess(List<SmartSceneBean> sceneBeans);

    void onSceneRecommendSuccess(List<SmartSceneBean> smartSceneBeans, List<SmartSceneBean> manualSceneBeans);

    void onError(String errorCode, String errorMessage);
}
