/*
 * A process-wide facade for scene list data that callers reach through getInstance. Each method
 * forwards to one of two fixed delegates. The remote repository covers network requests and the
 * cache manager's invalid-scene lists. The local repository covers in-memory reads of collected,
 * recommended and normal scenes, and cache updates. Both delegates are created once in the
 * constructor, so every caller shares the same pair.
 */
package com.tuya.smart.data.respository;

import com.tuya.smart.data.api.api.ISceneListRepository;
import com.tuya.smart.data.respository.local.ISceneListLocalRepository;
import com.tuya.smart.data.respository.local.SceneListLocalRepository;
import com.tuya.smart.data.respository.remote.ISceneListRemoteRepository;
import com.tuya.smart.data.respository.remote.SceneListRemoteRepository;
import com.tuya.smart.domain.api.callback.ITuyaSceneResultCallback;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.manager.SceneCacheDataManager;

import java.util.List;

public class SceneListRepository implements ISceneListRepository {

    /**
     * Created lazily on the first getInstance call and never replaced afterwards.
     */
    private static SceneListRepository sSceneListRepository;

    private ISceneListRemoteRepository mRemoteRepository;

    private ISceneListLocalRepository mLocalRepository;

    /**
     * Builds the concrete delegates directly. Swapping either implementation means changing this
     * constructor.
     */
    private SceneListRepository() {
        mRemoteRepository = new SceneListRemoteRepository();
        mLocalRepository = new SceneListLocalRepository();
    }

    /**
     * The outer check avoids locking once the instance exists. The second check inside the lock
     * stops two threads that both saw null from each building an instance.
     */
    public static SceneListRepository getInstance() {
        if (sSceneListRepository == null) {
            synchronized (SceneListRepository.class) {
                if (sSceneListRepository == null)
                    sSceneListRepository = new SceneListRepository();
            }
        }
        return sSceneListRepository;
    }

    @Override
    public void getCollectSceneList(long mHomeId, final ITuyaResultCallback<List<SmartSceneBean>> listener) {
        // When mHomeId is 0, the remote side falls back to SceneUtil.getHomeId(). If both are 0,
        // the listener is never called.
        mRemoteRepository.getCollectSceneListData(mHomeId, listener);
    }

    @Override
    public void getHomeRecommendListData(long homeId, ITuyaSceneResultCallback<List<SmartSceneBean>> callback) {
        mRemoteRepository.getHomeRecommendSceneListData(homeId, callback);
    }

    /**
     * Although this is a synchronous read, it goes through the remote repository, which reads
     * SceneCacheDataManager's invalid manual scenes.
     */
    @Override
    public List<SmartSceneBean> getInvalidManualList() {
        return mRemoteRepository.getInvalidManualList();
    }

    @Override
    public List<SmartSceneBean> getInvalidSmartList() {
        return mRemoteRepository.getInvalidSmartList();
    }

    @Override
    public List<SmartSceneBean> getLocalCollectionManualSceneBeans() {
        return mLocalRepository.getLocalCollectionManualSceneBeans();
    }

    @Override
    public List<SmartSceneBean> getLocalCollectionSmartSceneBeans() {
        return mLocalRepository.getLocalCollectionSmartSceneBeans();
    }

    @Override
    public List<SmartSceneBean> getLocalRecommendManualSceneBeans() {
        return mLocalRepository.getLocalRecommendManualSceneBeans();
    }

    @Override
    public List<SmartSceneBean> getLocalRecommendSmartSceneBeans() {
        return mLocalRepository.getLocalRecommendSmartSceneBeans();
    }

    @Override
    public void getMoreRecommendData(long homeId, ITuyaResultCallback<Object> callback) {
        mRemoteRepository.getMoreRecommendSceneListData(homeId, callback);
    }

    @Override
    public List<SmartSceneBean> getNormalManualSceneBeans() {
        return mLocalRepository.getNormalManualSceneBeans();
    }

    @Override
    public void getNormalSceneList(long homeId, SceneCacheDataManager.SceneDataRequestListener listener) {
        mRemoteRepository.getNormalSceneList(homeId, listener);
    }

    @Override
    public List<SmartSceneBean> getNormalSmartSceneBeans() {
        return mLocalRepository.getNormalSmartSceneBeans();
    }

    @Override
    public void getRecommendSceneList(long homeId, SceneCacheDataManager.SceneDataRequestListener listener) {
        mRemoteRepository.getRecommendSceneListData(homeId, listener);
    }

    @Override
    public void getSceneAppearance() {
        mRemoteRepository.getSceneAppearance();
    }

    @Override
    public void getSceneListData(long homeId, SceneCacheDataManager.SceneDataRequestListener listener) {
        mRemoteRepository.getSceneListData(homeId, listener);
    }

    /**
     * Returns nothing to the caller. On success the limit is stored in TuyaCache under
     * "SCENE_NUM_LIMIT_KEY", and failures are dropped.
     */
    @Override
    public void loadSceneLimitCount(long gid) {
        mRemoteRepository.loadSceneNumLimit(gid);
    }

    @Override
    public void removeRecommendScene(long homeId, String sceneId, ITuyaResultCallback<Boolean> callback) {
        mRemoteRepository.removeRecommendScene(homeId, sceneId, callback);
    }

    @Override
    public void upDateCache(List<SceneBean> sceneBeans) {
        // Writes go to SceneCacheDataManager, while the local getters above read
        // SceneDataModelManager.
        mLocalRepository.upDateCache(sceneBeans);
    }

    @Override
    public void onDestroy() {

    }
}
