package com.tuya.smart.data.api.api;

import com.tuya.smart.domain.api.callback.ITuyaSceneResultCallback;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.manager.SceneCacheDataManager;

import java.util.List;

/** The scene lists from the cloud and the local cache. */
public interface ISceneListRepository {
    void getCollectSceneList(long homeId, ITuyaResultCallback<List<SmartSceneBean>> listener);

    void getHomeRecommendListData(long homeId, ITuyaSceneResultCallback<List<SmartSceneBean>> callback);

    List<SmartSceneBean> getInvalidManualList();

    List<SmartSceneBean> getInvalidSmartList();

    List<SmartSceneBean> getLocalCollectionManualSceneBeans();

    List<SmartSceneBean> getLocalCollectionSmartSceneBeans();

    List<SmartSceneBean> getLocalRecommendManualSceneBeans();

    List<SmartSceneBean> getLocalRecommendSmartSceneBeans();

    void getMoreRecommendData(long homeId, ITuyaResultCallback<Object> callback);

    List<SmartSceneBean> getNormalManualSceneBeans();

    void getNormalSceneList(long homeId, SceneCacheDataManager.SceneDataRequestListener listener);

    List<SmartSceneBean> getNormalSmartSceneBeans();

    void getRecommendSceneList(long homeId, SceneCacheDataManager.SceneDataRequestListener listener);

    void getSceneAppearance();

    void getSceneListData(long homeId, SceneCacheDataManager.SceneDataRequestListener listener);

    void loadSceneLimitCount(long homeId);

    void removeRecommendScene(long homeId, String sceneId, ITuyaResultCallback<Boolean> callback);

    void upDateCache(List<SceneBean> sceneBeans);

    void onDestroy();
}
