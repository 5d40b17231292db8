/*
 * Holds the action-executor type strings for scene tasks, groups them into lookup arrays, and
 * edits the action list of the scene currently being edited. Every edit method reads that scene
 * from SceneDataModelManager and acts only when the given sceneId equals its id. When the ids
 * differ or the scene is null, it returns without change or error. Tasks added one at a time, or
 * replaced at a position, first pass through localSceneJudge, which copies gateway ids onto device
 * tasks for ZigBee sub-devices. The task-type checks are linear scans of the static arrays.
 */
package com.tuya.smart.scene.base.manager;

import android.text.TextUtils;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneIdBean;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.biz.api.R;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SceneTaskManager {

    public static final String ACTIONEXECUTOR_MANUAL = "ruleTrigger";

    public static final String ACTIONEXECUTOR_SMART_ENABLE = "ruleEnable";

    // ActionExecutor : 智能规则停用
    public static final String ACTIONEXECUTOR_SMART_DISEABLE = "ruleDisable";

    // ActionExecutor : 应用推送通知
    public static final String ACTIONEXECUTOR_PUSH_MESSAGE = "appPushTrigger";

    // ActionExecutor : 电话通知
    public static final String ACTIONEXECUTOR_PHONE_NOTICE = "mobileVoiceSend";

    // ActionExecutor : 短信通知
    public static final String ACTIONEXECUTOR_SMS_NOTICE = "smsSend";

    // ActionExecutor : 设备下发
    public static final String ACTIONEXECUTOR_DEVICE = "dpIssue";

    // ActionExecutor : 设备紅外
    public static final String ACTIONEXECUTOR_DEVICE_HONG_WAI = "irIssue";

    // ActionExecutor : 延时
    public static final String ACTIONEXECUTOR_DELAY = "delay";

    public static final String ACTIONEXECUTOR_TOGGLE = "toggle";

    public static final String ACTIONEXECUTOR_IRISSUEVII = "irIssueVii";

    public static final String ACTIONEXECUTOR_DEVICE_GROUP_DP_ISSUE = "deviceGroupDpIssue";

    public static final String ACTIONEXECUTOR_DP_STEP = "dpStep";

    //多任务类型
    public static final int MULTI_TASK_TYPE_MESSAGE = 1;
    public static final int MULTI_TASK_TYPE_MANUAL = 2;
    public static final int MULTI_TASK_TYPE_SAMRT = 3;

    /**
     * Full list of the 13 executor strings defined above. taskTypeIsKnown answers true only for
     * these, so a new executor constant must also be listed here to be recognised.
     */
    public static final String[] ACTIONEXECUTORS = {
            SceneTaskManager.ACTIONEXECUTOR_MANUAL
            , SceneTaskManager.ACTIONEXECUTOR_SMART_ENABLE
            , SceneTaskManager.ACTIONEXECUTOR_SMART_DISEABLE
            , SceneTaskManager.ACTIONEXECUTOR_PUSH_MESSAGE
            , SceneTaskManager.ACTIONEXECUTOR_PHONE_NOTICE
            , SceneTaskManager.ACTIONEXECUTOR_SMS_NOTICE
            , SceneTaskManager.ACTIONEXECUTOR_DEVICE_GROUP_DP_ISSUE
            , SceneTaskManager.ACTIONEXECUTOR_DEVICE_HONG_WAI
            , SceneTaskManager.ACTIONEXECUTOR_DEVICE
            , SceneTaskManager.ACTIONEXECUTOR_DELAY
            , SceneTaskManager.ACTIONEXECUTOR_IRISSUEVII
            , SceneTaskManager.ACTIONEXECUTOR_TOGGLE
            , SceneTaskManager.ACTIONEXECUTOR_DP_STEP
    };

    /**
     * Non-device executors plus irIssue. Because irIssue is also in ACTIONEXCUTOR_IS_DEVICES, one
     * type can pass both taskIsSpecialType and taskIsDevice.
     */
    public static final String[] ACTIONEXECUTORS_SPECIAL_TYPE = {
            SceneTaskManager.ACTIONEXECUTOR_MANUAL
            , SceneTaskManager.ACTIONEXECUTOR_SMART_ENABLE
            , SceneTaskManager.ACTIONEXECUTOR_SMART_DISEABLE
            , SceneTaskManager.ACTIONEXECUTOR_PUSH_MESSAGE
            , SceneTaskManager.ACTIONEXECUTOR_PHONE_NOTICE
            , SceneTaskManager.ACTIONEXECUTOR_SMS_NOTICE
            , SceneTaskManager.ACTIONEXECUTOR_DELAY
            , SceneTaskManager.ACTIONEXECUTOR_DEVICE_HONG_WAI
    };

    /**
     * Subset of ACTIONEXCUTOR_IS_DEVICES, checked by taskIsCanLocalExecute.
     */
    public static final String[] ACTIONEXECITORS_DEVICES_CAN_LOCAL = {
            SceneTaskManager.ACTIONEXECUTOR_DEVICE
            , SceneTaskManager.ACTIONEXECUTOR_DEVICE_GROUP_DP_ISSUE
            , SceneTaskManager.ACTIONEXECUTOR_IRISSUEVII

    };

    public static final String[] ACTIONEXCUTOR_IS_DEVICES = {
            SceneTaskManager.ACTIONEXECUTOR_DEVICE
            , SceneTaskManager.ACTIONEXECUTOR_DEVICE_GROUP_DP_ISSUE
            , SceneTaskManager.ACTIONEXECUTOR_IRISSUEVII
            , SceneTaskManager.ACTIONEXECUTOR_DEVICE_HONG_WAI
            , SceneTaskManager.ACTIONEXECUTOR_TOGGLE
            , SceneTaskManager.ACTIONEXECUTOR_DP_STEP
    };

    /**
     * Keys under which localSceneJudge stores a task's gateway values in its extra property map.
     * Each key takes the matching getter of the SceneIdBean found for the device.
     */
    public static final String EXTRA_PROPERTY_GWID = "gwId";
    public static final String EXTRA_PROPERTY_GID = "gid";
    public static final String EXTRA_PROPERTY_SID = "sid";

    /**
     * Holder idiom: the JVM initializes this nested class once, on the first getInstance call, so
     * exactly one manager exists and it is built only when first needed.
     */
    private static class SingleInstance {
        private final static SceneTaskManager INSTANCE = new SceneTaskManager();
    }

    public static SceneTaskManager getInstance() {
        return SceneTaskManager.SingleInstance.INSTANCE;
    }

    /**
     * 给设备进行分类打标
     *
     * @param sceneTask
     */
    private void localSceneJudge(SceneTask sceneTask) {
        // Tags only plain dpIssue tasks, and only when the current gateway map has entries. Other
        // executors, including deviceGroupDpIssue, are left untouched.
        if (TextUtils.equals(ACTIONEXECUTOR_DEVICE, sceneTask.getActionExecutor())
                && !SceneDataModelManager.getInstance().getCurrentGwIdBean().isEmpty()) {
            String entityId = sceneTask.getEntityId();
            // A task whose device is missing from the SDK cache, or is not a ZigBee sub-device,
            // gets no tags.
            DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(entityId);
            if (deviceBean != null && deviceBean.isZigBeeSubDev()) {
                // The gateway map is keyed by the device's mesh id. If it has no entry for that
                // id, the task is left as is.
                SceneIdBean bean = SceneDataModelManager.getInstance().getCurrentGwIdBean().get(deviceBean.getMeshId());
                if (bean != null) {
                    Map<String, Object> property = sceneTask.getExtraProperty();
                    // A task without extra properties gets a fresh map. An existing map keeps its
                    // other keys, and only these three are overwritten. setExtraProperty is called
                    // in both cases, so a new map is always attached.
                    if (property == null) {
                        property = new HashMap<>();
                    }
                    property.put(EXTRA_PROPERTY_GWID, bean.getGwId());
                    property.put(EXTRA_PROPERTY_GID, bean.getGid());
                    property.put(EXTRA_PROPERTY_SID, bean.getSid());
                    sceneTask.setExtraProperty(property);
                }
            }
        }
    }

    /**
     * TextUtils.equals treats two nulls as equal, but no array entry is null, so a null type
     * returns false here and in the three checks below.
     */
    public boolean taskTypeIsKnown(String type) {
        for (String temp : ACTIONEXECUTORS) {
            if (TextUtils.equals(type, temp)) {
                return true;
            }
        }
        return false;
    }

    public boolean taskIsSpecialType(String type) {
        for (String temp : ACTIONEXECUTORS_SPECIAL_TYPE) {
            if (TextUtils.equals(type, temp)) {
                return true;
            }
        }
        return false;
    }

    public boolean taskIsDevice(String type) {
        for (String temp : ACTIONEXCUTOR_IS_DEVICES) {
            if (TextUtils.equals(type, temp)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only for dpIssue, deviceGroupDpIssue and irIssueVii.
     */
    public boolean taskIsCanLocalExecute(String type) {
        for (String temp : ACTIONEXECITORS_DEVICES_CAN_LOCAL) {
            if (TextUtils.equals(type, temp)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 更新通知和智能
     *
     * @param sceneTaskList
     */
    public void multiTaskUpdate(String sceneId, List<SceneTask> sceneTaskList, int type) {
        // Replaces one family of actions with sceneTaskList. Type 1 targets push, phone and SMS
        // notices; type 2 targets ruleTrigger; type 3 targets ruleEnable and ruleDisable. Any
        // other type matches nothing, so the tasks are simply appended.
        SmartSceneBean smartSceneBean = SceneDataModelManager.getInstance().getCurEditSmartSceneBean();
        if (smartSceneBean != null) {
            if (TextUtils.equals(sceneId, smartSceneBean.getId())) {
                // Matches are collected first and removed after the loop, because removing inside
                // the indexed loop would shift later elements past the cached size.
                List<SceneTask> deleteList = new ArrayList<>();
                List<SceneTask> actionList = smartSceneBean.getActions();

                if (actionList != null) {
                    int size = actionList.size();
                    for (int i = 0; i < size; i++) {
                        SceneTask temp = actionList.get(i);
                        switch (type) {
                            case MULTI_TASK_TYPE_MESSAGE:
                                if (TextUtils.equals(temp.getActionExecutor(), ACTIONEXECUTOR_PUSH_MESSAGE) || TextUtils.equals(temp.getActionExecutor(), ACTIONEXECUTOR_PHONE_NOTICE) || TextUtils.equals(temp.getActionExecutor(), ACTIONEXECUTOR_SMS_NOTICE)) {
                                    deleteList.add(temp);
                                }
                                break;
                            case MULTI_TASK_TYPE_MANUAL:
                                if (TextUtils.equals(temp.getActionExecutor(), ACTIONEXECUTOR_MANUAL)) {
                                    deleteList.add(temp);
                                }
                                break;
                            case MULTI_TASK_TYPE_SAMRT:
                                if (TextUtils.equals(temp.getActionExecutor(), ACTIONEXECUTOR_SMART_ENABLE) || TextUtils.equals(temp.getActionExecutor(), ACTIONEXECUTOR_SMART_DISEABLE)) {
                                    deleteList.add(temp);
                                }
                                break;
                        }
                    }
                    // Because removeAll runs before addAll, the new tasks land at the end of the
                    // list, not where the old ones stood. For example, [dpIssue, smsSend, delay]
                    // with type 1 and one new appPushTrigger becomes [dpIssue, delay,
                    // appPushTrigger]. Tasks added here do not go through localSceneJudge.
                    actionList.removeAll(deleteList);
                    actionList.addAll(sceneTaskList);
                } else {
                    // With no action list yet, a copy of sceneTaskList is stored, so later changes
                    // to the caller's list do not reach the scene.
                    smartSceneBean.setActions(new ArrayList<>(sceneTaskList));
                }
            }
        }
    }

    /**
     * 添加 Task
     */
    public void sceneTaskCreate(String sceneId, SceneTask task) {
        SmartSceneBean smartSceneBean = SceneDataModelManager.getInstance().getCurEditSmartSceneBean();
        if (smartSceneBean != null) {
            if (TextUtils.equals(sceneId, smartSceneBean.getId())) {
                // The device is looked up for every task, but only a dpIssue task whose entity is
                // missing from the SDK cache is rejected. It gets a toast and the list is left
                // unchanged.
                DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(task.getEntityId());
                if (TextUtils.equals(ACTIONEXECUTOR_DEVICE, task.getActionExecutor()) && deviceBean == null) {
                    ToastUtil.showToast(MicroContext.getApplication(), R.string.scene_action_device_maybe_removed);
                    return;
                }
                List<SceneTask> list = smartSceneBean.getActions();
                if (list != null) {
                    // The task is tagged in place, then appended at the end.
                    localSceneJudge(task);
                    list.add(task);
                } else {
                    // First action for this scene: a new list is created holding only this task
                    // and set on the bean.
                    List<SceneTask> arrayList = new ArrayList<>();
                    localSceneJudge(task);
                    arrayList.add(task);
                    smartSceneBean.setActions(arrayList);
                }
            }
        }
    }

    /**
     * 删除 Task
     *
     * @param positon
     */
    public void sceneTaskDelete(String sceneId, int positon) {
        SmartSceneBean smartSceneBean = SceneDataModelManager.getInstance().getCurEditSmartSceneBean();
        if (smartSceneBean != null) {
            if (TextUtils.equals(sceneId, smartSceneBean.getId())) {
                List<SceneTask> list = smartSceneBean.getActions();
                if (list != null) {
                    // list.remove(int) removes by index. Only the upper bound is checked, so
                    // callers must pass a non-negative position. An index at or past the end is
                    // ignored.
                    if (positon < list.size()) {
                        list.remove(positon);
                    }
                }
            }
        }
    }

    /**
     * 修改 Task
     *
     * @param sceneTask
     * @param position
     */
    public void sceneTaskUpdate(String sceneId, SceneTask sceneTask, int position) {
        SmartSceneBean smartSceneBean = SceneDataModelManager.getInstance().getCurEditSmartSceneBean();
        if (smartSceneBean != null) {
            if (TextUtils.equals(sceneId, smartSceneBean.getId())) {
                List<SceneTask> list = smartSceneBean.getActions();
                if (list != null) {
                    // Removing and re-inserting at the same index keeps every other action in its
                    // order. A position at or past the end changes nothing.
                    if (list.size() > position) {
                        // The replacement is tagged before it enters the list, just as in
                        // sceneTaskCreate.
                        localSceneJudge(sceneTask);
                        smartSceneBean.getActions().remove(position);
                        smartSceneBean.getActions().add(position, sceneTask);
                    }
                }
            }
        }

    }
}
