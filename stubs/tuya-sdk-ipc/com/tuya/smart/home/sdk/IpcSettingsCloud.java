// Stand-in for the device cloud (part of LocalCloud, not rebuilt): the camera settings list's calls.
package com.tuya.smart.home.sdk;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class IpcSettingsCloud {
    private IpcSettingsCloud() {}

    static void register(LocalCloud cloud) {
        // the configuration of camera products: the local cloud keeps no 4G traffic plans, so each
        // product asked for answers with its id alone
        cloud.registerApi("tuya.m.ipc.product.config.list", (data, gid) -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Object productId : JSON.parseArray(String.valueOf(data.get("productIds")))) {
                Map<String, Object> config = new HashMap<>();
                config.put("productId", productId);
                out.add(config);
            }
            return out;
        });
    }
}
