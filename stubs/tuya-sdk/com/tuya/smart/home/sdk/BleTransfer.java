// Stand-in for the cloud SDK's BLE transfer channel (a device's radio link, which can't be had here):
// what the app publishes to a device is kept as the device received it, and what a device sends
// reaches the listeners the app registered for it. Belongs to the current LocalCloud (a reset clears it).
package com.tuya.smart.home.sdk;

import com.tuya.smart.android.ble.api.OnBleDataTransferListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BleTransfer {
    private static LocalCloud owner;
    private static final Map<String, List<byte[]>> received = new HashMap<>();
    private static final Map<String, List<OnBleDataTransferListener>> listeners = new HashMap<>();

    private BleTransfer() { }

    private static void follow() {
        if (owner != LocalCloud.get()) {
            owner = LocalCloud.get();
            received.clear();
            listeners.clear();
        }
    }

    public static synchronized void register(String devId, OnBleDataTransferListener l) {
        follow();
        List<OnBleDataTransferListener> ls = listeners.get(devId);
        if (ls == null) listeners.put(devId, ls = new CopyOnWriteArrayList<>());
        if (!ls.contains(l)) ls.add(l);
    }

    public static synchronized void unregister(String devId, OnBleDataTransferListener l) {
        follow();
        List<OnBleDataTransferListener> ls = listeners.get(devId);
        if (ls != null) ls.remove(l);
    }

    /** Delivers data to an online device of the cloud. */
    public static void publish(String devId, byte[] data, IResultCallback callback) {
        DeviceBean d = LocalCloud.get().device(devId);
        String error = d == null ? "DEVICE_NOT_EXIST" : !d.getIsOnline() ? "DEVICE_OFFLINE" : null;
        if (error == null) {
            synchronized (BleTransfer.class) {
                follow();
                List<byte[]> list = received.get(devId);
                if (list == null) received.put(devId, list = new ArrayList<>());
                list.add(data.clone());
            }
        }
        if (callback == null) return;
        if (error == null) callback.onSuccess();
        else callback.onError(error, d == null ? "device does not exist" : "device is offline");
    }

    /** The frames a device has received, oldest first. */
    public static synchronized List<byte[]> received(String devId) {
        follow();
        List<byte[]> list = received.get(devId);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** The device's side: it sends data over its channel to the app's listeners. */
    public static void deviceSends(String devId, byte[] data) {
        List<OnBleDataTransferListener> ls;
        synchronized (BleTransfer.class) {
            follow();
            ls = listeners.get(devId);
        }
        if (ls != null) for (OnBleDataTransferListener l : ls) l.onReceive(data.clone());
    }
}
