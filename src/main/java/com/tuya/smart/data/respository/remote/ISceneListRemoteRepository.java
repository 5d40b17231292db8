package com.tuya.smart.data.respository.remote;

import com.tuya.smart.domain.api.callback.ITuyaSceneResultCallback;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.manager.SceneCacheDataManager;

import java.util.List;

/** The scene lists as the cloud gives them. */
public interface ISceneListRemoteRepository {
    void getCollectSceneListData(long homeId, ITuyaResultCallback<List<SmartSceneBean>> listener);

    void getHomeRecommendSceneListData(long homeId, ITuyaSceneResultCallback<List<SmartSceneBean>> callback);

    List<SmartSceneBean> getInvalidManualList();

    List<SmartSceneBean> getInvalidSmartList();

    void getMoreRecommendSceneListData(long homeId, ITuyaResultCallback<Object> resultCallback);

    void getNormalSceneList(long homeId, SceneCacheDataManager.SceneDataRequestListener listener);

    void getRecommendSceneListData(long homeId, SceneCacheDataManager.SceneDataRequestListener listener);

    void getSceneAppearance();

    void getSceneListData(long homeId, SceneCacheDataManager.SceneDataRequestListener listener);

    void loadSceneNumLimit(long gid);

    void removeRecommendScene(long homeId, String sceneId, ITuyaResultCallback<Boolean> callback);
}
