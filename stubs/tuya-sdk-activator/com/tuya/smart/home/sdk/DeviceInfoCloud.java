// Stand-in for the device cloud (part of LocalCloud, not rebuilt): the device information screens' calls, on LocalCloud's devices.
package com.tuya.smart.home.sdk;

import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.HashMap;
import java.util.Map;

final class DeviceInfoCloud {
    private DeviceInfoCloud() {}

    static void register(LocalCloud cloud) {
        // a cellular device bound by its code (GPRS: "token" is the code; NB-IoT: "hid") into the request's home
        cloud.registerApi("tuya.m.device.user.bind", (data, gid) -> {
            Map<String, Object> out = new HashMap<>();
            out.put("devId", cloud.bindCodedDevice(gid, String.valueOf(data.get("token"))).getDevId());
            return out;
        });
        cloud.registerApi("tuya.m.nb.device.user.bind", (data, gid) -> cloud.bindCodedDevice(gid, String.valueOf(data.get("hid"))));
        // devices that joined the network by themselves (waiting, as a coded device waits) bound into the request's home
        cloud.registerApi("tuya.m.device.relation.bind", (data, gid) -> {
            Object ids = data.get("devIds");
            for (Object id : ids instanceof Iterable ? (Iterable<?>) ids : java.util.Collections.emptyList()) {
                cloud.bindCodedDevice(gid, String.valueOf(id));
            }
            return true;
        });
        // a device's information: whether it shows its product's icon (it has no picture of its own)
        cloud.registerApi("tuya.m.device.info.get", (data, gid) -> {
            DeviceBean d = cloud.device(String.valueOf(data.get("devId")));
            if (d == null) throw new LocalCloud.CloudException("DEVICE_NOT_EXIST", "device does not exist");
            Map<String, Object> out = new HashMap<>();
            out.put("devId", d.getDevId());
            out.put("name", d.getName());
            out.put("iconUrl", d.getIconUrl());
            out.put("defaultIcon", d.getIconUrl() == null || d.getIconUrl().isEmpty());
            return out;
        });
    }
}
