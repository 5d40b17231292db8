// Stand-in for the device cloud (part of LocalCloud, not rebuilt): the device kinds' screens' calls, from what each
// device holds: an infrared hub's remotes (InfraredCloud), the data points a device's actions can set (its schema),
// the names given to its data points, and the sleep reports a bed uploads, one a day.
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
    /** The infrared hubs' remotes. */
    public final InfraredCloud infrared;
    /** A bed's sleep reports by day ("yyyy-MM-dd"), and the days the app has read. */
    private final Map<String, TreeMap<String, List<Map<String, Object>>>> sleepReports = new HashMap<>();
    private final Map<String, List<String>> readDays = new HashMap<>();

    DeviceKindsCloud(LocalCloud cloud) {
        this.cloud = cloud;
        this.infrared = new InfraredCloud(cloud);
    }

    private DeviceBean device(Map<String, Object> data) throws LocalCloud.CloudException {
        DeviceBean d = cloud.device(String.valueOf(data.get("devId")));
        if (d == null) throw new LocalCloud.CloudException("DEVICE_NOT_EXIST", "device does not exist");
        return d;
    }

    /** The bed uploads the report of a night (the day it ends, "yyyy-MM-dd"): the cloud keeps it under that day. */
    public void uploadSleepReport(String devId, String dataDate, Map<String, Object> report) {
        TreeMap<String, List<Map<String, Object>>> days = sleepReports.get(devId);
        if (days == null) sleepReports.put(devId, days = new TreeMap<>());
        if (!days.containsKey(dataDate)) days.put(dataDate, new ArrayList<>());
        Map<String, Object> r = new LinkedHashMap<>(report);
        r.put("dataDate", dataDate);
        days.get(dataDate).add(r);
    }

    void register() {
        infrared.register();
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
        // the names given to the device's data points (its keys' names)
        cloud.registerApi("s.m.dev.dp.get", (data, gid) -> {
            Map<String, String> names = device(data).getDpName();
            List<Map<String, Object>> out = new ArrayList<>();
            if (names != null) for (Map.Entry<String, String> e : names.entrySet()) {
                Map<String, Object> row = new HashMap<>();
                row.put("dpId", Integer.parseInt(e.getKey()));
                row.put("name", e.getValue());
                out.add(row);
            }
            return out;
        });
        cloud.registerApi("s.m.dev.dp.name.update", (data, gid) -> {
            DeviceBean d = device(data);
            String name = data.get("name") == null ? "" : String.valueOf(data.get("name"));
            if (name.isEmpty()) throw new LocalCloud.CloudException("PARAM_ILLEGAL", "the name is empty");
            if (d.getDpName() == null) d.setDpName(new HashMap<>());
            d.getDpName().put(String.valueOf(data.get("dpId")), name);
            return Boolean.TRUE;
        });
        // the days between startDate and endDate (ms) with a sleep report of the bed, oldest first, as JSON texts
        cloud.registerApi("tuya.m.device.third.data.check", (data, gid) -> {
            String devId = device(data).getDevId();
            long from = ((Number) data.get("startDate")).longValue(), to = ((Number) data.get("endDate")).longValue();
            List<String> out = new ArrayList<>();
            TreeMap<String, List<Map<String, Object>>> days = sleepReports.get(devId);
            if (days != null) for (String day : days.keySet()) {
                long at = dayStart(day);
                if (at < from || at > to) continue;
                JSONObject row = new JSONObject(new LinkedHashMap<>());
                row.put("dataDate", day);
                row.put("isRead", readDays.containsKey(devId) && readDays.get(devId).contains(day));
                out.add(row.toJSONString());
            }
            return out;
        });
        // the bed's sleep reports of one day (dataDate: the day's start in seconds); the day counts as read
        cloud.registerApi("tuya.m.device.third.data.get", (data, gid) -> {
            String devId = device(data).getDevId();
            long start = ((Number) data.get("dataDate")).longValue() * 1000L;
            String day = new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(start));
            TreeMap<String, List<Map<String, Object>>> days = sleepReports.get(devId);
            List<Map<String, Object>> reports = days == null || !days.containsKey(day) ? new ArrayList<>() : days.get(day);
            if (!readDays.containsKey(devId)) readDays.put(devId, new ArrayList<>());
            if (!readDays.get(devId).contains(day)) readDays.get(devId).add(day);
            Map<String, Object> out = new HashMap<>();
            out.put("startTime", start / 1000L);
            out.put("endTime", start / 1000L + 24 * 3600);
            out.put("report", reports);
            return out;
        });
    }

    private static long dayStart(String day) throws LocalCloud.CloudException {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(day).getTime();
        } catch (java.text.ParseException e) {
            throw new LocalCloud.CloudException("PARAM_ILLEGAL", "not a day: " + day);
        }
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
