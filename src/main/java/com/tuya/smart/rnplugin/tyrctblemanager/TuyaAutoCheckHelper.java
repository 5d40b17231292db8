package com.tuya.smart.rnplugin.tyrctblemanager;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

public class TuyaAutoCheckHelper {

    private ConcurrentHashMap<String, TuyaBluetoothDeviceOnlineCheck> checkConcurrentHashMap = new ConcurrentHashMap<>();

    private TuyaAutoCheckHelper() {
    }

    public static TuyaAutoCheckHelper getInstance() {
        return InneHolder.helper;
    }


    public synchronized void checkoutLocalOnline(long delayTime,String devId, TuyaBluetoothDeviceOnlineCheck.OnlineCheckCallback callback) {
        if (TextUtils.isEmpty(devId)) {
            callback.onResult(false);
            return;
        }

        TuyaBluetoothDeviceOnlineCheck beaconDeviceOnlineCheck = checkConcurrentHashMap.get(devId);
        if (beaconDeviceOnlineCheck == null) {
            beaconDeviceOnlineCheck = new TuyaBluetoothDeviceOnlineCheck();
            checkConcurrentHashMap.put(devId, beaconDeviceOnlineCheck);
        }
        beaconDeviceOnlineCheck.checkoutLocalOnline(delayTime,devId, callback);
    }

    private static class InneHolder {
        private static final TuyaAutoCheckHelper helper = new TuyaAutoCheckHelper();
    }
}
