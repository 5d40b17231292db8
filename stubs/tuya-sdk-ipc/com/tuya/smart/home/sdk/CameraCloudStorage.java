// Stand-in for the cameras' cloud storage service (part of LocalCloud, not rebuilt): per camera its service
// (never bought until a test's own call, activateService, buys it: a purchase is a billing service), the recordings
// the camera uploads while it is in service (record, the camera's side: [start, end] seconds) and its motion events
// (motion); the app's side lists the days with recordings in a time zone, a range's parts and events, and deletes a
// range. A station's cloud disk (another paid service: never opened until a test's own activateDisk) keeps a plan
// (its name, space in MB, how many of the station's cameras it records, its end) and which cameras record to it;
// its space used counts their recordings at 1 Mbit/s. It also answers the web services' domain query with the domains its operator set (setDomain: the
// cloud storage store's page). TuyaIPCSdk.getCloud() serves it; createCloudCamera() gives the player of the recordings (CloudCamera).
package com.tuya.smart.home.sdk;

import com.tuya.smart.camera.middleware.cloud.CloudCamera;
import com.tuya.smart.camera.middleware.cloud.bean.CloudDayBean;
import com.tuya.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.tuya.smart.camera.middleware.cloud.bean.TimeRangeBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

public final class CameraCloudStorage {
    public static final CameraCloudStorage INSTANCE = new CameraCloudStorage();
    public static final int STATUS_NEVER_BOUGHT = 10001;
    public static final int STATUS_IN_SERVICE = 10010;
    public static final int STATUS_EXPIRED = 10011;

    private LocalCloud owner;
    private final Map<String, String> keys = new HashMap<>();
    private final Map<String, List<int[]>> recordings = new HashMap<>();
    private final Map<String, List<TimeRangeBean>> events = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> domains = new HashMap<>();
    private final Map<String, Disk> disks = new HashMap<>();
    private final Random random = new Random();

    /** A station's cloud disk plan and the nodes of the cameras that record to it. */
    private static final class Disk {
        String serviceName;
        long capacityMb;
        int deviceCount;
        long expireTime;
        final java.util.Set<String> open = new java.util.LinkedHashSet<>();
    }

    private CameraCloudStorage() {
    }

    private void check() {
        if (owner != LocalCloud.get()) {
            owner = LocalCloud.get();
            keys.clear();
            recordings.clear();
            events.clear();
            domains.clear();
            disks.clear();
        }
    }

    /** A test's own call: the station's cloud disk is bought (no stand-in buys it) with this plan, until expireTime (ms). */
    public synchronized void activateDisk(String devId, String serviceName, long capacityMb, int deviceCount, long expireTime) {
        check();
        Disk disk = new Disk();
        disk.serviceName = serviceName;
        disk.capacityMb = capacityMb;
        disk.deviceCount = deviceCount;
        disk.expireTime = expireTime;
        disks.put(devId, disk);
    }

    /** The nodes of the station's cameras that record to its cloud disk. */
    public synchronized List<String> diskNodes(String devId) {
        check();
        Disk disk = disks.get(devId);
        return disk == null ? new ArrayList<>() : new ArrayList<>(disk.open);
    }

    /** The service status query (tuya.m.ipc.serve.status.get) of a station's cloud disk (type "nvrStor"). */
    synchronized Map<String, Object> diskStatus(String devId) {
        check();
        Disk disk = disks.get(devId);
        Map<String, Object> out = new HashMap<>();
        out.put("ServedStatus", disk == null ? "non-existent"
                : disk.expireTime < System.currentTimeMillis() ? "nonactivated" : "activated");
        return out;
    }

    private Disk activeDisk(Map<String, Object> data) throws LocalCloud.CloudException {
        check();
        Disk disk = disks.get(String.valueOf(data.get("devId")));
        if (disk == null || disk.expireTime < System.currentTimeMillis()) {
            throw new LocalCloud.CloudException("SERVICE_NOT_ACTIVATED", "the cloud disk is not in service");
        }
        return disk;
    }

    private static List<DeviceBean> diskCameras(String devId) {
        return TuyaHomeSdk.getDataInstance().getSubDeviceBean(devId);
    }

    private static void diskApis(LocalCloud cloud) {
        cloud.registerApi("tuya.m.cloud.disk.capacity.get", (data, gid) -> {
            synchronized (INSTANCE) {
                Disk disk = INSTANCE.activeDisk(data);
                String devId = String.valueOf(data.get("devId"));
                long seconds = 0;
                for (DeviceBean camera : diskCameras(devId)) {
                    if (!disk.open.contains(camera.getNodeId())) continue;
                    for (int[] r : INSTANCE.recordings.getOrDefault(camera.getDevId(), Collections.emptyList())) seconds += r[1] - r[0];
                }
                Map<String, Object> out = new HashMap<>();
                out.put("usedCapacity", String.valueOf(seconds / 8));
                out.put("capacity", String.valueOf(disk.capacityMb));
                out.put("serviceName", disk.serviceName);
                out.put("expireData", disk.expireTime);
                return out;
            }
        });
        cloud.registerApi("tuya.m.cloud.disk.property.get", (data, gid) -> {
            synchronized (INSTANCE) {
                Disk disk = INSTANCE.activeDisk(data);
                List<Map<String, Object>> list = new ArrayList<>();
                for (DeviceBean camera : diskCameras(String.valueOf(data.get("devId")))) {
                    Map<String, Object> property = new HashMap<>();
                    property.put("nodeId", camera.getNodeId());
                    property.put("name", camera.getName());
                    property.put("openStatus", disk.open.contains(camera.getNodeId()));
                    list.add(property);
                }
                Map<String, Object> out = new HashMap<>();
                out.put("usedDeviceCount", disk.open.size());
                out.put("deviceCount", disk.deviceCount);
                out.put("propertyList", list);
                return out;
            }
        });
        cloud.registerApi("tuya.m.cloud.disk.status.set", (data, gid) -> {
            synchronized (INSTANCE) {
                Disk disk = INSTANCE.activeDisk(data);
                String nodeId = String.valueOf(data.get("nodeId"));
                boolean known = false;
                for (DeviceBean camera : diskCameras(String.valueOf(data.get("devId")))) known |= nodeId.equals(camera.getNodeId());
                if (!known) throw new LocalCloud.CloudException("DEVICE_NOT_EXIST", "no such camera on the station");
                if (Boolean.parseBoolean(String.valueOf(data.get("openStatus")))) {
                    if (!disk.open.contains(nodeId) && disk.open.size() >= disk.deviceCount) {
                        throw new LocalCloud.CloudException("DISK_DEVICE_LIMIT", "the plan records no more cameras");
                    }
                    disk.open.add(nodeId);
                } else {
                    disk.open.remove(nodeId);
                }
                return new HashMap<String, Object>();
            }
        });
    }

    /** The domain query of the app's web services (tuya.ia.app.domain.query): the domains kept for the asked bizCode. */
    static void register(LocalCloud cloud) {
        diskApis(cloud);
        cloud.registerApi("tuya.ia.app.domain.query", (data, gid) -> {
            synchronized (INSTANCE) {
                INSTANCE.check();
                return new ArrayList<>(INSTANCE.domains.getOrDefault(String.valueOf(data.get("bizCode")), Collections.emptyList()));
            }
        });
    }

    /** The operator's side: the web domain (a host, no scheme) of a service's pages ("ipc": the cloud storage store). */
    public synchronized void setDomain(String bizCode, String key, String appDomain) {
        check();
        Map<String, Object> domain = new HashMap<>();
        domain.put("key", key);
        domain.put("appDomain", appDomain);
        domains.computeIfAbsent(bizCode, b -> new ArrayList<>()).add(domain);
    }

    /** A test's own call: the camera's cloud storage is bought (no stand-in buys it). */
    public synchronized void activateService(String devId) {
        check();
        keys.put(devId, Long.toHexString(random.nextLong() | Long.MIN_VALUE));
    }

    /** The service's status of a camera. */
    public synchronized int status(String devId) {
        check();
        if (keys.containsKey(devId)) return STATUS_IN_SERVICE;
        return recordings.containsKey(devId) ? STATUS_EXPIRED : STATUS_NEVER_BOUGHT;
    }

    /** The key of the camera's recordings ("" while it has no service). */
    public synchronized String key(String devId) {
        check();
        String key = keys.get(devId);
        return key == null ? "" : key;
    }

    /** The camera's side: it uploads a recording; only a camera in service does. */
    public synchronized boolean record(String devId, int start, int end) {
        if (status(devId) != STATUS_IN_SERVICE || end <= start) return false;
        List<int[]> list = recordings.computeIfAbsent(devId, d -> new ArrayList<>());
        list.add(new int[]{start, end});
        Collections.sort(list, (a, b) -> Integer.compare(a[0], b[0]));
        return true;
    }

    /** The camera's side: a motion event within its recordings, with its picture. */
    public synchronized void motion(String devId, int start, int end, String snapshotUrl) {
        if (status(devId) != STATUS_IN_SERVICE) return;
        TimeRangeBean event = new TimeRangeBean();
        event.setStartTime(start);
        event.setEndTime(end);
        event.setSnapshotUrl(snapshotUrl);
        event.setV("1");
        events.computeIfAbsent(devId, d -> new ArrayList<>()).add(event);
    }

    /** The days with recordings in this time zone, oldest first, each with its bounds. */
    public synchronized List<CloudDayBean> days(String devId, TimeZone timeZone) {
        check();
        Map<String, CloudDayBean> days = new LinkedHashMap<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(timeZone);
        for (int[] r : recordings.getOrDefault(devId, Collections.emptyList())) {
            String day = format.format(r[0] * 1000L);
            if (days.containsKey(day)) continue;
            Calendar calendar = Calendar.getInstance(timeZone);
            calendar.setTimeInMillis(r[0] * 1000L);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            CloudDayBean bean = new CloudDayBean();
            bean.setUploadDay(day);
            bean.setCurrentStartDayTime(calendar.getTimeInMillis() / 1000);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            bean.setCurrentDayEndTime(calendar.getTimeInMillis() / 1000);
            days.put(day, bean);
        }
        return new ArrayList<>(days.values());
    }

    /** The recorded parts that lie in [start, end], cut to it, in order. */
    public synchronized List<TimePieceBean> pieces(String devId, long start, long end) {
        check();
        List<TimePieceBean> out = new ArrayList<>();
        for (int[] r : recordings.getOrDefault(devId, Collections.emptyList())) {
            if (r[1] < start || r[0] > end) continue;
            TimePieceBean piece = new TimePieceBean();
            piece.setStartTime((int) Math.max(r[0], start));
            piece.setEndTime((int) Math.min(r[1], end));
            out.add(piece);
        }
        return out;
    }

    /** The motion events that begin in [start, end], from offset on, at most limit of them (-1: all). */
    public synchronized List<TimeRangeBean> motions(String devId, long start, long end, int offset, int limit) {
        check();
        List<TimeRangeBean> out = new ArrayList<>();
        for (TimeRangeBean e : events.getOrDefault(devId, Collections.emptyList())) {
            if (e.getStartTime() >= start && e.getStartTime() <= end) out.add(e);
        }
        Collections.sort(out, (a, b) -> Integer.compare(a.getStartTime(), b.getStartTime()));
        out = out.subList(Math.min(offset, out.size()), out.size());
        return new ArrayList<>(limit < 0 ? out : out.subList(0, Math.min(limit, out.size())));
    }

    /** Deletes what is recorded in [start, end] (the parts outside it stay) and its motion events. */
    public synchronized void delete(String devId, long start, long end) {
        check();
        List<int[]> kept = new ArrayList<>();
        for (int[] r : recordings.getOrDefault(devId, Collections.emptyList())) {
            if (r[1] < start || r[0] > end) {
                kept.add(r);
                continue;
            }
            if (r[0] < start) kept.add(new int[]{r[0], (int) start - 1});
            if (r[1] > end) kept.add(new int[]{(int) end + 1, r[1]});
        }
        if (recordings.containsKey(devId)) recordings.put(devId, kept);
        List<TimeRangeBean> list = events.get(devId);
        if (list != null) list.removeIf(e -> e.getStartTime() >= start && e.getStartTime() <= end);
    }

    /** The player of a camera's cloud recordings. */
    public CloudCamera createCloudCamera() {
        return new CloudCamera();
    }
}
