// Stand-in for the cloud SDK's server side (not served): the local cloud's answers to the scene SDK's rule
// requests (com.tuya.smart.scene.lib's SceneBusiness): a home's rules, saving a new or changed rule, removing,
// enabling and disabling rules, a rule's detail, the devices and groups a rule's actions can drive and the data points
// a rule's device condition can watch. The rules are the local cloud's own (the same record that SceneCalls and the
// automations use); a rule goes in and out as a copy, as it would over the network.
package com.tuya.smart.home.sdk;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.scene.model.NormalScene;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class SceneRuleCloud {
    private SceneRuleCloud() {}

    private static NormalScene copy(Object scene) {
        return JSON.parseObject(JSON.toJSONString(scene), NormalScene.class, Feature.SupportNonPublicField);
    }

    private static String ruleId(Map<String, Object> data) throws LocalCloud.CloudException {
        Object id = data.get("ruleId");
        if (id == null) throw new LocalCloud.CloudException("PARAM_ILLEGAL", "ruleId is missing");
        return String.valueOf(id);
    }

    static void register(LocalCloud cloud) {
        cloud.registerApi("tuya.m.linkage.rule.simple.query", (data, gid) -> {
            List<NormalScene> out = new ArrayList<>();
            for (NormalScene scene : cloud.scenes(gid)) out.add(copy(scene));
            return out;
        });
        // with an "id": that rule changed, in its own home; without: a new rule of the home
        cloud.registerApi("tuya.m.linkage.rule.save", (data, gid) -> {
            NormalScene scene = copy(data.get("ruleExpr"));
            Object id = data.get("id");
            long homeId = gid;
            if (id != null) {
                homeId = cloud.sceneHome(cloud.scene(String.valueOf(id)).getId());
                scene.setId(String.valueOf(id));
            } else {
                scene.setId(null);
            }
            return copy(cloud.saveScene(homeId, scene));
        });
        cloud.registerApi("tuya.m.linkage.rule.detail.find", (data, gid) -> copy(cloud.scene(ruleId(data))));
        cloud.registerApi("tuya.m.linkage.rule.remove", (data, gid) -> {
            cloud.deleteScene(ruleId(data));
            return Boolean.TRUE;
        });
        // the listed rules of the home (ids joined by commas); one of another home or an unknown one stops the call
        cloud.registerApi("tuya.m.linkage.rule.removeBatch", (data, gid) -> {
            Object ids = data.get("ruleIds");
            List<String> ruleIds = new ArrayList<>();
            if (ids != null) for (String id : String.valueOf(ids).split(",")) if (!id.isEmpty()) ruleIds.add(id);
            for (String id : ruleIds) {
                if (cloud.sceneHome(id) != gid) throw new LocalCloud.CloudException("SCENE_NOT_EXIST", "scene does not exist");
            }
            for (String id : ruleIds) cloud.deleteScene(id);
            return Boolean.TRUE;
        });
        cloud.registerApi("tuya.m.linkage.rule.enable", (data, gid) -> {
            cloud.scene(ruleId(data)).setEnabled(true);
            return Boolean.TRUE;
        });
        cloud.registerApi("tuya.m.linkage.rule.disable", (data, gid) -> {
            cloud.scene(ruleId(data)).setEnabled(false);
            return Boolean.TRUE;
        });
        // the device's data points that a condition can watch, from its product's schema: a bool or enum one with "=="
        // over its values ([value, label] pairs), a number with "<", "==", ">" and its range
        cloud.registerApi("tuya.m.linkage.condition.source", (data, gid) -> {
            DeviceBean device = cloud.device(String.valueOf(data.get("devId")));
            if (device == null) throw new LocalCloud.CloudException("DEVICE_NOT_EXIST", "device does not exist");
            List<Map<String, Object>> out = new ArrayList<>();
            for (SchemaBean schema : device.getSchemaMap().values()) {
                JSONObject property = schema.getProperty() == null ? new JSONObject() : JSON.parseObject(schema.getProperty());
                String kind = schema.getSchemaType() != null ? schema.getSchemaType() : property.getString("type");
                List<List<Object>> values = new ArrayList<>();
                if ("bool".equals(kind)) {
                    values.add(Arrays.<Object>asList(true, "true"));
                    values.add(Arrays.<Object>asList(false, "false"));
                } else if ("enum".equals(kind) && property.getJSONArray("range") != null) {
                    for (Object v : property.getJSONArray("range")) values.add(Arrays.asList(v, String.valueOf(v)));
                } else if (!"value".equals(kind)) {
                    continue;
                }
                property.put("type", kind);
                Map<String, Object> point = new HashMap<>();
                point.put("entitySubId", schema.getId());
                point.put("entityType", 1);
                point.put("name", schema.getName() != null ? schema.getName() : schema.getCode());
                point.put("operators", JSON.toJSONString("value".equals(kind) ? Arrays.asList("<", "==", ">") : Collections.singletonList("==")));
                point.put("property", Collections.singletonMap("property", property));
                point.put("valueRangeJson", values);
                out.add(point);
            }
            return out;
        });
        // the home's devices and groups (their ids), which the scene SDK resolves from its device caches
        cloud.registerApi("tuya.m.linkage.dev.group.list", (data, gid) -> {
            HomeBean home = cloud.home(Long.parseLong(String.valueOf(data.get("gid"))));
            List<String> deviceIds = new ArrayList<>();
            for (DeviceBean device : home.getDeviceList()) deviceIds.add(device.getDevId());
            List<Long> groupIds = new ArrayList<>();
            for (GroupBean group : home.getGroupList()) groupIds.add(group.getId());
            Map<String, Object> out = new HashMap<>();
            out.put("deviceIds", deviceIds);
            out.put("groupIds", groupIds);
            out.put("exts", new HashMap<>());
            return out;
        });
    }
}
