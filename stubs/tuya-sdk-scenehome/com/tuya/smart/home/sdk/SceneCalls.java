// Stand-in for the cloud SDK (not served): the scene calls of the SDK's older scene API
// (ITuyaHomeSceneManager, ITuyaHomeScene) answered by the local cloud. The cloud keeps one record
// of each rule; this API shows it as a SceneBean (the same fields by name).
package com.tuya.smart.home.sdk;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.tuya.smart.home.sdk.api.ITuyaHomeScene;
import com.tuya.smart.home.sdk.api.ITuyaHomeSceneManager;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.home.sdk.bean.scene.FunctionListBean;
import com.tuya.smart.home.sdk.bean.scene.PreCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.home.sdk.bean.scene.dev.TaskListBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.scene.model.NormalScene;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class SceneCalls {
    private SceneCalls() {}

    static SceneBean toSceneBean(NormalScene scene) {
        return JSON.parseObject(JSON.toJSONString(scene), SceneBean.class, Feature.SupportNonPublicField);
    }

    static NormalScene toNormalScene(SceneBean scene) {
        return JSON.parseObject(JSON.toJSONString(scene), NormalScene.class, Feature.SupportNonPublicField);
    }

    static class SceneManager implements ITuyaHomeSceneManager {
        @Override
        public void getSceneList(long homeId, ITuyaResultCallback<List<SceneBean>> cb) {
            CloudCalls.call(c -> {
                List<SceneBean> out = new ArrayList<>();
                for (NormalScene scene : c.scenes(homeId)) out.add(toSceneBean(scene));
                cb.onSuccess(out);
            }, cb::onError);
        }

        /** A new rule in the home: manual with no conditions (shown as enabled), else an automation. */
        @Override
        public void createScene(long homeId, String name, boolean stickyOnTop, String background, String displayColor, String coverIcon,
                                List<SceneCondition> conditions, List<SceneTask> actions, List<PreCondition> preConditions, int matchType,
                                ITuyaResultCallback<SceneBean> cb) {
            SceneBean bean = new SceneBean();
            bean.setName(name);
            bean.setStickyOnTop(stickyOnTop);
            bean.setBackground(background);
            bean.setDisplayColor(displayColor);
            bean.setCoverIcon(coverIcon);
            bean.setConditions(conditions);
            bean.setActions(actions);
            bean.setPreConditions(preConditions);
            bean.setMatchType(matchType);
            bean.setEnabled(conditions == null || conditions.isEmpty());
            CloudCalls.call(c -> cb.onSuccess(toSceneBean(c.saveScene(homeId, toNormalScene(bean)))), cb::onError);
        }

        /**
         * The weather's condition kinds of the home (entity type 3): the temperature in the user's unit (a value with
         * "<", "==", ">"), the humidity and the weather (their values with "=="). The local cloud has no weather
         * service, so its automations never find these conditions met; face and door-lock kinds need a camera's face
         * groups or a lock, which it does not keep.
         */
        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public <T> T getConditionListAll(long homeId, boolean showFahrenheit, String windSpeedUnit, ITuyaResultCallback cb) {
            CloudCalls.call(c -> {
                c.home(homeId);
                List<com.tuya.smart.home.sdk.bean.scene.condition.ConditionListBean> out = new ArrayList<>();
                com.tuya.smart.home.sdk.bean.scene.condition.property.ValueProperty temp = new com.tuya.smart.home.sdk.bean.scene.condition.property.ValueProperty();
                temp.min = -40;
                temp.max = showFahrenheit ? 122 : 50;
                temp.setUnit(showFahrenheit ? "\u2109" : "\u2103");
                out.add(weatherKind("Temperature", "temp", java.util.Arrays.asList("<", "==", ">"), temp));
                out.add(weatherKind("Humidity", "humidity", java.util.Collections.singletonList("=="), enums("dry", "Dry", "comfort", "Comfortable", "wet", "Wet")));
                out.add(weatherKind("Weather", "condition", java.util.Collections.singletonList("=="),
                        enums("sunny", "Sunny", "cloudy", "Cloudy", "rainy", "Rainy", "snowy", "Snowy", "hazy", "Hazy")));
                cb.onSuccess(out);
            }, cb::onError);
            return null;
        }

        @Override
        @SuppressWarnings("rawtypes")
        public <T> T getConditionListAll(long homeId, boolean showFahrenheit, ITuyaResultCallback cb) {
            return getConditionListAll(homeId, showFahrenheit, "", cb);
        }

        private static com.tuya.smart.home.sdk.bean.scene.condition.ConditionListBean weatherKind(String name, String type, List<String> operators,
                com.tuya.smart.home.sdk.bean.scene.condition.property.IProperty property) {
            com.tuya.smart.home.sdk.bean.scene.condition.ConditionListBean kind = new com.tuya.smart.home.sdk.bean.scene.condition.ConditionListBean();
            kind.setEntityName(name);
            kind.setEntityType(3);
            kind.setType(type);
            kind.setOperators(new ArrayList<>(operators));
            kind.setProperty(property);
            return kind;
        }

        private static com.tuya.smart.home.sdk.bean.scene.condition.property.EnumProperty enums(String... keysAndNames) {
            com.tuya.smart.home.sdk.bean.scene.condition.property.EnumProperty property = new com.tuya.smart.home.sdk.bean.scene.condition.property.EnumProperty();
            for (int i = 0; i + 1 < keysAndNames.length; i += 2) property.enums.put(keysAndNames[i], keysAndNames[i + 1]);
            return property;
        }

        /** Deletes the listed rules of the home; a rule of another home or an unknown one stops the call. */
        @Override
        public <T> T deleteAllScene(long homeId, List sceneIds, IResultCallback cb) {
            CloudCalls.call(c -> {
                for (Object id : sceneIds) {
                    if (c.sceneHome(String.valueOf(id)) != homeId) throw new LocalCloud.CloudException("SCENE_NOT_EXIST", "scene does not exist");
                }
                for (Object id : sceneIds) c.deleteScene(String.valueOf(id));
                cb.onSuccess();
            }, cb::onError);
            return null;
        }

        /** An action that sets the device's data points (dp id -> value), named by the device. */
        @Override
        @SuppressWarnings("unchecked")
        public SceneTask createDpTask(String devId, Object dps) {
            SceneTask task = new SceneTask();
            task.setActionExecutor("dpIssue");
            task.setEntityId(devId);
            task.setExecutorProperty((Map<String, Object>) dps);
            com.tuya.smart.sdk.bean.DeviceBean device = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
            if (device != null) task.setEntityName(device.getName());
            return task;
        }
        /** The functions a scene action may set on the device: its product's writable data points. */
        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public <T> T getDeviceTaskFunctionList(String devId, ITuyaResultCallback cb) {
            CloudCalls.call(c -> {
                com.tuya.smart.sdk.bean.DeviceBean device = c.device(devId);
                if (device == null) throw new LocalCloud.CloudException("DEVICE_NOT_EXIST", "device does not exist");
                List<FunctionListBean> out = new ArrayList<>();
                for (SchemaBean schema : device.getSchemaMap().values()) {
                    if (schema.getMode() == null || !schema.getMode().contains("w")) continue;
                    FunctionListBean function = new FunctionListBean();
                    function.setDpId(Integer.parseInt(schema.getId()));
                    function.setName(schema.getName() != null ? schema.getName() : schema.getCode());
                    String kind = schema.getSchemaType();
                    if (kind == null && schema.getProperty() != null) kind = JSON.parseObject(schema.getProperty()).getString("type");
                    function.setType(kind);
                    function.setProperty(schema.getProperty());
                    out.add(function);
                }
                out.sort((a, b) -> Integer.compare(a.getDpId(), b.getDpId()));
                cb.onSuccess(out);
            }, cb::onError);
            return null;
        }
        /**
         * The device's data points as conditions (the rules the cloud checks on a report): a bool or enum one with
         * "==" over its values, a number with "<", "==", ">" and its schema.
         */
        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public <T> T getDeviceConditionOperationList(String devId, ITuyaResultCallback cb) {
            CloudCalls.call(c -> {
                com.tuya.smart.sdk.bean.DeviceBean device = c.device(devId);
                if (device == null) throw new LocalCloud.CloudException("DEVICE_NOT_EXIST", "device does not exist");
                List<TaskListBean> out = new ArrayList<>();
                for (SchemaBean schema : device.getSchemaMap().values()) {
                    com.alibaba.fastjson.JSONObject property = schema.getProperty() == null
                            ? new com.alibaba.fastjson.JSONObject() : JSON.parseObject(schema.getProperty());
                    String kind = schema.getSchemaType() != null ? schema.getSchemaType() : property.getString("type");
                    com.alibaba.fastjson.JSONObject task = new com.alibaba.fastjson.JSONObject();
                    task.put("id", Long.parseLong(schema.getId()));
                    task.put("dpId", Long.parseLong(schema.getId()));
                    task.put("name", schema.getName() != null ? schema.getName() : schema.getCode());
                    task.put("type", kind);
                    task.put("entityType", 1);
                    java.util.Map<Object, Object> values = new java.util.LinkedHashMap<>();
                    if ("bool".equals(kind)) {
                        values.put(true, "true");
                        values.put(false, "false");
                        task.put("operators", java.util.Collections.singletonList("=="));
                    } else if ("enum".equals(kind)) {
                        com.alibaba.fastjson.JSONArray range = property.getJSONArray("range");
                        if (range != null) for (Object v : range) values.put(v, String.valueOf(v));
                        task.put("operators", java.util.Collections.singletonList("=="));
                    } else if ("value".equals(kind)) {
                        task.put("operators", java.util.Arrays.asList("<", "==", ">"));
                        task.put("valueSchemaBean", property);
                    } else {
                        continue;
                    }
                    TaskListBean bean = JSON.parseObject(task.toJSONString(), TaskListBean.class, Feature.SupportNonPublicField);
                    bean.setTasks(new java.util.HashMap<>(values));
                    out.add(bean);
                }
                out.sort((a, b) -> Long.compare(a.getDpId(), b.getDpId()));
                cb.onSuccess(out);
            }, cb::onError);
            return null;
        }
    }

    static class HomeScene implements ITuyaHomeScene {
        private final String sceneId;

        HomeScene(String sceneId) {
            this.sceneId = sceneId;
        }

        @Override
        public void deleteScene(IResultCallback cb) {
            CloudCalls.call(c -> { c.deleteScene(sceneId); cb.onSuccess(); }, cb::onError);
        }

        /** The cloud runs the rule's actions: device and group data points, and enabling or disabling other rules. */
        @Override
        public void executeScene(IResultCallback cb) {
            CloudCalls.call(c -> {
                c.runActions(c.scene(sceneId));
                if (cb != null) cb.onSuccess();
            }, cb == null ? null : cb::onError);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T enableScene(Object id, IResultCallback cb) {
            CloudCalls.call(c -> { c.scene(String.valueOf(id)).setEnabled(true); cb.onSuccess(); }, cb::onError);
            return null;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T disableScene(Object id, IResultCallback cb) {
            CloudCalls.call(c -> { c.scene(String.valueOf(id)).setEnabled(false); cb.onSuccess(); }, cb::onError);
            return null;
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public <T> T modifyScene(SceneBean bean, ITuyaResultCallback cb) {
            CloudCalls.call(c -> {
                NormalScene scene = toNormalScene(bean);
                scene.setId(sceneId);
                cb.onSuccess(toSceneBean(c.saveScene(c.sceneHome(sceneId), scene)));
            }, cb::onError);
            return null;
        }
    }
}
