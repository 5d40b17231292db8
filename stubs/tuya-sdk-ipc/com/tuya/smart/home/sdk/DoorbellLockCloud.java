// Stand-in for the device cloud (part of LocalCloud, not rebuilt): the door locks bound to a doorbell and the
// doorbell's remote unlock of them. A lock is a device of the same home; binding keeps the lock under the doorbell
// (tuya.m.device.bind, its ids comma-separated), the bound list names them, and a remote unlock opens a bound, online
// lock, which reports it on its remote unlock result data point (where it has one).
package com.tuya.smart.home.sdk;

import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class DoorbellLockCloud {
    /** The lock's data point that reports a remote unlock's result. */
    static final String DP_UNLOCK_RESULT = "remote_unlock_result";

    private DoorbellLockCloud() {}

    static void register(LocalCloud cloud) {
        Map<String, Set<String>> bound = new HashMap<>();
        cloud.registerApi("tuya.m.device.bind", (data, gid) -> {
            String doorbell = String.valueOf(data.get("srcDevId"));
            Set<String> locks = new LinkedHashSet<>();
            for (String id : String.valueOf(data.get("targetDevIds")).split(",")) {
                if (cloud.homeOfDevice(id.trim()) != cloud.homeOfDevice(doorbell) || cloud.homeOfDevice(doorbell) < 0)
                    throw new LocalCloud.CloudException("DEVICE_NOT_EXIST", "no such lock in the doorbell's home");
                locks.add(id.trim());
            }
            bound.computeIfAbsent(doorbell, k -> new LinkedHashSet<>()).addAll(locks);
            return Boolean.TRUE;
        });
        cloud.registerApi("tuya.m.device.bound.lock.list", (data, gid) -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (String id : bound.getOrDefault(String.valueOf(data.get("srcDevId")), new LinkedHashSet<>())) {
                DeviceBean lock = cloud.device(id);
                if (lock == null) continue;
                Map<String, Object> bean = new HashMap<>();
                bean.put("id", id);
                bean.put("name", lock.getName());
                out.add(bean);
            }
            return out;
        });
        cloud.registerApi("tuya.m.device.lock.remote.host.unlock", (data, gid) -> {
            String lockId = String.valueOf(data.get("destDevId"));
            if (!bound.getOrDefault(String.valueOf(data.get("srcDevId")), new LinkedHashSet<>()).contains(lockId))
                throw new LocalCloud.CloudException("LOCK_NOT_BOUND", "the lock is not bound to this doorbell");
            DeviceBean lock = cloud.device(lockId);
            if (lock == null || !lock.getIsOnline()) throw new LocalCloud.CloudException("DEVICE_OFFLINE", "the lock is offline");
            if (lock.getDps().containsKey(DP_UNLOCK_RESULT)) cloud.publishDps(lockId, "{\"" + DP_UNLOCK_RESULT + "\":true}");
            return Boolean.TRUE;
        });
    }
}
