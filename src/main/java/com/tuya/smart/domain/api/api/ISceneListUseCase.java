package com.tuya.smart.domain.api.api;

import com.tuya.smart.domain.api.callback.ITuyaSceneListDataCallback;
import com.tuya.smart.domain.api.callback.ITuyaSceneResultCallback;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.scene.base.bean.SmartSceneBean;

import java.util.List;

/** The scene lists of a home: fetched, cached and changed. */
public interface ISceneListUseCase {
    void getCollectSceneListData(long homeId, ITuyaSceneListDataCallback listener);

    void getHomeRecommendSceneListData(long homeId, ITuyaSceneResultCallback<List<SmartSceneBean>> callback);

    List<SmartSceneBean> getInvalidManualList();

    List<SmartSceneBean> getInvalidSmartList();

    List<SmartSceneBean> getLocalCollectionManualSceneBeans();

    List<SmartSceneBean> getLocalCollectionSmartSceneBeans();

    List<SmartSceneBean> getLocalRecommendManualSceneBeans();

    List<SmartSceneBean> getLocalRecommendSmartSceneBeans();

    void getMoreRecommendSceneListData(long homeId, ITuyaSceneResultCallback<Object> callback);

    List<SmartSceneBean> getNormalManualSceneBeans();

    void getNormalSceneList(long homeId, ITuyaSceneListDataCallback listener);

    List<SmartSceneBean> getNormalSmartSceneBeans();

    void getRecommendSceneListData(long homeId, ITuyaSceneListDataCallback listener);

    void getSceneAppearances();

    void getSceneListData(long homeId, ITuyaSceneListDataCallback listener);

    boolean isSupportMall();

    void loadSceneLimitCount(long homeId);

    void onDestroy();

    void removeRecommendScene(long homeId, String sceneId, ITuyaResultCallback<Boolean> callback);

    void updateCache(List<SceneBean> sceneBeans);
}
