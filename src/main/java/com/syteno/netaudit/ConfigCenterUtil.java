/*
 * Reads the enable flag under the network:monitor config path, passing true as the default.
 */
package com.syteno.netaudit;

import com.tuya.smart.android.tangram.api.TuyaConfig;

public class ConfigCenterUtil {
    /**
     * 控制监控是否启用
     */
    public static boolean enableMonitor() {
        return TuyaConfig.path("network:monitor").valueBoolean("enable", true);
    }
}
