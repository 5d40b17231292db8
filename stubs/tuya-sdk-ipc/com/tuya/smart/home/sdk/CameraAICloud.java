// Stand-in for the cameras' AI cloud (part of LocalCloud, not rebuilt): face recognition of a home's
// cameras. A camera reports the faces it sees (faceSeen, the device's side); the home confirms them
// as known faces, renames, merges and deletes them. The face service is a paid service: it answers
// unpaid, and only a test's own call (activateService) buys it.
package com.tuya.smart.home.sdk;

import com.tuya.smart.sdk.bean.DeviceBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class CameraAICloud {
    private static CameraAICloud current;

    private final LocalCloud cloud;
    private final Map<Long, Map<String, Map<String, Object>>> known = new HashMap<>();
    private final Map<Long, Map<String, Map<String, Object>>> unconfirmed = new HashMap<>();
    private final Map<Long, List<Map<String, Object>>> records = new HashMap<>();
    private final Set<String> paid = new HashSet<>();
    private long ids = 500;

    private CameraAICloud(LocalCloud cloud) {
        this.cloud = cloud;
    }

    public static CameraAICloud get() {
        LocalCloud.get();
        return current;
    }

    static void register(LocalCloud cloud) {
        CameraAICloud ai = new CameraAICloud(cloud);
        current = ai;
        cloud.registerApi("tuya.m.ipc.serve.status.get", (data, gid) -> {
            if ("nvrStor".equals(data.get("type"))) return CameraCloudStorage.INSTANCE.diskStatus(String.valueOf(data.get("devId")));
            Map<String, Object> out = new HashMap<>();
            out.put("status", ai.paid.contains(String.valueOf(data.get("devId"))) ? "activated" : "inactivated");
            return out;
        });
        cloud.registerApi("tuya.m.ai.face.unconfirm.count", (data, gid) -> {
            Map<String, Object> out = new HashMap<>();
            out.put("count", ai.faces(ai.unconfirmed, data).size());
            return out;
        });
        cloud.registerApi("tuya.m.ai.face.unconfirm.get", (data, gid) -> new ArrayList<>(ai.faces(ai.unconfirmed, data).values()));
        cloud.registerApi("tuya.m.ai.face.aquaintance.get", (data, gid) -> new ArrayList<>(ai.faces(ai.known, data).values()));
        cloud.registerApi("tuya.m.ai.face.confirm", (data, gid) -> {
            Map<String, Object> face = ai.faces(ai.unconfirmed, data).remove(String.valueOf(data.get("faceId")));
            if (face == null) throw new LocalCloud.CloudException("FACE_NOT_EXIST", "no such face to confirm");
            if ("1".equals(String.valueOf(data.get("confirmType")))) {
                Map<String, Object> person = new HashMap<>();
                person.put("id", face.get("id"));
                person.put("name", data.get("name") == null ? "" : data.get("name"));
                person.put("path", face.get("facePath"));
                person.put("type", 0);
                ai.faces(ai.known, data).put(String.valueOf(face.get("id")), person);
                ai.record(Long.parseLong(String.valueOf(data.get("gid"))), String.valueOf(face.get("id")),
                        String.valueOf(face.get("scenePath")), String.valueOf(face.get("devName")));
            }
            return Boolean.TRUE;
        });
        cloud.registerApi("tuya.m.ai.face.aquaintance.delete", (data, gid) -> {
            Map<String, Map<String, Object>> faces = ai.faces(ai.known, data);
            List<String> gone = ids(data.get("faceIds"));
            for (String id : gone) faces.remove(id);
            ai.records(data).removeIf(r -> gone.contains(String.valueOf(r.get("faceId"))));
            return Boolean.TRUE;
        });
        // the chosen faces are one person: the first keeps its name and picture, the others join it
        cloud.registerApi("tuya.m.ai.face.aquaintance.merge", (data, gid) -> {
            List<String> chosen = ids(data.get("faceIds"));
            Map<String, Map<String, Object>> faces = ai.faces(ai.known, data);
            if (chosen.size() < 2) throw new LocalCloud.CloudException("PARAM_ILLEGAL", "choose two faces or more to merge");
            for (String id : chosen) if (!faces.containsKey(id)) throw new LocalCloud.CloudException("FACE_NOT_EXIST", "no such face");
            for (String id : chosen.subList(1, chosen.size())) faces.remove(id);
            for (Map<String, Object> r : ai.records(data)) if (chosen.contains(String.valueOf(r.get("faceId")))) r.put("faceId", chosen.get(0));
            return Boolean.TRUE;
        });
        cloud.registerApi("tuya.m.ai.face.aquaintance.rename", (data, gid) -> {
            Map<String, Object> face = ai.faces(ai.known, data).get(String.valueOf(data.get("faceId")));
            if (face == null) throw new LocalCloud.CloudException("FACE_NOT_EXIST", "no such face");
            face.put("name", data.get("name"));
            return Boolean.TRUE;
        });
        // a known face's records, the latest first, a page (offset, limit) at a time
        cloud.registerApi("tuya.m.ai.face.record.by.id.query", (data, gid) -> {
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> r : ai.records(data)) if (String.valueOf(data.get("faceId")).equals(r.get("faceId"))) mine.add(r);
            mine.sort((a, b) -> Integer.compare((Integer) b.get("createTime"), (Integer) a.get("createTime")));
            int offset = Integer.parseInt(String.valueOf(data.get("offset")));
            int limit = Integer.parseInt(String.valueOf(data.get("limit")));
            Map<String, Object> out = new HashMap<>();
            out.put("datas", mine.subList(Math.min(offset, mine.size()), Math.min(offset + limit, mine.size())));
            return out;
        });
        cloud.registerApi("tuya.m.ai.face.record.by.id.delete", (data, gid) -> {
            List<String> gone = ids(data.get("recordIds"));
            ai.records(data).removeIf(r -> gone.contains(String.valueOf(r.get("id"))));
            return Boolean.TRUE;
        });
    }

    private List<Map<String, Object>> records(Map<String, Object> data) throws LocalCloud.CloudException {
        cloud.session();
        return records(Long.parseLong(String.valueOf(data.get("gid"))));
    }

    private List<Map<String, Object>> records(long home) {
        List<Map<String, Object>> list = records.get(home);
        if (list == null) records.put(home, list = new ArrayList<>());
        return list;
    }

    private void record(long home, String faceId, String scenePath, String devName) {
        Map<String, Object> r = new HashMap<>();
        r.put("id", "rec" + (++ids));
        r.put("faceId", faceId);
        r.put("path", scenePath);
        r.put("devName", devName);
        r.put("createTime", (int) (System.currentTimeMillis() / 1000));
        records(home).add(r);
    }

    /** A list of ids as the app sends it: "[a,b]". */
    private static List<String> ids(Object text) {
        List<String> out = new ArrayList<>();
        String s = String.valueOf(text).replace("[", "").replace("]", "").replace("\"", "");
        for (String id : s.split(",")) if (!id.trim().isEmpty()) out.add(id.trim());
        return out;
    }

    private Map<String, Map<String, Object>> faces(Map<Long, Map<String, Map<String, Object>>> store, Map<String, Object> data)
            throws LocalCloud.CloudException {
        cloud.session();
        long home = Long.parseLong(String.valueOf(data.get("gid")));
        return faces(store, home);
    }

    private Map<String, Map<String, Object>> faces(Map<Long, Map<String, Map<String, Object>>> store, long home) {
        Map<String, Map<String, Object>> faces = store.get(home);
        if (faces == null) store.put(home, faces = new LinkedHashMap<>());
        return faces;
    }

    /** The camera saw a face it doesn't know: the home is to confirm it. Returns the face's id. */
    public String faceSeen(String devId, String facePath, String scenePath) {
        DeviceBean camera = cloud.device(devId);
        Map<String, Object> face = new HashMap<>();
        face.put("id", "face" + (++ids));
        face.put("facePath", facePath);
        face.put("scenePath", scenePath);
        face.put("devName", camera == null ? "" : camera.getName());
        face.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        faces(unconfirmed, cloud.homeOfDevice(devId)).put(String.valueOf(face.get("id")), face);
        return String.valueOf(face.get("id"));
    }

    /** The camera recognised a known face (a record of it). */
    public void faceRecognized(String devId, String faceId, String scenePath) {
        DeviceBean camera = cloud.device(devId);
        record(cloud.homeOfDevice(devId), faceId, scenePath, camera == null ? "" : camera.getName());
    }

    /** The face service of the camera is bought (a test's own call: the stand-in answers unpaid). */
    public void activateService(String devId) {
        paid.add(devId);
    }
}
