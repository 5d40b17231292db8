package com.tuya.smart.scene.edit.view;

import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;

import java.util.List;
import java.util.Map;

/**
 * View contract of the scene editor (a manual scene or an automation): its name, conditions and
 * actions, the tips and dialogs the presenter shows, and the Zigbee validation views.
 */
public interface ISceneEditView {

    int getType();

    boolean isEditPage();

    String getSceneName();

    void showSceneName(String name);

    void updateConditionList(List<SceneCondition> conditions);

    void updateConditionType(int type);

    void updateTaskList(List<SceneTask> tasks);

    void updateEffectivePeriod();

    void needShowUpdateTips(boolean show);

    void setHasClickOnce(boolean clicked);

    void showAttentionToast(String text);

    void feedBackCheckName(boolean isManual);

    void showBottomSave();

    void showManualTips();

    void showSmartTips();

    void showNumLimitView(boolean isManual);

    void showEnableDialog(String sceneId);

    void hideZigeeCondition();

    void showZigbeeValidateView();

    void showDeleteZigbeeValidateView();

    void hideZigbeeView(Map<String, List<Integer>> validMap);

    void hideZigbeeViewDelete(Map<String, List<Integer>> validMap);

    void hideLoadingDialog();

    void preloadSceneDataSuccess();

    void preloadSceneDataFailed(String error);

    void finishActivity();
}
