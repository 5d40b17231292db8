/*
 * Does the network-facing work for scene lists. It calls SceneListBusiness directly for collected
 * scenes and scene limits, and the SDK scene manager for loading more recommendations and removing
 * one. Other requests are handed to SceneCacheDataManager or SceneDataModelManager.
 * Collected-scene results are wrapped as SmartSceneBean and stored in SceneDataModelManager before
 * the caller is told. The scene limit result is only written to TuyaCache.
 */
package com.tuya.smart.data.respository.remote;

import com.tuya.smart.android.common.utils.TuyaCache;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.data.business.SceneListBusiness;
import com.tuya.smart.domain.api.callback.ITuyaSceneResultCallback;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.scene.base.bean.SceneNumLimitBean;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.manager.SceneCacheDataManager;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.base.utils.SceneUtil;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.List;

public class SceneListRemoteRepository implements ISceneListRemoteRepository {


    /**
     * Created once per repository and reused for every request. onDestroy releases it.
     */
    private SceneListBusiness mListBusiness;


    public SceneListRemoteRepository() {
        mListBusiness = new SceneListBusiness();
    }

    @Override
    public void getCollectSceneListData(long mHomeId, final ITuyaResultCallback<List<SmartSceneBean>> listener) {

        // Without any known home id there is nothing to request
        if (SceneUtil.getHomeId() == 0 && mHomeId == 0) {
            return;
        }
        // A non-zero argument wins. For example, mHomeId 0 with SceneUtil.getHomeId() returning 5
        // requests home 5, while mHomeId 7 requests home 7.
        mListBusiness.getCollectionSceneList(mHomeId == 0 ? SceneUtil.getHomeId() : mHomeId, new Business.ResultListener<ArrayList<SceneBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<SceneBean> sceneBeans, String apiName) {
                // Passes the server's error code and message on to the caller unchanged.
                listener.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<SceneBean> sceneBeans, String apiName) {
                // A null or empty response still yields an empty list. That empty list is stored
                // and delivered, so callers always get onSuccess rather than an error.
                List<SmartSceneBean> collectionBeans = new ArrayList<>();
                if (sceneBeans != null && !sceneBeans.isEmpty()) {
                    for (SceneBean b : sceneBeans) {
                        SmartSceneBean sceneBean = new SmartSceneBean(b);
                        // Every bean from this API is marked as collected, since the whole
                        // response is the home's collection.
                        sceneBean.setCollected(true);
                        collectionBeans.add(sceneBean);
                    }
                }
                // The model manager is updated before the listener runs.
                SceneDataModelManager.getInstance().addColloections(collectionBeans);
                listener.onSuccess(collectionBeans);
            }
        });
    }

    @Override
    public void getHomeRecommendSceneListData(long homeId, ITuyaSceneResultCallback<List<SmartSceneBean>> callback) {
        SceneCacheDataManager.getInstance().getHomeRecommendList(homeId, callback);
    }

    @Override
    public List<SmartSceneBean> getInvalidManualList() {
        return SceneCacheDataManager.getInstance().getManualInvalidSceneBeans();
    }

    @Override
    public List<SmartSceneBean> getInvalidSmartList() {
        return SceneCacheDataManager.getInstance().getSmartInvalidSceneBeans();
    }

    @Override
    public void getMoreRecommendSceneListData(long homeId, final ITuyaResultCallback<Object> resultCallback) {
        TuyaHomeSdk.getSceneManagerInstance().requestRecomMore(homeId, new IResultCallback() {
            // Failures are passed on to resultCallback with their code and message.
            @Override
            public void onError(String code, String error) {
                resultCallback.onError(code, error);
            }

            @Override
            public void onSuccess() {
                // IResultCallback carries no payload, so the caller receives a new empty Object
                // only as a success signal.
                resultCallback.onSuccess(new Object());
            }
        });
    }


    @Override
    public void getNormalSceneList(long homeId, SceneCacheDataManager.SceneDataRequestListener listener) {
        SceneCacheDataManager.getInstance().getNormalSceneListWithHomeId(homeId, listener);
    }

    @Override
    public void getRecommendSceneListData(long homeId, SceneCacheDataManager.SceneDataRequestListener listener) {
        SceneCacheDataManager.getInstance().getRecommedSceneListWithHomeId(homeId, listener);
    }

    @Override
    public void getSceneAppearance() {
        // The null argument means no result is returned here.
        SceneDataModelManager.getInstance().getSceneAppearances(null);
    }

    @Override
    public void getSceneListData(long homeId, SceneCacheDataManager.SceneDataRequestListener listener) {
        SceneCacheDataManager.getInstance().getSceneListWithHomeId(homeId, listener);
    }

    @Override
    public void loadSceneNumLimit(long gid) {
        mListBusiness.getSceneNumLimit(new Business.ResultListener<SceneNumLimitBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, SceneNumLimitBean sceneNumLimitBean, String apiName) {

            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, SceneNumLimitBean sceneNumLimitBean, String apiName) {
                // onSuccess can still carry an unsuccessful response, so the bean is cached only
                // when isSuccess is true.
                if (bizResponse.isSuccess()) {
                    TuyaCache.getInstance().putKey("SCENE_NUM_LIMIT_KEY", sceneNumLimitBean);
                }
            }
        }, gid);

    }

    /**
     * Not part of ISceneListRemoteRepository; an owner holding this concrete type must call it to
     * release the business object.
     */
    public void onDestroy() {
        if (mListBusiness != null) {
            mListBusiness.onDestroy();
        }
    }

    @Override
    public void removeRecommendScene(long homeId, String sceneId, ITuyaResultCallback<Boolean> callback) {
        // The caller's callback goes straight to the SDK without being wrapped, so its results
        // arrive unchanged.
        TuyaHomeSdk.getSceneManagerInstance().removeRecommendScene(homeId, sceneId, callback);
    }
}
