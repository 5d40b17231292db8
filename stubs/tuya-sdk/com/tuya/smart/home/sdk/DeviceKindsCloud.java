// Stand-in for the device cloud (part of LocalCloud, not rebuilt): the device kinds' screens' calls, from what each
// device holds: the data points a device's actions can set (its schema).
package com.tuya.smart.home.sdk;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class DeviceKindsCloud {
    private final LocalCloud cloud;

    DeviceKindsCloud(LocalCloud cloud) {
        this.cloud = cloud;
    }

    private DeviceBean device(Map<String, Object> data) throws LocalCloud.CloudException {
        DeviceBean d = cloud.device(String.valueOf(data.get("devId")));
        if (d == null) throw new LocalCloud.CloudException("DEVICE_NOT_EXIST", "device does not exist");
        return d;
    }

    void register() {
        // the data points an action can set on the device (all but those it only reports), one function each, by id
        cloud.registerApi("tuya.m.linkage.function.list", (data, gid) -> {
            List<SchemaBean> points = new ArrayList<>(device(data).getSchemaMap().values());
            points.sort((a, b) -> Integer.parseInt(a.getId()) - Integer.parseInt(b.getId()));
            List<Map<String, Object>> out = new ArrayList<>();
            for (SchemaBean s : points) {
                if ("ro".equals(s.getMode())) continue;
                String name = s.getName() == null || s.getName().isEmpty() ? s.getCode() : s.getName();
                Map<String, Object> dp = new HashMap<>();
                dp.put("dpId", Integer.parseInt(s.getId()));
                dp.put("dpName", name);
                dp.put("dpProperty", s.getProperty());
                dp.put("valueRangeJson", JSON.toJSONString(valueRange(s.getProperty())));
                Map<String, Object> function = new HashMap<>();
                function.put("functionName", name);
                function.put("dataPoints", new ArrayList<>(Arrays.asList(dp)));
                out.add(function);
            }
            return out;
        });
    }

    /** The values an action may give the data point, each with its label: a switch's two, an enum's range. */
    private static List<List<Object>> valueRange(String property) {
        JSONObject p = property == null ? new JSONObject() : JSON.parseObject(property);
        List<List<Object>> out = new ArrayList<>();
        if ("bool".equals(p.getString("type"))) {
            out.add(Arrays.asList(true, "On"));
            out.add(Arrays.asList(false, "Off"));
        } else if ("enum".equals(p.getString("type")) && p.getJSONArray("range") != null) {
            for (Object v : p.getJSONArray("range")) out.add(Arrays.asList(v, String.valueOf(v)));
        }
        return out;
    }
}
