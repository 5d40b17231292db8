/*
 * Keeps one DeviceOnlineCheck per devId in a lazily created singleton and forwards every
 * local-online check to it, so repeated checks for one device share the same checker. An empty
 * devId reports false at once without creating a checker. The method is synchronized, so two
 * callers cannot both create a checker for the same id.
 */
package com.tuya.smart.rnplugin.tyrctblemanager;

import android.text.TextUtils;

import com.tuya.smart.ota.biz.controller.DeviceOnlineCheck;
import com.tuya.smart.panel.ota.listener.OnlineCheckCallback;

import java.util.concurrent.ConcurrentHashMap;

public class TuyaAutoCheckHelper {

    private ConcurrentHashMap<String, DeviceOnlineCheck> checkConcurrentHashMap = new ConcurrentHashMap<>();

    private TuyaAutoCheckHelper() {
    }

    public static TuyaAutoCheckHelper getInstance() {
        return InneHolder.helper;
    }


    public synchronized void checkoutLocalOnline(long delayTime,String devId, OnlineCheckCallback callback) {
        if (TextUtils.isEmpty(devId)) {
            callback.onResult(false);
            return;
        }

        DeviceOnlineCheck beaconDeviceOnlineCheck = checkConcurrentHashMap.get(devId);
        if (beaconDeviceOnlineCheck == null) {
            beaconDeviceOnlineCheck = new DeviceOnlineCheck();
            checkConcurrentHashMap.put(devId, beaconDeviceOnlineCheck);
        }
        beaconDeviceOnlineCheck.checkoutLocalOnline(delayTime,devId, callback);
    }

    /**
     * The holder class is loaded only on the first getInstance call, which creates the instance
     * lazily, and class initialization makes that creation thread-safe.
     */
    private static class InneHolder {
        private static final TuyaAutoCheckHelper helper = new TuyaAutoCheckHelper();
    }
}
