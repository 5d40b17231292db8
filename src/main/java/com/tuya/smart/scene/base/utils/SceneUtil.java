/*
 * Helpers for the scene screens: they build the strip of up to four preview icons for a scene,
 * turn a condition or task into a one-line title, and localize comparison operators. They also
 * check schema input styles, format timer dates and repeat masks, classify and filter tasks, start
 * local scenes and find the current home id. getSmartSceneIcons picks URLs through the private
 * getDeviceImageUrl overloads, which fall back from a cached device or group bean to pictures
 * stored on the condition or task. titleGeneral sends each item to conditionNameRule or
 * taskNameRule and cuts the result to 90 characters. The class has no mutable fields; it reads
 * shared state such as the TuyaHomeSdk data cache, the scene being edited in SceneDataModelManager
 * and the application context.
 */
package com.tuya.smart.scene.base.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.commonbiz.api.family.OnCurrentFamilyGetter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.ConditionExtraInfoBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.interior.device.bean.CommunicationEnum;
import com.tuya.smart.scene.api.bean.SceneIcon;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.manager.SceneConditionManager;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.base.manager.SceneTaskManager;
import com.tuya.smart.scene.biz.api.R;
import com.tuya.smart.scene.ext.api.SceneExtProviderManager;
import com.tuya.smart.scene.ext.api.bridge.ISceneFamilyProvider;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.utils.CommonUtil;
import com.syteno.stencil.bean.SchemaExt;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("all")
public class SceneUtil {
    /**
     * Compared with SchemaExt.getInputType() by isSecndsToHour and isSecndsToHour1.
     */
    public static final String INPUT_TYPE_COUNTDOWN = "countdown";
    public static final String INPUT_TYPE_COUNTDOWN_1 = "countdown1";

    /**
     * Compared with SchemaExt.getInputStyle() by isTemp and isBright.
     */
    public static final String INPUT_STYLE_TEMP = "temp";
    public static final String INPUT_STYLE_BIRHGT = "bright";

    /**
     * Builds the icons in display order: conditions first, then one arrow entry, then actions.
     * maxCount is conditions plus actions plus 1 for the arrow, capped at 4, and a null list
     * counts as empty. For example, 2 conditions and 5 actions give 8, which is capped to 4:
     * condition 0, condition 1, arrow, action 0.
     */
    public static List<SceneIcon> getSmartSceneIcons(SmartSceneBean smartSceneBean) {
        List<SceneCondition> conditions = smartSceneBean.getConditions();
        List<SceneTask> tasks = smartSceneBean.getActions();
        int maxCount = 0;
        if (conditions != null) {
            maxCount += conditions.size();
        }
        if (tasks != null) {
            maxCount += tasks.size();
        }
        maxCount += 1;

        if (maxCount > 4) {
            maxCount = 4;
        }

        List<SceneIcon> sceneIcons = new ArrayList<>();
        // Index i maps to a condition while i is below conditions.size(). It maps to the arrow at
        // i == conditions.size(), or at i == 0 when there are no conditions. After that it maps to
        // action i - 1 - conditions.size().
        for (int i = 0; i < maxCount; i++) {
            String iconUrl = "";
            int localResId = 0;
            String type = "";
            boolean isDevRemoved = false;
            String removeIconName = "";
            String defaultIconName = "";
            if (conditions != null && !conditions.isEmpty() && i < conditions.size()) {
                SceneCondition sceneCondition = null;
                sceneCondition = conditions.get(i);
                // A null condition ends the whole method and returns the icons gathered so far; it
                // is not just skipped.
                if (sceneCondition == null) {
                    return sceneIcons;
                }
                // For entity types 1, 11, 9, 13 and 7, the device is looked up in the SDK cache by
                // entity id. getDeviceImageUrl falls back to the condition's own pictures when no
                // cached device is found.
                if (sceneCondition.getEntityType() == 1 ||
                        sceneCondition.getEntityType() == 11 ||
                        sceneCondition.getEntityType() == 9 ||
                        sceneCondition.getEntityType() == 13 ||
                        sceneCondition.getEntityType() == 7) {
                    iconUrl = getDeviceImageUrl(sceneCondition,
                            TuyaHomeSdk.getDataInstance().getDeviceBean(sceneCondition.getEntityId()));
                    localResId = R.drawable.scene_control_device;
                } else if (sceneCondition.getEntityType() == 6) {
                    iconUrl = sceneCondition.getDefaultIconUrl();
                    localResId = R.drawable.scene_timer;
                } else if (10 == sceneCondition.getEntityType()) {
                    iconUrl = sceneCondition.getDefaultIconUrl();
                    localResId = R.drawable.scene_geofence_location;
                } else {
                    // For other entity types the icon is the condition's icon URL if non-empty,
                    // then its product picture, then its default icon URL.
                    if (!TextUtils.isEmpty(sceneCondition.getIconUrl())) {
                        iconUrl = sceneCondition.getIconUrl();
                    } else if (!TextUtils.isEmpty(sceneCondition.getProductPic())) {
                        iconUrl = sceneCondition.getProductPic();
                    } else {
                        iconUrl = sceneCondition.getDefaultIconUrl();
                    }
                    localResId = R.drawable.scene_control_device;
                }
                type = "condition";
                isDevRemoved = sceneCondition.isDevDelMark();
                removeIconName = "scene_device_remove_status_icon";
                defaultIconName = "scene_control_device";
            } else if (((conditions == null || conditions.isEmpty()) && i == 0) ||
                    (conditions != null && !conditions.isEmpty() && i == conditions.size())) {
                // the arrow sits between the conditions and the actions
                iconUrl = smartSceneBean.getArrowIconUrl();
                // The arrow entry is built with its own constructor and added here; continue skips
                // the shared setter block at the end of the loop.
                SceneIcon sceneIcon = new SceneIcon("arrow", iconUrl, false, "", "", 0);
                sceneIcons.add(sceneIcon);
                continue;
            } else {
                SceneTask task = null;
                if (tasks != null && !tasks.isEmpty()) {
                    // The arrow slot and all conditions are subtracted to get the task index. For
                    // example, with 2 conditions, i = 3 selects action 0.
                    task = tasks.get(i - 1 - (conditions != null && !conditions.isEmpty() ? conditions.size() : 0));

                    // These executors resolve a cached device, or for deviceGroupDpIssue a group.
                    // The group id comes from Long.parseLong on the entity id, which throws
                    // NumberFormatException for a non-numeric id.
                    if (TextUtils.equals("dpIssue", task.getActionExecutor())
                            || TextUtils.equals("toggle", task.getActionExecutor())
                            || TextUtils.equals("dpStep", task.getActionExecutor())
                            || TextUtils.equals("irIssue", task.getActionExecutor())
                            || TextUtils.equals("deviceGroupDpIssue", task.getActionExecutor())
                            || TextUtils.equals("irIssueVii", task.getActionExecutor())
                    ) {
                        if (TextUtils.equals("deviceGroupDpIssue", task.getActionExecutor())) {
                            iconUrl = getDeviceImageUrl(task,
                                    TuyaHomeSdk.getDataInstance().getGroupBean(Long.parseLong(task.getEntityId())));
                        } else {
                            iconUrl = getDeviceImageUrl(task,
                                    TuyaHomeSdk.getDataInstance().getDeviceBean(task.getEntityId()));
                        }
                        localResId = R.drawable.scene_control_device;
                    } else if (!TextUtils.isEmpty(task.getActionExecutor()) && task.getActionExecutor().startsWith("rule")) {
                        iconUrl = task.getDefaultIconUrl();
                        if (TextUtils.equals("ruleTrigger", task.getActionExecutor())) {
                            localResId = R.drawable.scene_manual;
                        } else {
                            localResId = R.drawable.scene_smart;
                        }
                    } else if (TextUtils.equals("appPushTrigger", task.getActionExecutor())) {
                        iconUrl = task.getDefaultIconUrl();
                        localResId = R.drawable.scene_action_message;
                    } else if (TextUtils.equals("mobileVoiceSend", task.getActionExecutor())) {
                        iconUrl = task.getDefaultIconUrl();
                        localResId = R.drawable.scene_action_phone;
                    } else if (TextUtils.equals("smsSend", task.getActionExecutor())) {
                        iconUrl = task.getDefaultIconUrl();
                        localResId = R.drawable.scene_action_sms;
                    } else if (TextUtils.equals("delay", task.getActionExecutor())) {
                        iconUrl = task.getDefaultIconUrl();
                        localResId = R.drawable.scene_delay;
                    } else {
                        iconUrl = task.getDefaultIconUrl();
                        localResId = R.drawable.scene_control_device;
                    }
                } else {
                    continue;
                }
                // Conditions and actions share the removed-status and default icon names; only the
                // type string and the removed flag come from the item.
                type = "action";
                isDevRemoved = task.isDevDelMark();
                removeIconName = "scene_device_remove_status_icon";
                defaultIconName = "scene_control_device";
            }
            SceneIcon sceneIcon = new SceneIcon();
            sceneIcon.setType(type);
            sceneIcon.setUrl(iconUrl);
            sceneIcon.setLocalResId(localResId);
            sceneIcon.setDefaultIconName(defaultIconName);
            sceneIcon.setIsRemoved(isDevRemoved);
            sceneIcon.setRemoveIconName(removeIconName);
            sceneIcons.add(sceneIcon);
        }

        return sceneIcons;
    }

    /**
     * Keeps the input order and maps each operator through getChoosedOperator, so unknown
     * operators pass through unchanged; the array has the same length as the list.
     */
    public static String[] getChooseOperatorList(List<String> operatorList) {
        String[] str = new String[operatorList.size()];
        for (int i = 0; i < operatorList.size(); i++) {
            str[i] = getChoosedOperator(operatorList.get(i));
        }
        return str;
    }

    /**
     * Same mapping as getChooseOperatorList, but the labels are returned in a new List.
     */
    public static List<String> getDisplayChooseOperatorList(List<String> operatorList) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < operatorList.size(); i++) {
            list.add(getChoosedOperator(operatorList.get(i)));
        }
        return list;
    }

    /**
     * Only "<", "==" and ">" become localized strings from the application resources; any other
     * text is returned as given. A null operator makes the string switch throw
     * NullPointerException.
     */
    public static String getChoosedOperator(String operator) {
        switch (operator) {
            case "<":
                operator = TuyaSdk.getApplication().getString(R.string.ty_smart_scene_edit_lessthan);
                break;
            case "==":
                operator = TuyaSdk.getApplication().getString(R.string.ty_smart_scene_edit_equal);
                break;
            case ">":
                operator = TuyaSdk.getApplication().getString(R.string.ty_smart_scene_edit_morethan);
                break;
        }
        return operator;
    }

    /**
     * Like the three checks below it, this returns false for a null map or a missing key;
     * otherwise it compares the entry's input style or input type with a constant.
     */
    public static boolean isBright(Map<String, SchemaExt> schemaMaps, String key) {
        if (schemaMaps != null) {
            SchemaExt bean = schemaMaps.get(key);
            if (bean != null && INPUT_STYLE_BIRHGT.equals(bean.getInputStyle())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isTemp(Map<String, SchemaExt> schemaMaps, String key) {
        if (schemaMaps != null) {
            SchemaExt bean = schemaMaps.get(key);
            if (bean != null && INPUT_STYLE_TEMP.equals(bean.getInputStyle())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when the schema entry's input type is exactly "countdown".
     */
    public static boolean isSecndsToHour(Map<String, SchemaExt> schemaMaps, String key) {
        if (schemaMaps != null) {
            SchemaExt bean = schemaMaps.get(key);
            if (bean != null && INPUT_TYPE_COUNTDOWN.equals(bean.getInputType())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when the schema entry's input type is exactly "countdown1".
     */
    public static boolean isSecndsToHour1(Map<String, SchemaExt> schemaMaps, String key) {
        if (schemaMaps != null) {
            SchemaExt bean = schemaMaps.get(key);
            if (bean != null && INPUT_TYPE_COUNTDOWN_1.equals(bean.getInputType())) {
                return true;
            }
        }
        return false;
    }

    /**
     * When the group is cached, the group's own icon is used if non-empty; otherwise the inner
     * check is true on every pass, so the first member device's icon is taken. When the group is
     * not cached, the task's deleted-device icon is used. Any empty result falls back to the
     * task's default icon URL.
     */
    private static String getDeviceImageUrl(SceneTask task, GroupBean groupBean) {
        String url = "";
        if (groupBean != null) {
            if (!TextUtils.isEmpty(groupBean.getIconUrl())) {
                url = groupBean.getIconUrl();
            } else {
                List<DeviceBean> devBeans = groupBean.getDeviceBeans();
                if (devBeans != null && devBeans.size() > 0) {
                    for (int i = 0; i < devBeans.size(); i++) {
                        DeviceBean deviceBean = devBeans.get(i);
                        if (TextUtils.isEmpty(groupBean.getIconUrl())) {
                            url = deviceBean.getIconUrl();
                            break;
                        }
                    }
                }
            }
        } else {
            url = task.getDeleteDevIcon();
        }

        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        url = task.getDefaultIconUrl();
        return url;
    }

    /**
     * A cached device's icon URL is returned as is, even when empty. Without a device, the product
     * picture, the deleted-device icon and the default icon URL are tried in that order.
     */
    private static String getDeviceImageUrl(SceneCondition condition, DeviceBean devBean) {
        String url = "";
        if (devBean != null) {
            url = devBean.getIconUrl();
        } else {
            if (!TextUtils.isEmpty(condition.getProductPic())) {
                url = condition.getProductPic();
            } else if (!TextUtils.isEmpty(condition.getDeleteDevIcon())) {
                url = condition.getDeleteDevIcon();
            } else {
                url = condition.getDefaultIconUrl();
            }
        }
        return url;
    }

    /**
     * Same fallback order as the condition overload, but read from the task.
     */
    private static String getDeviceImageUrl(SceneTask task, DeviceBean devBean) {
        String url = "";
        if (devBean != null) {
            url = devBean.getIconUrl();
        } else {
            if (!TextUtils.isEmpty(task.getProductPic())) {
                url = task.getProductPic();
            } else if (!TextUtils.isEmpty(task.getDeleteDevIcon())) {
                url = task.getDeleteDevIcon();
            } else {
                url = task.getDefaultIconUrl();
            }
        }
        return url;
    }

    /**
     * Parses the device's schemaExt JSON array with fastjson into a map keyed by each entry's id
     * as a string; an entry with id 20 is stored under "20", and a later entry with the same id
     * replaces an earlier one. Returns null for a null device, empty JSON text or any parse
     * exception. A JSON null array gives an empty map.
     */
    public static Map<String, SchemaExt> getSchemaMap(DeviceBean deviceBean) {
        if (deviceBean != null && !TextUtils.isEmpty(deviceBean.getSchemaExt())) {
            Map<String, SchemaExt> map = new HashMap<>();
            try {
                List<SchemaExt> list = JSON.parseArray(deviceBean.getSchemaExt(), SchemaExt.class);
                if (list != null) {
                    for (SchemaExt schemaExt : list) {
                        map.put(String.valueOf(schemaExt.getId()), schemaExt);
                    }
                }
                return map;
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Reads a string from the manifest meta-data of the running package. Bundle.getString returns
     * null for a missing key, while any exception is printed and turns into the empty string; this
     * includes a NullPointerException when the app has no meta-data bundle.
     */
    public static String getMetaString(String key, Context context) {
        try {
            String value = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA).metaData
                    .getString(key);
            return value;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Both private runners call SceneZigbeeManager.init with empty lists before getting the
     * local-scene executor; their callbacks take no action on success or error.
     */
    private static void executeNewLocalSceneForServerOnline(String gwId, String sceneInfo) {
        SceneZigbeeManager.init(new ArrayList<>(), new ArrayList<>());
        SceneZigbeeManager.getTuyaZigBeeLocalScene().executeSceneOnline(gwId, sceneInfo, new IResultCallback() {
            @Override
            public void onError(String code, String error) {

            }

            @Override
            public void onSuccess() {

            }
        });
    }

    private static void executeNewLocalSceneForLocalOnline(String gwId, String sceneInfo) {
        SceneZigbeeManager.init(new ArrayList<>(), new ArrayList<>());
        SceneZigbeeManager.getTuyaZigBeeLocalScene().executeNewLocalScene(gwId, sceneInfo, new IResultCallback() {
            @Override
            public void onError(String code, String error) {

            }

            @Override
            public void onSuccess() {

            }
        });
    }

    /**
     * Starts a local scene through the node that communicates for the task's device. Returns false
     * only when the device is not in the SDK cache; otherwise it returns true, even when nodeId is
     * empty and nothing runs.
     */
    public static boolean newLocalSceneExecute(SceneTask task, String gwId) {
        String deviceId = task.getEntityId();
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(deviceId);
        if (deviceBean == null) {
            return false;
        }

        String nodeId = "";
        boolean isLocalOnline = false;
        // When the communication id differs from the device id, another node carries the traffic.
        // The LAN path is used only if that node is cached and reports LAN online; otherwise the
        // server path is used.
        if (!TextUtils.equals(deviceBean.getCommunicationId(), deviceBean.getDevId())) {
            nodeId = deviceBean.getCommunicationId();
            DeviceBean proxyBean = TuyaHomeSdk.getDataInstance().getDeviceBean(nodeId);
            if (proxyBean != null) {
                isLocalOnline = proxyBean.getCommunicationOnline(CommunicationEnum.LAN);
            }
        } else {
            // A device that is its own communication node always takes the server path, because
            // isLocalOnline stays false.
            nodeId = deviceBean.getCommunicationId();
        }

        if (!TextUtils.isEmpty(nodeId)) {
            if (isLocalOnline) {
                executeNewLocalSceneForLocalOnline(nodeId, gwId);
            } else {
                executeNewLocalSceneForServerOnline(nodeId, gwId);
            }
        }

        return true;
    }

    /**
     * toggle and dpStep are the only executors counted as server-only;
     * getTasksWithoutOnlyServerExecute uses this test to drop them.
     */
    public static boolean isOnlyServerExecute(String actionExecutor) {
        return TextUtils.equals(actionExecutor, "toggle") ||
                TextUtils.equals(actionExecutor, "dpStep");
    }

    /**
     * Returns a new list holding the same task objects, in order, minus the server-only ones. Null
     * or empty input gives an empty list.
     */
    public static List<SceneTask> getTasksWithoutOnlyServerExecute(List<SceneTask> tasks) {
        List<SceneTask> targetTasks = new ArrayList<>();
        if (tasks == null || tasks.isEmpty()) {
            return targetTasks;
        }

        for (int i = 0; i < tasks.size(); i++) {
            SceneTask task = tasks.get(i);
            if (!isOnlyServerExecute(task.getActionExecutor())) {
                targetTasks.add(tasks.get(i));
            }
        }
        return targetTasks;
    }

    /**
     * A task is local only when its extra properties hold non-empty gid, gwId and sid values and
     * gid is not the literal text "null". The String casts throw ClassCastException if any of
     * these values is stored as another type.
     */
    public static boolean isLocalSceneTask(SceneTask task) {
        if (task == null) {
            return false;
        }

        Map<String, Object> properties = task.getExtraProperty();
        if (properties == null) {
            return false;
        }

        String gid = (String) properties.get("gid");
        String gwId = (String) properties.get("gwId");
        String sceneId = (String) properties.get("sid");
        if (TextUtils.isEmpty(gid) || TextUtils.isEmpty(gwId) || TextUtils.isEmpty(sceneId)) {
            return false;
        }

        if (TextUtils.equals("null", gid)) {
            return false;
        }

        return true;
    }

    /**
     * Returns true at the first action whose executor is ruleTrigger, appPushTrigger,
     * mobileVoiceSend or smsSend. Null or empty input returns false.
     */
    public static boolean isContainManualOrMessage(List<SceneTask> actions) {
        if (actions == null || actions.isEmpty()) {
            return false;
        }

        for (SceneTask task : actions) {
            if (TextUtils.equals(task.getActionExecutor(), "ruleTrigger")
                    || TextUtils.equals(task.getActionExecutor(), "appPushTrigger")
                    || TextUtils.equals(task.getActionExecutor(), "mobileVoiceSend")
                    || TextUtils.equals(task.getActionExecutor(), "smsSend")) {
                return true;
            }
        }

        return false;
    }

    /**
     * Null entries are skipped. Entity type 10 is the same type that getSmartSceneIcons draws with
     * the geofence drawable.
     */
    public static boolean isContainGeoFencing(List<SceneCondition> conditions) {
        if (conditions == null || conditions.isEmpty()) {
            return false;
        }

        for (SceneCondition condition : conditions) {
            if (condition == null) {
                continue;
            }

            if (condition.getEntityType() == 10) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns today's date as yyyyMMdd for any repeat mask other than "0000000". For that one-time
     * mask, the HH:mm time is parsed for today: if it is still ahead, today's date is returned,
     * otherwise the date one day later. For example, at 18:00 a time of "07:30" yields tomorrow. A
     * parse failure returns the empty string. Both formats use the default locale and time zone.
     */
    public static String getData(String calendarRepeat, String time) {
        String date = "";
        date = CommonUtil.formatDate(System.currentTimeMillis(), "yyyyMMdd");
        if (TextUtils.equals(calendarRepeat, "0000000")) {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd HH:mm");
            try {
                Date timeDate = format.parse(date + " " + time);
                long today = System.currentTimeMillis();
                long target;

                if (timeDate.getTime() > System.currentTimeMillis()) {
                    target = today;
                } else {
                    target = timeDate.getTime() + 24 * 60 * 60 * 1000L;
                }

                date = new SimpleDateFormat("yyyyMMdd").format(target);

            } catch (ParseException e) {
                e.printStackTrace();
                date = "";
            }
        }

        return date;
    }

    /**
     * Four seven-character masks get dedicated resource strings: "0111110" weekday, "1000001"
     * weekend, "1111111" everyday and "0000000" once. Any other mask is formatted by
     * CommonUtil.getRepeatString.
     */
    public static String loopsToShowRepeat(String loops) {
        Context ctx = TuyaSdk.getApplication().getApplicationContext();
        if (TextUtils.equals(loops, "0111110")) {
            return ctx.getString(R.string.weekday);
        } else if (TextUtils.equals(loops, "1000001")) {
            return ctx.getString(R.string.weekend);
        } else if (TextUtils.equals(loops, "1111111")) {
            return ctx.getString(R.string.everyday);
        } else if (TextUtils.equals(loops, "0000000")) {
            return ctx.getString(R.string.clock_timer_once);
        } else {
            return CommonUtil.getRepeatString(ctx, loops);
        }
    }

    /**
     * Returns a warning text for a bad delay layout, or "" when the layout is acceptable. A single
     * task that is a delay is flagged. In longer lists, adjacent delays are checked before a
     * trailing delay. For example, [dpIssue, delay, delay] returns the neighbour message and
     * [dpIssue, delay] returns the last-one message. An empty list returns "" and a null list
     * throws.
     */
    public static String delayLogic(List<SceneTask> tasks) {
        Context ctx = MicroContext.getApplication();
        if (tasks.size() == 1) {
            SceneTask task = tasks.get(0);
            if (TextUtils.equals(task.getActionExecutor(), "delay")) {
                return ctx.getString(R.string.scene_action_delay_only);
            }

        } else if (tasks.size() > 1) {
            // hasDealed is true while the previous task was a delay, so a second delay in a row is
            // caught as soon as it is reached.
            boolean hasDealed = false;

            for (int i = 0; i < tasks.size(); i++) {
                if (TextUtils.equals(tasks.get(i).getActionExecutor(), "delay")) {
                    if (hasDealed) {
                        return ctx.getString(R.string.scene_action_delay_neighbour);
                    }
                    hasDealed = true;

                } else {
                    hasDealed = false;
                }
            }

            if (TextUtils.equals(tasks.get(tasks.size() - 1).getActionExecutor(), "delay")) {
                return ctx.getString(R.string.scene_action_delay_lastone);
            }
        }

        return "";
    }

    /**
     * Starts with the localized "if" word and a space, then adds text chosen by entity type; an
     * unhandled type leaves only that prefix.
     */
    private static String conditionNameRule(Context context, SceneCondition condition) {
        StringBuilder sb = new StringBuilder();
        sb.append(context.getString(R.string.scene_if));
        sb.append(" ");
        switch (condition.getEntityType()) {
            case 1:
                sb.append(condition.getEntityName());
                sb.append(" ");
                sb.append(condition.getExprDisplay());
                break;
            case 3:
                sb.append(condition.getEntityName());
                sb.append(" ");
                sb.append(condition.getExprDisplay());
                break;
            case 6:
                // The first timer expression is cast to a map with loops, time and date keys; any
                // other shape throws ClassCastException here.
                List<Object> exprs = condition.getExpr();
                if (exprs != null && exprs.size() > 0) {
                    Map<String, String> expr0 = (Map<String, String>) exprs.get(0);
                    String repeat = expr0.get("loops");
                    String timer = expr0.get("time");

                    // In 12-hour mode, "HH:mm" is rewritten with am/pm labels: "13:05" becomes pm
                    // 1:05, "12:30" stays pm 12:30 and "00:10" becomes am 12:10. A malformed time
                    // keeps the original text.
                    if (!TextUtils.isEmpty(timer) && CommonUtil.isTimeMode12Hour(context)) {
                        String[] str = timer.split(":");
                        try {
                            Integer hour = Integer.valueOf(str[0]);
                            Integer min = Integer.valueOf(str[1]);
                            if (hour >= 12) {
                                if (hour.intValue() != 12) {
                                    hour = hour - 12;
                                }
                                timer = context.getString(R.string.timer_pm) + " " + hour + ":" + CommonUtil.formatTimer(min);
                            } else {
                                if (hour.equals(0)) {
                                    hour = 12;
                                }
                                timer = context.getString(R.string.timer_am) + " " + hour + ":" + CommonUtil.formatTimer(min);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    String dayTemp = "";
                    if (!TextUtils.isEmpty(repeat)) {
                        dayTemp = loopsToShowRepeat(repeat);
                    }
                    // For a one-time timer, the "once" label is replaced by the stored yyyyMMdd
                    // date. It is shown with a localized pattern when CommonUtil.isChineseLang()
                    // is true, otherwise as MM/dd; if parsing fails the label stays.
                    if (!TextUtils.isEmpty(dayTemp) && TextUtils.equals(repeat, "0000000")) {
                        try {
                            String dataStr = expr0.get("date");
                            if (!TextUtils.isEmpty(dataStr)) {
                                Date date = new SimpleDateFormat("yyyyMMdd").parse(dataStr);
                                if (CommonUtil.isChineseLang()) {
                                    dayTemp = new SimpleDateFormat(context.getString(R.string.scene_month_day)).format(date);
                                } else {
                                    dayTemp = new SimpleDateFormat("MM/dd").format(date);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    sb.append(context.getString(R.string.timer));
                    sb.append(":");
                    sb.append(timer);
                    sb.append(" ");
                    sb.append(dayTemp);
                    break;
                } else {
                    sb.append(context.getString(R.string.timer));
                    sb.append(":");
                    sb.append(condition.getExprDisplay());
                }
                break;
            case 10:

                String status = "";
                List<Object> geoExprs = condition.getExpr();
                if (geoExprs != null && geoExprs.size() > 0) {
                    // The first geofence expression is read as a list whose third item "enter"
                    // gives the arrive text; any other value gives the leave text. With fewer than
                    // three items the status stays empty.
                    List<String> condition1 = (List<String>) geoExprs.get(0);
                    if (condition1 != null && condition1.size() > 2) {
                        String geofenceStatus = condition1.get(2);
                        if (TextUtils.equals(geofenceStatus, "enter")) {
                            status = context.getString(R.string.ty_geofence_arrive_desc);
                        } else {
                            status = context.getString(R.string.ty_geofence_leave_desc);
                        }
                    }
                }
                String name = "";
                ConditionExtraInfoBean extraInfoBean = condition.getExtraInfo();
                if (extraInfoBean != null
                        && !TextUtils.isEmpty(extraInfoBean.getGeotitle())) {
                    name = extraInfoBean.getGeotitle();
                }
                sb.append(status);
                sb.append(" ");
                sb.append(name);
                break;

            case 16:
                sb.append(condition.getEntityName());
                sb.append(" ");
                sb.append(context.getString(R.string.scene_sunsetrise));
                sb.append(":");
                // SceneConditionManager builds the sunrise/sunset text from the raw expressions.
                String showDesc = SceneConditionManager.getInstance().getSunSetriseShowValue(context, condition.getExpr());
                sb.append(showDesc);
                break;
            case 9:
                sb.append(context.getString(R.string.scene_recognize_face));
                sb.append(":");
                sb.append(condition.getEntityName());
                break;

            case 13:
            case 7:
                sb.append(condition.getEntityName());
                sb.append(" ");
                sb.append(condition.getExprDisplay());
                break;

            case 11:
                sb.append(context.getString(R.string.scene_family_member_go_home));
                sb.append(":");
                String members = "";
                ConditionExtraInfoBean familyExtraInfoBean = condition.getExtraInfo();
                // The member names are appended only when the extra info exists and its members
                // text is non-empty.
                if (familyExtraInfoBean != null) {
                    members = familyExtraInfoBean.getMembers();
                    if (!TextUtils.isEmpty(members)) {
                        sb.append(members);
                    }
                }
                break;
            default:
                break;
        }
        return sb.toString();
    }

    /**
     * 动作名称规则
     */
    private static String taskNameRule(Context context, SceneTask task) {
        StringBuilder sb = new StringBuilder();
        // Tasks that SceneTaskManager treats as device tasks start with the entity name in quotes,
        // followed by each dp's label and value.
        if (SceneTaskManager.getInstance().taskIsDevice(task.getActionExecutor())) {
            sb.append("\"");
            sb.append(task.getEntityName());
            sb.append("\"");
            Map<String, List<String>> dps = task.getActionDisplayNew();
            if (dps != null) {
                for (Map.Entry<String, List<String>> dp : dps.entrySet()) {
                    List<String> dpValue = dp.getValue();
                    // Each dp entry needs at least two strings, a label and a value; the value is
                    // added after a colon only when non-empty. "..." follows each dp while the
                    // scene being edited in SceneDataModelManager has more than one action, so the
                    // text depends on that shared editing state and requires
                    // getCurEditSmartSceneBean to be non-null.
                    if (dpValue != null && dpValue.size() > 1) {
                        sb.append(dpValue.get(0));
                        if (!TextUtils.isEmpty(dpValue.get(1))) {
                            sb.append(":");
                            sb.append(dpValue.get(1));
                        }
                        if (SceneDataModelManager.getInstance().getCurEditSmartSceneBean().getActions() != null
                                && SceneDataModelManager.getInstance().getCurEditSmartSceneBean().getActions().size() > 1) {
                            sb.append("...");
                        }
                    }
                }
            }


        } else if (TextUtils.equals(task.getActionExecutor(), "ruleTrigger")) {
            sb.append(context.getString(R.string.scene_execute_manual));
            sb.append("\"");
            sb.append(task.getEntityName());
            sb.append("\"");
        } else if (TextUtils.equals(task.getActionExecutor(), "ruleDisable")) {
            sb.append(context.getString(R.string.scene_disable_automation));
            sb.append("\"");
            sb.append(task.getEntityName());
            sb.append("\"");
        } else if (TextUtils.equals(task.getActionExecutor(), "ruleEnable")) {
            sb.append(context.getString(R.string.scene_enable_automation));
            sb.append("\"");
            sb.append(task.getEntityName());
            sb.append("\"");
        } else if (TextUtils.equals(task.getActionExecutor(), "appPushTrigger")) {
            sb.append(context.getString(R.string.scene_send_notice));
            sb.append("→");
            sb.append(context.getString(R.string.scene_push_message_phone));
        } else if (TextUtils.equals(task.getActionExecutor(), "mobileVoiceSend")) {
            sb.append(context.getString(R.string.scene_send_notice));
            sb.append("→");
            sb.append(context.getString(R.string.scene_phone_notice));
        } else if (TextUtils.equals(task.getActionExecutor(), "smsSend")) {
            sb.append(context.getString(R.string.scene_send_notice));
            sb.append("→");
            sb.append(context.getString(R.string.scene_note_notice));
        } else if (TextUtils.equals(task.getActionExecutor(), "delay")) {
            // Delay text comes from the minutes and seconds strings in the executor properties.
            // After TimeTransferUtils runs, index 0 of time is read as hours and index 1 as
            // minutes. Zero parts and a "0" or empty seconds value are left out. Executors not
            // handled here return "".
            Map<String, Object> map = task.getExecutorProperty();
            if (map != null) {
                String minutes = (String) map.get("minutes");
                String seconds = (String) map.get("seconds");
                int[] time = {0, 0};
                TimeTransferUtils.minutesToHoursAndMinutes(minutes, time);
                sb.append(context.getString(R.string.scene_delay));
                if (time[0] != 0) {
                    sb.append(time[0]);
                    sb.append(context.getString(R.string.scene_time_unit_hour));
                }
                if (time[1] != 0) {
                    sb.append(time[1]);
                    sb.append(context.getString(R.string.scene_time_unit_minute));
                }
                if (!TextUtils.isEmpty(seconds) && !TextUtils.equals(seconds, "0")) {
                    sb.append(seconds);
                    sb.append(context.getString(R.string.scene_time_unit_second));
                }
                sb.append("...");
            }
        }
        return sb.toString();
    }

    /**
     * A null condition, or a condition with entity type 99, takes the title from the task;
     * otherwise the title comes from the condition. The text is cut to its first 90 characters, so
     * a 120-character title keeps characters 0 to 89.
     */
    public static String titleGeneral(Context context, SceneCondition sceneCondition, SceneTask sceneTask) {
        StringBuilder sb = new StringBuilder();
        if (sceneCondition != null) {
            if (sceneCondition.getEntityType() == 99) {
                sb.append(taskNameRule(context, sceneTask));
            } else {
                sb.append("");
                sb.append(conditionNameRule(context, sceneCondition));
            }
        } else {
            sb.append(taskNameRule(context, sceneTask));
        }
        return sb.length() > 90 ? sb.substring(0, 90) : sb.toString();
    }

    /**
     * Prefers the scene family provider from SceneExtProviderManager. Without it, the
     * AbsFamilyService from the service manager is used, and 0 is returned when neither exists.
     */
    public static long getHomeId() {
        ISceneFamilyProvider bridge = SceneExtProviderManager.getInstance().getSceneFamilyProvider();
        if (bridge != null) {
            return bridge.getCurrentHomeId();
        } else {
            AbsFamilyService absFamilyService = (AbsFamilyService) MicroContext.getServiceManager()
                    .findServiceByInterface(AbsFamilyService.class.getName());
            if(null!=absFamilyService){
                return absFamilyService.getCurrentHomeId();
            }
            return 0;
        }

    }

    /**
     * Asynchronous variant: the family service delivers the current family info to getter. If the
     * service or getter is missing, nothing is requested and getter is never called.
     */
    public static void getCurrentHomeId(OnCurrentFamilyGetter getter) {
        AbsFamilyService absFamilyService = (AbsFamilyService) MicroContext.getServiceManager()
                .findServiceByInterface(AbsFamilyService.class.getName());
        if (absFamilyService != null && getter != null) {
            absFamilyService.requestCurrentFamilyInfo(getter);
        }
    }
}
