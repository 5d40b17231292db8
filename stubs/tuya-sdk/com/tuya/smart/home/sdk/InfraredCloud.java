// Stand-in for the device cloud (part of LocalCloud, not rebuilt): infrared hubs. A hub holds a library of remotes
// (each of a kind, a brand and an id, with its keys' codes); binding one makes a remote, a sub-device of the hub,
// whose keys the hub sends. The kinds, brands, remotes and key data the screens ask for come from that library.
// A learning remote holds the keys its hub captured, saved, renamed and deleted by the app.
package com.tuya.smart.home.sdk;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class InfraredCloud {
    /** One remote of a hub's library. */
    private static final class Remote {
        String devTypeId, productId, brandName;
        int brandId, remoteId;
        Map<String, String> keys;
    }

    private final LocalCloud cloud;
    private final Map<String, List<Remote>> libraries = new HashMap<>();
    /** The bound remotes (sub-device id -> its record: the hub, the library remote, its brand and kind). */
    private final Map<String, Map<String, Object>> records = new LinkedHashMap<>();
    /** A learning remote's keys (sub-device id -> its keys, as learn.get answers them) and the last key id given. */
    private final Map<String, List<Map<String, Object>>> learned = new HashMap<>();
    private int learnings;

    InfraredCloud(LocalCloud cloud) {
        this.cloud = cloud;
    }

    /** A remote the hub holds: its kind (devTypeId, and the product of remotes of that kind), brand, id and keys' codes. */
    public void putRemote(String hubId, String devTypeId, String productId, int brandId, String brandName, int remoteId, Map<String, String> keys) {
        Remote r = new Remote();
        r.devTypeId = devTypeId;
        r.productId = productId;
        r.brandId = brandId;
        r.brandName = brandName;
        r.remoteId = remoteId;
        r.keys = new LinkedHashMap<>(keys);
        if (!libraries.containsKey(hubId)) libraries.put(hubId, new ArrayList<>());
        libraries.get(hubId).add(r);
    }

    /** The device side: the hub, in learning mode, captures a key's pulse and reports it (data point 2). */
    public void capture(String hubId, String pulse) throws LocalCloud.CloudException {
        DeviceBean hub = cloud.device(hubId);
        if (hub == null || !"study".equals(hub.getDps().get("1"))) throw new IllegalStateException("the hub is not learning");
        cloud.publishDps(hubId, JSON.toJSONString(Collections.singletonMap("2", pulse)));
    }

    /** The device side: a remote is its hub's, which carries out what is sent to it (learning mode, a key's pulse). */
    void carry(String devId, String dpsJson) throws LocalCloud.CloudException {
        Map<String, Object> r = records.get(devId);
        if (r != null) cloud.publishDps((String) r.get("gwId"), dpsJson);
    }

    /** A bound remote's learned keys. */
    private List<Map<String, Object>> learnedKeys(Object remoteId) throws LocalCloud.CloudException {
        String id = String.valueOf(remoteId);
        if (!records.containsKey(id) || cloud.device(id) == null) throw new LocalCloud.CloudException("RECORD_NOT_EXIST", "not a bound remote");
        if (!learned.containsKey(id)) learned.put(id, new ArrayList<>());
        return learned.get(id);
    }

    /** Saves a key (fkey, fname, pulse) into a remote's keys: the key of its id, else a new one with its ids. */
    private void save(String remoteId, List<Map<String, Object>> from, List<Map<String, Object>> into, JSONObject k) {
        Map<String, Object> key = null;
        for (Map<String, Object> o : from) if (is(o.get("id"), k.get("id"))) key = o;
        if (key == null) {
            key = new LinkedHashMap<>();
            key.put("id", ++learnings);
            key.put("keyId", learnings);
            key.put("devId", remoteId);
            key.put("gwId", records.get(remoteId).get("gwId"));
            key.put("vender", "3");
            key.put("gmtCreate", System.currentTimeMillis());
        }
        key.put("key", k.getString("fkey"));
        key.put("keyName", k.getString("fname"));
        key.put("compressPulse", k.getString("pulse"));
        key.put("gmtModified", System.currentTimeMillis());
        if (!into.contains(key)) into.add(key);
    }

    /** A learning remote's keys become the complete list sent: those it holds keep their ids. */
    private String learn(String remoteId, JSONArray keys) throws LocalCloud.CloudException {
        List<Map<String, Object>> old = learnedKeys(remoteId), now = new ArrayList<>();
        for (int i = 0; keys != null && i < keys.size(); i++) save(remoteId, old, now, keys.getJSONObject(i));
        learned.put(remoteId, now);
        return remoteId;
    }

    /** The hub a call names ("gwId", else "devId"). */
    private DeviceBean hub(Map<String, Object> data) throws LocalCloud.CloudException {
        Object id = data.get("gwId") != null ? data.get("gwId") : data.get("devId");
        DeviceBean d = cloud.device(String.valueOf(id));
        if (d == null) throw new LocalCloud.CloudException("DEVICE_NOT_EXIST", "device does not exist");
        return d;
    }

    private List<Remote> library(Map<String, Object> data) throws LocalCloud.CloudException {
        List<Remote> l = libraries.get(hub(data).getDevId());
        return l == null ? new ArrayList<>() : l;
    }

    private static boolean is(Object value, Object asked) {
        return asked != null && String.valueOf(value).equals(String.valueOf(asked));
    }

    void register() {
        // the kinds of remote the hub holds, each with the product of its remotes
        cloud.registerApi("tuya.m.infrared.dev.product.get", (data, gid) -> {
            Map<String, String> out = new LinkedHashMap<>();
            for (Remote r : library(data)) out.put(r.devTypeId, r.productId);
            return out;
        });
        // the brands of a kind (brand id -> name)
        cloud.registerApi("tuya.m.infrared.brand.map", (data, gid) -> {
            Map<String, String> out = new LinkedHashMap<>();
            for (Remote r : library(data)) if (is(r.devTypeId, data.get("devTypeId"))) out.put(String.valueOf(r.brandId), r.brandName);
            return out;
        });
        // the remotes of a kind and brand, to be tried one after another ("0", "1", ... -> remote id)
        cloud.registerApi("tuya.m.infrared.remoteid.get", (data, gid) -> {
            Map<String, String> out = new LinkedHashMap<>();
            for (Remote r : library(data))
                if (is(r.devTypeId, data.get("devTypeId")) && is(r.brandId, data.get("brandId"))) out.put(String.valueOf(out.size()), String.valueOf(r.remoteId));
            return out;
        });
        // a remote's keys and their codes; the remote's code (sent with each key) is its id
        cloud.registerApi("tuya.m.infrared.keydata.get", (data, gid) -> {
            for (Remote r : library(data)) {
                if (!is(r.remoteId, data.get("remoteId"))) continue;
                List<Map<String, Object>> keys = new ArrayList<>();
                for (Map.Entry<String, String> k : r.keys.entrySet()) {
                    Map<String, Object> key = new HashMap<>();
                    key.put("keyId", keys.size() + 1);
                    key.put("key", k.getKey());
                    key.put("keyName", k.getKey());
                    key.put("compressPulse", k.getValue());
                    keys.add(key);
                }
                Map<String, Object> out = new HashMap<>();
                out.put("remoteId", r.remoteId);
                out.put("remoteCode", String.valueOf(r.remoteId));
                out.put("compressPulseList", keys);
                return out;
            }
            throw new LocalCloud.CloudException("REMOTE_NOT_EXIST", "the hub holds no such remote");
        });
        // binds a remote (type 0: one of the library; 1: a learning remote) as a new sub-device of the hub, in its room
        cloud.registerApi("tuya.m.infrared.data.bind", (data, gid) -> {
            DeviceBean hub = hub(data);
            JSONObject ir = JSON.parseObject(String.valueOf(data.get("irDataJSON")));
            // a learning remote of this hub, named, gets the keys sent
            Map<String, Object> bound = records.get(ir.getString("devId"));
            if (ir.getIntValue("type") == 1 && bound != null && hub.getDevId().equals(bound.get("gwId"))) return learn(ir.getString("devId"), ir.getJSONArray("keys"));
            if (ir.getIntValue("type") == 0) {
                boolean held = false;
                for (Remote r : library(data)) held |= r.remoteId == ir.getIntValue("rid");
                if (!held) throw new LocalCloud.CloudException("REMOTE_NOT_EXIST", "the hub holds no such remote");
            }
            String name = ((ir.getString("brandName") == null ? "" : ir.getString("brandName")) + " "
                    + (ir.getString("devName") == null ? "" : ir.getString("devName"))).trim();
            RoomBean room = cloud.roomOfDevice(hub.getDevId());
            DeviceBean remote = cloud.addDevice(cloud.homeOfDevice(hub.getDevId()), room == null ? -1 : room.getRoomId(),
                    name.isEmpty() ? "Remote" : name, String.valueOf(data.get("productId")), null);
            remote.setParentId(hub.getDevId());
            remote.setParentDevId(hub.getDevId());
            remote.setMeshId(hub.getDevId());
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("devId", remote.getDevId());
            record.put("gwId", hub.getDevId());
            record.put("remoteId", ir.getIntValue("rid"));
            record.put("brandId", ir.getIntValue("brandId"));
            record.put("brandName", ir.getString("brandName"));
            record.put("devTypeId", ir.getIntValue("devTypeId"));
            record.put("devTypeName", ir.getString("devName"));
            record.put("type", ir.getIntValue("type"));
            record.put("vender", "3");
            record.put("status", true);
            records.put(remote.getDevId(), record);
            return ir.getIntValue("type") == 1 ? learn(remote.getDevId(), ir.getJSONArray("keys")) : remote.getDevId();
        });
        // a learning remote's keys
        cloud.registerApi("tuya.m.infrared.learn.get", (data, gid) -> learnedKeys(data.get("subDevId")));
        // a learning remote's key saved (renamed): the key of that id, else a new one
        cloud.registerApi("tuya.m.infrared.learn.save", (data, gid) -> {
            List<Map<String, Object>> keys = learnedKeys(data.get("subDevId"));
            save(String.valueOf(data.get("subDevId")), keys, keys, JSON.parseObject(String.valueOf(data.get("learningKeyJSON"))));
            return true;
        });
        // a learned key of the hub's remotes deleted
        cloud.registerApi("tuya.m.infrared.learn.delete", (data, gid) -> {
            String hubId = hub(data).getDevId();
            for (Map.Entry<String, List<Map<String, Object>>> e : learned.entrySet())
                if (hubId.equals(records.get(e.getKey()).get("gwId")) && e.getValue().removeIf(k -> is(k.get("id"), data.get("learningId")))) return true;
            throw new LocalCloud.CloudException("KEY_NOT_EXIST", "no such learned key");
        });
        // the remotes bound to the hub
        cloud.registerApi("tuya.m.infrared.gateway.get", (data, gid) -> {
            String hubId = hub(data).getDevId();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : records.values()) if (hubId.equals(r.get("gwId")) && cloud.device((String) r.get("devId")) != null) out.add(r);
            return out;
        });
        // a bound remote's record
        cloud.registerApi("tuya.m.infrared.record.get", (data, gid) -> {
            Map<String, Object> r = records.get(String.valueOf(data.get("devId")));
            if (r == null || cloud.device(String.valueOf(data.get("devId"))) == null) throw new LocalCloud.CloudException("RECORD_NOT_EXIST", "not a bound remote");
            return r;
        });
        // a gateway's sub-devices ("meshId": the gateway)
        cloud.registerApi("tuya.m.device.sub.list", (data, gid) -> {
            String gwId = String.valueOf(data.get("meshId"));
            DeviceBean gw = cloud.device(gwId);
            if (gw == null) throw new LocalCloud.CloudException("DEVICE_NOT_EXIST", "device does not exist");
            HomeBean home = cloud.cachedHome(cloud.homeOfDevice(gwId));
            List<Map<String, Object>> out = new ArrayList<>();
            if (home != null) for (DeviceBean d : home.getDeviceList()) {
                if (!gwId.equals(d.getParentId())) continue;
                Map<String, Object> row = new HashMap<>();
                row.put("devId", d.getDevId());
                row.put("name", d.getName());
                row.put("productId", d.getProductId());
                row.put("nodeId", d.getNodeId());
                row.put("uuid", d.getUuid());
                row.put("iconUrl", d.getIconUrl());
                row.put("dps", d.getDps());
                out.add(row);
            }
            return out;
        });
    }
}
