package com.tuya.smart.scene.edit.model;

import com.tuya.smart.home.sdk.bean.scene.PreCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.manager.SceneCacheDataManager;
import com.syteno.stencil.bean.ConditionReqBean;
import com.syteno.stencil.bean.SceneTaskReqBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The scene editor's model: the scene being edited (SceneDataModelManager's current edit bean),
 * its conditions and actions, and the cloud calls that create, update, delete, enable and disable
 * it. Results come back to the presenter's handler as messages.
 */
public interface IBaseSceneModel {

    void addPreConditions(List<PreCondition> preConditions);

    void createScene(SmartSceneBean bean);

    void deleteCondition(SceneCondition condition, int num);

    void deleteRecommendScene();

    void deleteScene();

    void deleteTask(SceneTask task, int num);

    void disableSmart(String sceneId);

    void enableSmart(String sceneId);

    List<SceneCondition> getAllFaceConditions(String faceId);

    List<SceneCondition> getAllSceneConditionList();

    List<SceneTask> getAllSceneTaskList();

    void getConditionList();

    List<SceneCondition> getConditionMenuList();

    int getConditionType();

    ArrayList<String> getDevIdByConditionReqBeans(List<ConditionReqBean> conditionReqBeanList);

    ArrayList<String> getDevIdByTaskReqBeans(List<SceneTaskReqBean> taskReqBeans);

    List<SceneTask> getOldSceneTaskList();

    List<PreCondition> getPreConditions();

    void getSceneAppearance(SceneCacheDataManager.SceneAppearanceListener listener);

    SmartSceneBean getSceneBean();

    String getSceneImage();

    Map<String, SmartSceneBean> getSceneMap();

    String getSceneName();

    boolean getStickTop();

    List<SceneTask> getTaskMenuList();

    boolean hasEdit();

    boolean isNeedShowUpdate();

    boolean isRecommended();

    boolean isUpdateAction();

    void onDestroy();

    void preloadSceneData(boolean skipRequest);

    void saveRecommendScene(SmartSceneBean bean);

    void sceneHasEdit();

    void setConditionType(int mode);

    void updateAction();

    void updateCurrentSceneBean(SmartSceneBean sceneBean);

    void updateScene(SmartSceneBean bean);

    void zigbeeAllDelete(List<SceneTask> deleteTasks);

    void zigbeeRetry(int fromUser);

    void zigbeeValidate(List<SceneTask> addTasks, List<SceneTask> deleteTasks);
}
