/*
 * Acts as one entry point for scene data and passes each call to another singleton.
 * SceneCacheDataManager serves cached lists, maps, details, appearances and the scene being
 * edited. SceneTaskManager, SceneConditionManager and ScenePreConditionManager edit that scene's
 * tasks, conditions and pre-conditions. This class keeps no state of its own: the edited scene
 * lives in the cache manager, and the editing managers read it back through
 * getCurEditSmartSceneBean. setCurEditSmartSceneBean therefore has to run before the condition and
 * pre-condition edits can act. A few methods add small logic, such as choosing between condition
 * update and create.
 */
package com.tuya.smart.scene.base.manager;

import com.tuya.smart.home.sdk.bean.scene.PreCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneIdBean;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.base.bean.SmartSceneBean;

import java.util.List;
import java.util.Map;

public class SceneDataModelManager {


    private static class SingleInstance {
        private static final SceneDataModelManager INSTANCE = new SceneDataModelManager();
    }

    public static SceneDataModelManager getInstance() {
        return SingleInstance.INSTANCE;
    }

    /**
     * 获取场景
     */
     public void getSceneList(SceneCacheDataManager.SceneDataRequestListener sceneDataRequestListener) {
        SceneCacheDataManager.getInstance().getSceneList(sceneDataRequestListener);
    }

    /**
     * 读取缓存的场景
     */
     public List<SmartSceneBean> getSmartNormalSceneBeans() {
        return SceneCacheDataManager.getInstance().getSmartNormalSceneBeans();
    }

    public List<SmartSceneBean> getManualNormalSceneBeans() {
        return SceneCacheDataManager.getInstance().getManualNormalSceneBeans();
    }

    public void getDevSceneList(String devId, SceneCacheDataManager.SceneDataRequestListener sceneDataRequestListener) {
        SceneCacheDataManager.getInstance().getDevSceneList(devId, sceneDataRequestListener);
    }

    public void getRecommedSceneList(SceneCacheDataManager.SceneDataRequestListener sceneDataRequestListener) {
        SceneCacheDataManager.getInstance().getRecommedSceneList(sceneDataRequestListener);
    }

    public List<SmartSceneBean> getRecommendManualScenes() {
        return SceneCacheDataManager.getInstance().getRecommendManualScenes();
    }

    public List<SmartSceneBean> getRecommendSmartScenes() {
        return SceneCacheDataManager.getInstance().getRecommendSmartScenes();
    }

     public Map<String, SmartSceneBean> getSceneBeanMap() {
        return SceneCacheDataManager.getInstance().getSceneBeanMap();
    }

     public List<SmartSceneBean> getCollectionsManual() {
        return SceneCacheDataManager.getInstance().getCollectionsManaul();
    }

     public List<SmartSceneBean> getCollectionsSmart() {
        return SceneCacheDataManager.getInstance().getCollectionsSmart();
    }

     public void addColloections(List<SmartSceneBean> newCollections) {
        SceneCacheDataManager.getInstance().addColloections(newCollections);
    }

     /*************
      * scene req helper
      */

     public String getSceneDevUiid(String sceneId) {
        return SceneCacheDataManager.getInstance().getSceneDevUiid(sceneId);
    }

     /*************
      * helper
      */


     public SmartSceneBean getSmartSceneBeanBySceneId(String id) {
        // Looks up by id in the same map that updateSceneBeanMap writes, so a bean put there is
        // found here under its getId value.
        return SceneCacheDataManager.getInstance().getSceneBeanMap().get(id);
    }

     public void onDestroy() {
        SceneCacheDataManager.getInstance().onDestroy();
    }

    /**
     * The listener form asks the cache manager for the detail; the one-argument form below only
     * reads getSceneDetailFromCache.
     */
    public void getSceneDetail(String sceneId,
                               SceneCacheDataManager.SceneDataDetailRequestListener sceneDataRequestListener) {

        SceneCacheDataManager.getInstance().getSceneDetail(sceneId, sceneDataRequestListener);
    }

    public SmartSceneBean getSceneDetail(String sceneId) {
        return SceneCacheDataManager.getInstance().getSceneDetailFromCache(sceneId);

    }

    /**
     * This is the scene under edit, shared with SceneConditionManager, ScenePreConditionManager
     * and SceneActivityManager, which read and change it through this getter.
     */
    public SmartSceneBean getCurEditSmartSceneBean() {
        return SceneCacheDataManager.getInstance().getCurEditSmartSceneBean();

    }

     public void setCurEditSmartSceneBean(SmartSceneBean smartSceneBean) {
        SceneCacheDataManager.getInstance().setCurEditSmartSceneBean(smartSceneBean);

    }

     public void sceneTaskUpdate(String sceneId, SceneTask sceneTask, int index) {
        SceneTaskManager.getInstance().sceneTaskUpdate(sceneId, sceneTask, index);
    }

     public void multiTaskUpdate(String sceneId, List<SceneTask> sceneTaskList, int entityType) {
        SceneTaskManager.getInstance().multiTaskUpdate(sceneId, sceneTaskList, entityType);
    }


     public void multiConditionUpdate(String sceneId, List<SceneCondition> sceneConditionList, int entityType) {
        SceneConditionManager.getInstance().multiConditionUpdate(sceneId, sceneConditionList, entityType);
    }

     public void sceneTaskCreate(String sceneId, SceneTask sceneTask) {
        SceneTaskManager.getInstance().sceneTaskCreate(sceneId, sceneTask);
    }

     public void sceneTaskDelete(String sceneId, int index) {
        SceneTaskManager.getInstance().sceneTaskDelete(sceneId, index);
    }

     /**
      * An index above -1 replaces the condition at that position. -1 or below adds a new
      * condition, which may first remove an existing door-recognition or geofencing condition.
      */
     public void sceneConditionUpdate(String sceneId, SceneCondition sceneCondition, int index) {
        if (index > -1) {
            SceneConditionManager.getInstance().sceneConditionUpdate(sceneId, sceneCondition, index);
        } else {
            SceneConditionManager.getInstance().sceneConditionCreate(sceneId, sceneCondition);
        }
    }

     /**
      * Replaces the edited scene's whole pre-condition list with a one-element list rather than
      * adding to it.
      */
     public void scenePreConditionUpdate(String sceneId, PreCondition preCondition) {
        ScenePreConditionManager.getInstance().scenePreConditionUpdate(sceneId, preCondition);
    }

     /**
      * Installs a single default pre-condition on the edited scene and returns the same list it
      * set.
      */
     public List<PreCondition> scenePreCondtionCreate() {
        return ScenePreConditionManager.getInstance().scenePreCondtionCreate();
    }

     public void sceneCondtionDelete(String sceneId, int index) {
        SceneConditionManager.getInstance().sceneConditionDelete(sceneId, index);
    }

     /**
      * productId is passed through as the entity id, so this removes the face-detect conditions
      * whose entity id equals it.
      */
     public void multiConditionDelete(String sceneId, String productId) {
        SceneConditionManager.getInstance().sceneMultiConditionDelete(sceneId, productId);
    }

     public List<String> getSceneBgs() {
        return SceneCacheDataManager.getInstance().getSceneBgs();
    }

     public List<String> getSceneColors() {
        return SceneCacheDataManager.getInstance().getSceneColors();
    }

     public List<String> getSceneIcons() {
        return SceneCacheDataManager.getInstance().getSceneIcons();
    }

     public void saveSceneDevUiid(String sceneId, String devId) {
        SceneCacheDataManager.getInstance().saveSceneDevUiid(sceneId, devId);
    }

     public void removeScene(String sceneId) {
        SceneCacheDataManager.getInstance().removeScene(sceneId);
    }

     public void updateSceneList(List<SceneBean> scenes) {
        SceneCacheDataManager.getInstance().updateSceneList(scenes);
    }

     public void getSceneAppearances(SceneCacheDataManager.SceneAppearanceListener appearanceListener) {
        SceneCacheDataManager.getInstance().getSceneAppearances(appearanceListener);
    }

     public void updateSceneBeanMap(SmartSceneBean smartSceneBean) {
        // Keys by the bean's own id, replacing any entry already stored under that id.
        SceneCacheDataManager.getInstance().getSceneBeanMap().put(smartSceneBean.getId(), smartSceneBean);
    }

     public void resetCurEditSmartSceneBean() {
        SceneCacheDataManager.getInstance().resetEditSmartSceneBean();
    }

     public Map<String, SceneIdBean> getCurrentGwIdBean() {
        return SceneCacheDataManager.getInstance().getCurrentGwIdBean();
    }

     /**
      * Returns true only when the cache manager gives a non-null, non-empty map.
      */
     public boolean hasGwIdBeanForCurrentEditScene() {
        Map<String, SceneIdBean> map = getCurrentGwIdBean();
        return map != null && !map.isEmpty();
    }


     public void clearSceneMap() {
        SceneCacheDataManager.getInstance().clearMap();
    }


}
