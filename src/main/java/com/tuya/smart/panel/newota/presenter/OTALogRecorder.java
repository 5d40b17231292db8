/*
 * Keeps a single shared recorder that reports OTA outcome events to StatService, together with the
 * time passed since a recorded start. Callers set the start time with setOtaStartTime. handleLog
 * ignores calls while it is zero and clears it after each report, so one start produces at most
 * one event.
 */
package com.tuya.smart.panel.newota.presenter;

import com.tuya.sdk.core.PluginManager;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.interior.api.ITuyaDevicePlugin;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.statapi.StatService;

import java.util.HashMap;
import java.util.Map;

public class OTALogRecorder {
    private static final String TAG = "OTALogRecorder";
    private static OTALogRecorder otaLogRecorder;
    public static final int WHAT_UPGRADE_OUT_OF_TIME = 0x10;
    private long otaStartTime = 0;
    private StatService statService;

    /**
     * statService may stay null if no such service is registered; handleLog checks for this before
     * sending.
     */
    private OTALogRecorder() {
        statService =
                (StatService)
                        MicroContext.getServiceManager()
                                .findServiceByInterface(StatService.class.getName());
    }

    /**
     * Returns null when the device plugin is unavailable; handleLog then sends the event without
     * device fields.
     */
    private DeviceBean getDeviceBean(String devId) {
        ITuyaDevicePlugin plugin = PluginManager.service(ITuyaDevicePlugin.class);
        if (plugin == null) {
            return null;
        }

        return plugin.getDevListCacheManager().getDev(devId);
    }

    public static OTALogRecorder getInstance() {
        // The second check inside the lock stops two threads that both passed the first check from
        // each constructing an instance.
        if (otaLogRecorder == null) {
            synchronized (OTALogRecorder.class) {
                if (otaLogRecorder == null) {
                    otaLogRecorder = new OTALogRecorder();
                }
            }
        }
        return otaLogRecorder;
    }

    public void clearStartTime() {
        otaStartTime = 0;
    }

    public long getOtaStartTime() {
        return otaStartTime;
    }

    public void handleLog(int status, int upgradeTimeLimit, String devId) {
        // Zero means no start has been recorded, or the last one has already been reported.
        if (otaStartTime == 0) {
            L.d(TAG, "OTAStartTime =0 cannot record log");
            return;
        }
        L.d(TAG, "handle ota log:" + status);
        Map<String, Object> objectMap = new HashMap<>();
        DeviceBean deviceBean = getDeviceBean(devId);
        String event = "";
        if (deviceBean != null) {
            objectMap.put("devid", deviceBean.getDevId());
            objectMap.put("pid", deviceBean.getProductBean().getId());
            objectMap.put("upgradeTimeLimit", upgradeTimeLimit);
            // Whole seconds since the start, truncated. For example, a start at 10,000 ms and a
            // current time of 75,500 ms give 65.
            objectMap.put(
                    "duration",
                    (int) ((System.currentTimeMillis() - otaStartTime) / 1000));
        }
        // Only statuses 2, 3 and 11 select an event id; any other status keeps the initial value
        // and is still sent.
        switch (status) {
            case 2:
                event = "07a9db555c9ec73d3839b5b6ad976c77";
                break;
            case 3:
                event = "facd282afba47b1ba81f15549d4b0d86";
                break;
            case 11:
                event = "db321a2ba598ffa10d2f209eb2fc54a4";
                break;
        }
        if (statService != null) {
            statService.eventObjectMap(
                    event, objectMap);
        }
        // Resets the start time so later calls are ignored until setOtaStartTime records a new
        // one.
        clearStartTime();
    }

    public void setOtaStartTime(long otaStartTime) {
        this.otaStartTime = otaStartTime;
    }
}
