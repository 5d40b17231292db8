/*
 * Serves scene lists from process-wide managers rather than the network and keeps no state of its
 * own. Each getter reads SceneDataModelManager's collected, recommended or normal scene list for
 * the manual or smart kind. upDateCache pushes scene beans into SceneCacheDataManager instead.
 * Results are whatever the managers currently hold, so they depend on earlier loads having filled
 * them.
 */
package com.tuya.smart.data.respository.local;

import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.manager.SceneCacheDataManager;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;

import java.util.List;

public class SceneListLocalRepository implements ISceneListLocalRepository {


    @Override
    public List<SmartSceneBean> getLocalCollectionManualSceneBeans() {
        return SceneDataModelManager.getInstance().getCollectionsManual();
    }

    @Override
    public List<SmartSceneBean> getLocalCollectionSmartSceneBeans() {
        return SceneDataModelManager.getInstance().getCollectionsSmart();
    }

    @Override
    public List<SmartSceneBean> getLocalRecommendManualSceneBeans() {
        return SceneDataModelManager.getInstance().getRecommendManualScenes();
    }

    @Override
    public List<SmartSceneBean> getLocalRecommendSmartSceneBeans() {
        return SceneDataModelManager.getInstance().getRecommendSmartScenes();
    }

    @Override
    public List<SmartSceneBean> getNormalManualSceneBeans() {
        return SceneDataModelManager.getInstance().getManualNormalSceneBeans();
    }

    @Override
    public List<SmartSceneBean> getNormalSmartSceneBeans() {
        return SceneDataModelManager.getInstance().getSmartNormalSceneBeans();
    }

    /**
     * The write target here is SceneCacheDataManager, a different manager from the one the getters
     * above read.
     */
    @Override
    public void upDateCache(List<SceneBean> sceneBeans) {
        SceneCacheDataManager.getInstance().updateCaches(sceneBeans);
    }

}
