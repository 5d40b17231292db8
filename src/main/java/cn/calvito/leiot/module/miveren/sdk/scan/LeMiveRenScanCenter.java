package cn.calvito.leiot.module.miveren.sdk.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;

import java.util.Collections;
import java.util.HashMap;
import java.util.UUID;

import cn.calvito.leiot.data.ble.Beacon;
import cn.calvito.leiot.data.ble.BeaconItem;
import cn.calvito.leiot.data.ble.LeVerInfo;
import cn.calvito.leiot.module.miveren.sdk.LeMiveRenSdk;
import cn.calvito.leiot.module.miveren.sdk.bean.ExtendedBluetoothDevice;
import cn.calvito.leiot.module.miveren.sdk.ble.BleMeshManager;
import cn.calvito.leiot.sdk.ble.utils.BleVerInfoParser;
import cn.calvito.leiot.sdk.utils.Arrays;
import logging.core.Logger2;
import no.nordicsemi.android.mesh.UnprovisionedBeacon;

/**
 * Scans for mesh devices for a given time: proxies of provisioned nodes (Mesh Proxy Service) or
 * devices waiting to be provisioned (Mesh Provisioning Service), one entry per address.
 */
public class LeMiveRenScanCenter {
    private static LeMiveRenScanCenter instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final HashMap<String, LeVerInfo> leVerInfoHashMap = new HashMap<>();
    private ScanCallback scanCallback;
    private String networkKey;

    public static LeMiveRenScanCenter getInstance() {
        if (instance == null) {
            instance = new LeMiveRenScanCenter();
        }
        return instance;
    }

    /** Takes the network the proxies are looked up in: the SDK's current network key. */
    public void setNetworkId() {
        networkKey = LeMiveRenSdk.getInstance().getNetkey();
        Logger2.log("setNetworkId:" + networkKey);
    }

    public HashMap<String, LeVerInfo> getLeVerInfoHashMap() {
        return leVerInfoHashMap;
    }

    /**
     * @param unprovisioned true for devices waiting to be provisioned, false for proxies of nodes
     * @param time          scan time in milliseconds; finishScan gets every device seen
     */
    public void startScanProvisionedDevices(boolean unprovisioned, long time, final ScanSigBleDevicesCallback callback) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        final BluetoothLeScanner scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        if (scanner == null) {
            callback.scanFail("bluetooth off");
            return;
        }
        handler.removeCallbacksAndMessages(null);
        stopScan();
        final UUID service = unprovisioned ? BleMeshManager.MESH_PROVISIONING_UUID : BleMeshManager.MESH_PROXY_UUID;
        final HashMap<String, ExtendedBluetoothDevice> devices = new HashMap<>();
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                String address = result.getDevice().getAddress();
                if (result.getScanRecord() != null) {
                    // a node's version record (service data, as the own BLE devices send it): its product id
                    for (BeaconItem item : new Beacon(result.getScanRecord().getBytes()).mItems) {
                        if (item.type == 22 && BleVerInfoParser.isValidFrame(item.bytes)) {
                            leVerInfoHashMap.put(address.replace(":", ""), BleVerInfoParser.parseVersionInfo(Arrays.bytesToHexString(item.bytes, "")));
                        }
                    }
                }
                ExtendedBluetoothDevice known = devices.get(address);
                if (known != null) {
                    known.setRssi(result.getRssi());
                    return;
                }
                byte[] data = result.getScanRecord() == null ? null : result.getScanRecord().getServiceData(new ParcelUuid(service));
                Object beacon = unprovisioned && data != null && data.length >= 16 ? new UnprovisionedBeacon(uuidOf(data)) : null;
                devices.put(address, new ExtendedBluetoothDevice(result, beacon));
                callback.scanDeviceNotify(devices);
            }

            @Override
            public void onScanFailed(int errorCode) {
                callback.scanFail("scan failed: " + errorCode);
            }
        };
        ScanFilter filter = new ScanFilter.Builder().setServiceUuid(new ParcelUuid(service)).build();
        scanner.startScan(Collections.singletonList(filter), new ScanSettings.Builder().build(), scanCallback);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopScan();
                callback.finishScan(devices);
            }
        }, time);
    }

    public void stopScan() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (scanCallback != null && adapter != null && adapter.getBluetoothLeScanner() != null) {
            adapter.getBluetoothLeScanner().stopScan(scanCallback);
        }
        scanCallback = null;
    }

    private static UUID uuidOf(byte[] data) {
        long msb = 0, lsb = 0;
        for (int i = 0; i < 8; i++) msb = (msb << 8) | (data[i] & 0xFF);
        for (int i = 8; i < 16; i++) lsb = (lsb << 8) | (data[i] & 0xFF);
        return new UUID(msb, lsb);
    }

    public interface ScanSigBleDevicesCallback {
        void finishScan(HashMap<String, ExtendedBluetoothDevice> devices);

        void scanDeviceNotify(HashMap<String, ExtendedBluetoothDevice> devices);

        void scanFail(String error);
    }
}
