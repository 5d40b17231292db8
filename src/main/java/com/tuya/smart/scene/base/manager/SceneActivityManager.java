/*
 * Routes scene-editing screens to the action and condition pickers provided by two services looked
 * up from MicroContext's service manager. Condition requests go straight to the condition service,
 * which gets -1 and null when there is no existing condition to edit. Every action request ends in
 * the eight-argument gotoActionActivity. It fills an Intent with the executor type and optional
 * scene id, adds extras for that executor, and opens one of four action-service screens chosen by
 * the executor string. The appPushTrigger path also reads the scene currently being edited from
 * SceneDataModelManager.
 */
package com.tuya.smart.scene.base.manager;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.action.api.AbsSceneActionService;
import com.tuya.smart.scene.base.bean.ConditionBeanWrapper;
import com.tuya.smart.scene.condition.api.AbsSceneConditionService;

import java.util.ArrayList;
import java.util.List;

/**
 * 请求 action 和 condition 的跳转流程管理类
 *
 * @ClassName SceneActivityManager
 */
public class SceneActivityManager {

    /**
     * Both services are resolved once, when the singleton is first built, so they reflect whatever
     * the service manager had registered at that moment.
     */
    private AbsSceneConditionService mSceneConditionService = (AbsSceneConditionService) MicroContext.getServiceManager().findServiceByInterface(AbsSceneConditionService.class.getName());
    private AbsSceneActionService mSceneActionService = (AbsSceneActionService) MicroContext.getServiceManager().findServiceByInterface(AbsSceneActionService.class.getName());


    /**
     * Holder idiom: INSTANCE is created on the first getInstance call, and JVM class
     * initialization makes that creation happen once.
     */
    private static class SingleInstance {
        private static final SceneActivityManager INSTANCE = new SceneActivityManager();
    }

    public static SceneActivityManager getInstance() {
        return SingleInstance.INSTANCE;
    }

    private SceneActivityManager() {
    }

    public void gotoActionActivity(Activity activity, String actionExecutor, String sceneId, boolean isCreate) {
        gotoActionActivity(activity, actionExecutor, sceneId, isCreate, null);
    }

    public void gotoConditionActivity(Activity activity, int entityType, String entitySubId) {
        mSceneConditionService.openConditionActivity(activity, entityType, entitySubId, -1, null);
    }

    public void gotoActionActivity(Activity activity, String actionExecutor, String sceneId, boolean isCreate, List<SceneTask> manualNormalSceneBeans) {
        // Defaults for the shorter overloads are an empty source type, panel type 1 and not
        // bounded; these extras are only sent on the dpIssue path.
        gotoActionActivity(activity, actionExecutor, sceneId, isCreate, manualNormalSceneBeans, "", 1, false);
    }

    public void gotoConditionActivity(Activity activity, int entityType, String entitySubId, ConditionBeanWrapper conditionBeanWrapper) {
        // The wrapper's own entity type and sub id are passed as the condition being edited;
        // without a wrapper the service gets -1 and null, the same as the three-argument overload.
        mSceneConditionService.openConditionActivity(activity, entityType, entitySubId, conditionBeanWrapper != null ? conditionBeanWrapper.getEntityType() : -1, conditionBeanWrapper != null ? conditionBeanWrapper.getEntitySubId() : null);
    }

    public void gotoActionActivity(Activity activity, String actionExecutor, String sceneId, boolean isCreate, List<SceneTask> manualNormalSceneBeans, String createSceneSourceType, int panelType, boolean isBounded) {
        Intent intent = new Intent();
        intent.putExtra("extra_actionExecutor", actionExecutor);
        // The scene id extra is left out for a null or empty id, so the receiving screen sees no
        // key at all rather than an empty value.
        if (!TextUtils.isEmpty(sceneId)) {
            intent.putExtra("extra_scene_id", sceneId);
        }
        // There is no default branch: an executor other than the five listed starts no screen,
        // though the Intent is still built.
        switch (actionExecutor) {
            case "ruleEnable":
            case "ruleTrigger":

                ArrayList<SceneTask> smartTask = new ArrayList();
                ArrayList<SceneTask> manualTask = new ArrayList();
                // Tasks whose executor starts with rule are split: ruleTrigger tasks go to
                // manualTask, any other rule-prefixed executor goes to smartTask, and non-rule
                // tasks are dropped. For executors ruleTrigger, ruleEnable and dpIssue this gives
                // one manual task and one smart task. A null list still sends two empty lists.
                if (manualNormalSceneBeans != null) {

                    for (SceneTask task : manualNormalSceneBeans) {
                        if (!TextUtils.isEmpty(task.getActionExecutor()) && task.getActionExecutor().startsWith("rule")) {
                            if (TextUtils.equals(task.getActionExecutor(), "ruleTrigger")) {
                                manualTask.add(task);
                            } else {
                                smartTask.add(task);
                            }
                        }
                    }
                }
                intent.putExtra("manualTask", manualTask);
                intent.putExtra("smartTask", smartTask);
                mSceneActionService.gotoActionChooseActivity(activity, intent);
                break;
            case "dpIssue":
                intent.putExtra("type", "onlyWeather");
                intent.putExtra("createSceneSourceType", createSceneSourceType);
                intent.putExtra("panelType", panelType);
                intent.putExtra("boundedPanel", isBounded);
                mSceneActionService.gotoDeviceChooseActivity(activity, intent);
                break;
            case "appPushTrigger":
                // Each of the three flags is set only if the edited scene already has an action
                // with that executor, so the push screen knows which notification kinds exist.
                List<SceneTask> createdActions = SceneDataModelManager.getInstance().getCurEditSmartSceneBean().getActions();
                if (createdActions != null && !createdActions.isEmpty()) {
                    for (SceneTask task : createdActions) {
                        if (TextUtils.equals(task.getActionExecutor(), "mobileVoiceSend")) {
                            intent.putExtra("isChoosePhone", true);
                        } else if (TextUtils.equals(task.getActionExecutor(), "appPushTrigger")) {
                            intent.putExtra("isChoosePush", true);
                        } else if (TextUtils.equals(task.getActionExecutor(), "smsSend")) {
                            intent.putExtra("isChooseSms", true);
                        }
                    }
                }
                intent.putExtra("isCreate", isCreate);
                mSceneActionService.gotoPushOperatorActivity(activity, intent);
                break;
            case "delay":
                mSceneActionService.gotoDelayActivity(activity, intent);
                break;
        }
    }

}
