package com.tuya.smart.data.respository.local;

import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.scene.base.bean.SmartSceneBean;

import java.util.List;

/** The scene lists as cached on the phone. */
public interface ISceneListLocalRepository {
    List<SmartSceneBean> getLocalCollectionManualSceneBeans();

    List<SmartSceneBean> getLocalCollectionSmartSceneBeans();

    List<SmartSceneBean> getLocalRecommendManualSceneBeans();

    List<SmartSceneBean> getLocalRecommendSmartSceneBeans();

    List<SmartSceneBean> getNormalManualSceneBeans();

    List<SmartSceneBean> getNormalSmartSceneBeans();

    void upDateCache(List<SceneBean> sceneBeans);
}
