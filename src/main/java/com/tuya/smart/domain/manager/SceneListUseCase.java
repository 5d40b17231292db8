/*
 * Domain-level scene list access built on a scene list repository. The repository is obtained once
 * from the scene data service when the singleton is created. Synchronous getters return whatever
 * the repository returns. Asynchronous methods mostly wrap the caller's listener in an adapter
 * that null-checks it and maps each repository callback to the matching domain callback. Two-list
 * results arrive as smart list then manual list, and keep that order. Mall support comes from a
 * separately looked-up mall service.
 */
package com.tuya.smart.domain.manager;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.data.api.AbsSceneDataService;
import com.tuya.smart.data.api.api.ISceneListRepository;
import com.tuya.smart.domain.api.api.ISceneListUseCase;
import com.tuya.smart.domain.api.callback.ITuyaSceneListDataCallback;
import com.tuya.smart.domain.api.callback.ITuyaSceneResultCallback;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.manager.SceneCacheDataManager;
import com.tuya.smart.tuyamall.api.TuyaMallService;

import java.util.List;

/**
 * 场景列表数据处理
 */
public class SceneListUseCase implements ISceneListUseCase {

    /**
     * Lazily created in getInstance with double-checked locking.
     */
    private static SceneListUseCase sSceneListManager;
    /**
     * Assigned only when the scene data service lookup succeeds. The delegating methods use it
     * without a null check, so they require that lookup to have succeeded.
     */
    private ISceneListRepository mRepository;
    /**
     * May be null; isSupportMall and onDestroy check it before use.
     */
    private TuyaMallService mTuyaMallService;

    /**
     * Both lookups run once. A service registered after the singleton exists is never picked up
     * here.
     */
    private SceneListUseCase() {
        AbsSceneDataService dataService = (AbsSceneDataService) MicroContext.getServiceManager().findServiceByInterface(AbsSceneDataService.class.getName());
        if (dataService != null) {
            mRepository = dataService.getSceneListRepository();
        }
        mTuyaMallService = (TuyaMallService) MicroServiceManager.getInstance().findServiceByInterface(TuyaMallService.class.getName());
    }

    public static SceneListUseCase getInstance() {
        if (sSceneListManager == null) {
            synchronized (SceneListUseCase.class) {
                if (sSceneListManager == null) {
                    sSceneListManager = new SceneListUseCase();
                }
            }
        }
        return sSceneListManager;
    }

    @Override
    public void getCollectSceneListData(long homeId, final ITuyaSceneListDataCallback listener) {
        // Adapts the repository result into onSceneCollectionSuccess. With a null listener, both
        // success and error are dropped.
        mRepository.getCollectSceneList(homeId, new ITuyaResultCallback<List<SmartSceneBean>>() {
            public void onError(String errorCode, String errorMessage) {
                if (listener != null) {
                    listener.onError(errorCode, errorMessage);
                }
            }

            public void onSuccess(List<SmartSceneBean> smartSceneBeans) {
                if (listener != null) {
                    listener.onSceneCollectionSuccess(smartSceneBeans);
                }
            }
        });

    }

    @Override
    public void getHomeRecommendSceneListData(long homeId, final ITuyaSceneResultCallback<List<SmartSceneBean>> callback) {
        // The callback is handed to the repository as is, without the null-checking adapter the
        // other async methods use.
        mRepository.getHomeRecommendListData(homeId, callback);
    }

    @Override
    public List<SmartSceneBean> getInvalidManualList() {
        // Returned straight from the repository, with no filtering here.
        return mRepository.getInvalidManualList();
    }

    @Override
    public List<SmartSceneBean> getInvalidSmartList() {
        return mRepository.getInvalidSmartList();
    }

    @Override
    public List<SmartSceneBean> getLocalCollectionManualSceneBeans() {
        // Local collection and recommendation getters read the repository's held data and start no
        // request.
        return mRepository.getLocalCollectionManualSceneBeans();
    }

    @Override
    public List<SmartSceneBean> getLocalCollectionSmartSceneBeans() {
        return mRepository.getLocalCollectionSmartSceneBeans();
    }

    @Override
    public List<SmartSceneBean> getLocalRecommendManualSceneBeans() {
        return mRepository.getLocalRecommendManualSceneBeans();
    }

    @Override
    public List<SmartSceneBean> getLocalRecommendSmartSceneBeans() {
        return mRepository.getLocalRecommendSmartSceneBeans();
    }

    @Override
    public void getMoreRecommendSceneListData(long homeId, final ITuyaSceneResultCallback<Object> callback) {
        // Forwards error and success unchanged. A null callback means the result is dropped.
        mRepository.getMoreRecommendData(homeId, new ITuyaResultCallback<Object>() {
            public void onError(String errorCode, String errorMessage) {
                if (callback != null) {
                    callback.onError(errorCode, errorMessage);
                }
            }

            public void onSuccess(Object bean) {
                if (callback != null) {
                    callback.onSuccess(bean);
                }
            }
        });
    }

    @Override
    public List<SmartSceneBean> getNormalManualSceneBeans() {
        return mRepository.getNormalManualSceneBeans();
    }

    @Override
    public void getNormalSceneList(long homeId, final ITuyaSceneListDataCallback listener) {
        // The repository reports smart scenes first and manual scenes second; both go to
        // onSceneListSuccess in the same order.
        mRepository.getNormalSceneList(homeId, new SceneCacheDataManager.SceneDataRequestListener() {
            public void onError(String errorCode, String errorMessage) {
                if (listener != null) {
                    listener.onError(errorCode, errorMessage);
                }
            }

            public void onSuc(List<SmartSceneBean> normalSmartBeans, List<SmartSceneBean> normalManualBeans) {
                if (listener != null) {
                    listener.onSceneListSuccess(normalSmartBeans, normalManualBeans);
                }
            }
        });
    }

    @Override
    public List<SmartSceneBean> getNormalSmartSceneBeans() {
        return mRepository.getNormalSmartSceneBeans();
    }

    @Override
    public void getRecommendSceneListData(long homeId, final ITuyaSceneListDataCallback listener) {
        // Unlike the normal and full lists, recommendation results go to onSceneRecommendSuccess.
        mRepository.getRecommendSceneList(homeId, new SceneCacheDataManager.SceneDataRequestListener() {
            public void onError(String errorCode, String errorMessage) {
                if (listener != null) {
                    listener.onError(errorCode, errorMessage);
                }
            }

            public void onSuc(List<SmartSceneBean> recommedSmartBeans, List<SmartSceneBean> recommendManualBeans) {
                if (listener != null) {
                    listener.onSceneRecommendSuccess(recommedSmartBeans, recommendManualBeans);
                }
            }
        });
    }

    @Override
    public void getSceneAppearances() {
        // Returns nothing and takes no callback; any loaded appearance data stays with the
        // repository.
        mRepository.getSceneAppearance();
    }

    @Override
    public void getSceneListData(long homeId, final ITuyaSceneListDataCallback listener) {
        // Shares onSceneListSuccess with getNormalSceneList, so a listener used for both cannot
        // tell the two results apart by callback alone.
        mRepository.getSceneListData(homeId, new SceneCacheDataManager.SceneDataRequestListener() {
            public void onError(String errorCode, String errorMessage) {
                if (listener != null) {
                    listener.onError(errorCode, errorMessage);
                }
            }

            public void onSuc(List<SmartSceneBean> sceneBeans, List<SmartSceneBean> manualBeans) {
                if (listener != null) {
                    listener.onSceneListSuccess(sceneBeans, manualBeans);
                }
            }
        });
    }

    @Override
    public boolean isSupportMall() {
        // Short-circuits to false when no mall service was found, so the service is never called
        // through null.
        return mTuyaMallService != null && mTuyaMallService.isSupportMall();
    }

    @Override
    public void loadSceneLimitCount(long homeId) {
        // Takes no callback; the loaded limit stays inside the repository.
        mRepository.loadSceneLimitCount(homeId);
    }

    /**
     * Only releases the mall service. The repository and the singleton stay, so later calls keep
     * using the same repository.
     */
    @Override
    public void onDestroy() {
        if (mTuyaMallService != null) {
            mTuyaMallService.onDestroy();
        }
    }

    @Override
    public void removeRecommendScene(long homeId, String sceneId, ITuyaResultCallback<Boolean> callback) {
        // The callback is passed straight to the repository.
        mRepository.removeRecommendScene(homeId, sceneId, callback);
    }

    @Override
    public void updateCache(List<SceneBean> sceneBeans) {
        // Passes the SDK scene list into the repository's cache update unchanged.
        mRepository.upDateCache(sceneBeans);
    }
}
