/*
 * Reports where a data-card recharge entrance was opened from. The source and the product id are
 * sent as one analytics event through the StatService found in MicroContext.
 */
package com.tuya.smart.sim.api.util;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.statapi.StatService;

import java.util.HashMap;
import java.util.Map;

/**
 * 4G流量卡埋点
 *
 */
public class IotCardStatUtils {
    public static final String STAT_TYPE_PANEL_DIALOG = "2";//面板dialog
    public static final String STAT_TYPE_DEVICE_SETTING = "1";//设备详情设置

    public static void uploadRechargeEntranceSource(String source, String pid) {
        StatService statService = (StatService) MicroContext.findServiceByInterface(StatService.class.getName());
        if (statService == null) {
            // Without a registered StatService the event is dropped silently.
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("source", source);
        map.put("pid", pid);
        statService.event("ty_K64ruIODXOqSXyrRoVGsBvAVB7KjoyOE", map);
    }
}
