/*
 * Runs one BLE scan at a time through ScanManager and spreads its results to listeners. Each
 * result is recorded by MAC with the colons removed. The code also parses each advertisement's
 * items for version frames and raw type-255 data, and sorts mesh devices into unprovisioned and
 * proxy maps using miveRenCallback's checks. startScan replaces any running scan, and stops it
 * with a CountDownTimer unless the timeout is -1, which means continuous. The startScan* wrappers
 * instead attach to a running continuous scan through infoCallback, with their own timer, when
 * they are not continuous themselves. continuousScan lets detectBluetoothStateChanges restart the
 * scan after Bluetooth turns back on.
 */
package cn.calvito.leiot.sdk.ble;

import android.bluetooth.BluetoothDevice;
import android.os.CountDownTimer;
import android.os.ParcelUuid;

import androidx.annotation.NonNull;

import cn.calvito.leiot.data.ble.Beacon;
import cn.calvito.leiot.data.ble.BeaconItem;
import cn.calvito.leiot.data.ble.ExtendedBluetoothDevice;
import cn.calvito.leiot.data.ble.LeVerInfo;
import cn.calvito.leiot.data.ble.ScanRecord;
import cn.calvito.leiot.data.ble.ScanResult;
import cn.calvito.leiot.sdk.api.IBleScanManger;
import cn.calvito.leiot.sdk.api.IDataManger;
import cn.calvito.leiot.sdk.api.callback.IBleInitMiveRenCallback;
import cn.calvito.leiot.sdk.api.callback.IBleScanBleInfoCallback;
import cn.calvito.leiot.sdk.api.callback.IBleScanUnProCallback;
import cn.calvito.leiot.sdk.api.callback.miveren.IBleMiveRenScanCallback;
import cn.calvito.leiot.sdk.ble.scan.ScanCallback2;
import cn.calvito.leiot.sdk.ble.scan.ScanFilter;
import cn.calvito.leiot.sdk.ble.scan.ScanManager;
import cn.calvito.leiot.sdk.ble.scan.ScanSettings;
import cn.calvito.leiot.sdk.ble.utils.BleScanUtils;
import cn.calvito.leiot.sdk.ble.utils.BleVerInfoParser;
import cn.calvito.leiot.sdk.core.PluginManager;
import cn.calvito.leiot.sdk.utils.Arrays;
import cn.calvito.leiot.sdk.utils.LeLogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 这里蓝牙搜索
 */
public class LeBleScanManger implements IBleScanManger {
    /**
     * Created on the first getInstance call; the private constructor leaves that as the only way
     * to get one.
     */
    private static LeBleScanManger instance = null;

    /**
     * Supplies the mesh beacon checks used by onScanResult and cacheDevice; while it is null, no
     * device enters unProDevices or proxyDevices.
     */
    private IBleInitMiveRenCallback miveRenCallback;

    /**
     * 未入网的 mesh 设备
     */
    private final HashMap<String, ExtendedBluetoothDevice> unProDevices = new HashMap<>();
    /**
     * 已入网的 mesh 设备
     */
    private final HashMap<String, ExtendedBluetoothDevice> proxyDevices = new HashMap<>();
    /**
     * 保存所有搜索到的设备
     */
    private final HashMap<String, BluetoothDevice> scannedDevices = new HashMap<>();

    /**
     * Scan length in seconds, used when startScan gets a null timeout or one of 0 or less, and by
     * the attach timers when the timeout is null.
     */
    public int DEFAULT_TIME = 4;
    /**
     * Timer of the current timed scan; cancelled at the start of every startScan so an old timer
     * cannot stop a newer scan.
     */
    private CountDownTimer timer;
    /**
     * True while the current scan is open-ended (timeout -1); stopScan clears it, so callers that
     * stop only briefly save and restore it.
     */
    private boolean continuousScan = false;
    /**
     * Callback registered with ScanManager for the current scan; stopScan needs it to unregister,
     * and a Bluetooth-on rescan reuses it.
     */
    private ScanCallback2 scanListener;
    /**
     * Starts true, becomes false after ScanManager accepts a scan, and returns to true in stopScan
     * or onScanFailed; isScan reports its negation.
     */
    private boolean scanStopped = true;

    /**
     * Extra listener attached while a continuous scan runs; it gets the notify, type-255 and
     * failure events, but its timeout comes only from its own timer.
     */
    private ScanListener infoCallback;

    private LeBleScanManger() {
    }

    public static LeBleScanManger getInstance() {
        if (instance == null) {
            instance = new LeBleScanManger();
        }
        return instance;
    }

    @Override
    public void clearAllCacheData() {
        proxyDevices.clear();
        unProDevices.clear();
        scannedDevices.clear();
    }

    /**
     * On true, restarts only a continuous scan, with the old scanListener and an empty filter
     * list; timed scans are not resumed. On false, stops scanning but keeps the continuous flag.
     */
    public void detectBluetoothStateChanges( boolean isOn) {
        LeLogUtil.i("ble detect ble state " + isOn);
        if (isOn) {
            if (continuousScan) {
                LeLogUtil.i("ble start rescan");
                ScanSettings scanSettings = new ScanSettings.Builder()
                        .setScanMode(2)
                        .setReportDelay(0L)
                        .setLegacy(false)
                        .build();
                ArrayList<ScanFilter> scanFilters =new ArrayList<>();
                ScanManager.getInstance().startScan(scanFilters,scanSettings, scanListener);
                scanStopped = false;
                LeLogUtil.i("ble rescan success");
            }
        } else {
            LeLogUtil.i("ble off stopscan");
            // stopScan resets continuousScan, so it is saved and restored here; otherwise the next
            // Bluetooth-on event would not rescan.
            boolean keepContinuous = continuousScan;
            stopScan();
            continuousScan = keepContinuous;
        }
    }

    @Override
    public LeVerInfo getLeVerInfoByMac(String mac) {
        // The data manager is looked up through PluginManager on each call; without one, the
        // result is null.
        if (getDataManger() != null) {
            return getDataManger().getLeVerInfo(mac);
        }
        return null;
    }

    @Override
    public boolean isScan() {
        return !scanStopped;
    }

    @Override
    public void setIBleInitMiveRenCallback(IBleInitMiveRenCallback callback) {
        miveRenCallback = callback;
    }

    @Override
    public void setLeVerInfoByMac(String mac, LeVerInfo leVerInfo) {
        if (getDataManger() != null) {
            getDataManger().addLeVerInfo(mac, leVerInfo);
        }
    }


    /**
     * Timeout rules: -1 means continuous with no timer; null uses DEFAULT_TIME and leaves
     * continuousScan as it was; 0 or less becomes DEFAULT_TIME; for example, 10 gives a 10-second
     * scan.
     */
    public void startScan(final Integer timeout, final ScanListener listener) {
        LeLogUtil.i("ble start scan "+timeout);
        int countTime = DEFAULT_TIME;
        if (timeout != null) {
            if (timeout == -1) {//表示为持续搜索
                countTime = -1;
                continuousScan = true;
            } else {
                countTime = timeout;
                if (countTime<=0){
                    countTime = DEFAULT_TIME;
                }
                continuousScan=false;
            }
        }
        // Cancelled before the new scan starts, so the previous scan's onFinish cannot stop it or
        // report a stale timeout.
        if (timer != null) {
            timer.cancel();
        }
        if (scanListener != null) {
            // stopScan would reset the continuous flag just computed above, so it is kept across
            // the call.
            boolean keepContinuous = continuousScan;
            stopScan();
            continuousScan = keepContinuous;
        }
        final ScanSettings scanSettings = new ScanSettings.Builder()
                .setScanMode(2)
                .setReportDelay(0L)
                .setLegacy(false)
                .build();
        // The callback captures this call's listener but reads infoCallback on each event, so a
        // listener attached later still gets results.
        scanListener = new ScanCallback2() {
            @Override
            public void onScanResult(int i, @NonNull ScanResult scanResult) {
                // A MAC such as "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF"; LeVerInfo is stored
                // and looked up under this same form.
                String mac = scanResult.getDevice().getAddress().replaceAll(":", "");
                // put replaces any earlier entry, so scannedDevices keeps one entry per device,
                // holding its latest BluetoothDevice.
                scannedDevices.put(mac,scanResult.getDevice());
                if (listener != null) {
                    // Fires for every result, before its items are parsed, so listeners may read
                    // the maps before this result's mesh sorting.
                    listener.onScanNotify();
                }
                if (infoCallback != null) {
                    infoCallback.onScanNotify();
                }
                if (scanResult.getScanRecord() != null) {
                    // Beacon splits the raw record bytes into items, and each item's type picks
                    // how it is handled below.
                    Beacon beacon = new Beacon(scanResult.getScanRecord().getBytes());
                    for (BeaconItem beaconItem : beacon.mItems) {
                        if (beaconItem.type == 22) {
                            // Only frames that pass isValidFrame are parsed, from their hex
                            // string, into LeVerInfo; the isFilterOTABefore filter checks these
                            // stored entries.
                            if (BleVerInfoParser.isValidFrame(beaconItem.bytes)) {// version record
                                LeVerInfo leVerInfo = BleVerInfoParser.parseVersionInfo(Arrays.bytesToHexString(beaconItem.bytes,""));
                                if (getDataManger() != null) {
                                    getDataManger().addLeVerInfo(mac, leVerInfo);
                                }
                            }
                        } else if (beaconItem.type == 255) {
                            // Type-255 item bytes go to both listeners raw, with the MAC and RSSI,
                            // and are not cached.
                            if (listener != null) {
                                listener.onFFData(mac, scanResult.getRssi(), beaconItem.bytes);
                            }
                            if (infoCallback != null) {
                                infoCallback.onFFData(mac, scanResult.getRssi(), beaconItem.bytes);
                            }
                        }
                    }
                    Map<ParcelUuid, byte[]> serviceData = scanResult.getScanRecord().getServiceData();
                    if (serviceData != null) {
                        // A record may carry both UUIDs; each check runs on its own, and the one
                        // that runs later in cacheDevice wins.
                        boolean unpro = serviceData.containsKey(new ParcelUuid(MESH_PROVISIONING_UUID));
                        boolean proxy = serviceData.containsKey(new ParcelUuid(MESH_PROXY_UUID));

                        if(unpro) {
                            cacheDevice(scanResult,0);
                        }
                        if(proxy) {
                            // The proxy service data is passed to the callback. If
                            // isAdvertisingWithNetworkIdentity says yes, only networkIdMatches
                            // decides; otherwise checkIfNodeIdentityMatches decides.
                            byte[] meshBeaconData = BleScanUtils.getServiceData(scanResult, MESH_PROXY_UUID);
                            if(miveRenCallback!=null){
                                if (miveRenCallback.isAdvertisingWithNetworkIdentity(meshBeaconData)) {
                                    if (miveRenCallback.networkIdMatches(meshBeaconData)) {
                                        cacheDevice(scanResult,1);
                                    }
                                } else if (miveRenCallback.checkIfNodeIdentityMatches(meshBeaconData)) {
                                    cacheDevice(scanResult,1);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onBatchScanResults(@NonNull List<ScanResult> list) {

            }

            @Override
            public void onScanFailed(int i) {
                // Both listeners get the error code. Setting scanStopped lets the timer's next
                // tick cancel it, so no timeout follows the failure.
                if (listener != null) {
                    listener.scanFail("搜索失败："+i);
                }
                if (infoCallback != null) {
                    infoCallback.scanFail("搜索失败："+i);
                }
                scanStopped = true;
            }
        };
        try {
            // If this throws, scanStopped is not set to false, only the direct listener hears
            // scanFail, and no timer is created.
            ScanManager.getInstance().startScan(null, scanSettings, scanListener);
            scanStopped = false;

            // countTime is 0 or less only for continuous scans (-1), which get no timer.
            if (countTime > 0) {
                // For example, 4 seconds gives a 4000 ms countdown with a 1000 ms tick.
                timer = new CountDownTimer(countTime * 1000L, 1000L) {
                    @Override
                    public void onTick(long l) {
                        // Once the scan has stopped for another reason, the timer cancels itself,
                        // so onFinish does not stop a scan or report a timeout.
                        if (scanStopped) {
                            timer.cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        LeLogUtil.i("ble stop scan timeout");
                        // Only the direct listener gets onScanTimeOut here; an attached
                        // infoCallback relies on its own timer.
                        stopScan();
                        if (listener != null) {
                            listener.onScanTimeOut();
                        }
                    }

                };
                timer.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.scanFail("搜索失败："+e.getMessage());
            }
        }

    }

    @Override
    public void startScanBleInfo(Integer timeout, IBleScanBleInfoCallback bleInfoCallback) {
        ScanListener scanListener = new ScanListener() {
            @Override
            public void onScanTimeOut() {
                if (bleInfoCallback != null) {
                    bleInfoCallback.scanTimeOutResult(scannedDevices);
                }
            }

            @Override
            public void onScanNotify() {
                if (bleInfoCallback!=null){
                    bleInfoCallback.scanDeviceNotify(scannedDevices);
                }
            }

            @Override
            public void scanFail(String msg) {
                if (bleInfoCallback != null) {
                    bleInfoCallback.scanFail(msg);
                }
            }

            @Override
            public void onFFData(String mac, int rssi, byte[] data) {
                if (bleInfoCallback != null) {
                    bleInfoCallback.onReciveFFdata(mac, rssi, data);
                }
            }
        };
        // When a continuous scan is running and this request is not continuous, the request
        // attaches instead of restarting the scan. Only one listener can be attached; a newer one
        // replaces the older, whose timer still fires its timeout but does not detach the newer
        // one.
        if ((timeout == null || timeout != -1) && !scanStopped && continuousScan) {
            infoCallback = scanListener;
            // A null timeout uses DEFAULT_TIME seconds.
            new CountDownTimer((timeout == null ? DEFAULT_TIME : timeout) * 1000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    scanListener.onScanTimeOut();
                    // Detaches only if no newer listener has replaced this one; the continuous
                    // scan keeps running.
                    if (infoCallback == scanListener) {
                        infoCallback = null;
                    }
                }
            }.start();
        } else {
            // Otherwise starts a scan of its own, which replaces any scan that is running.
            startScan(timeout, scanListener);
        }
    }

    @Override
    public void startScanProSigBleInfo(Integer timeout, boolean isFilterOTABefore, IBleMiveRenScanCallback miveRenScanCallback) {
        startScanProSigBleInfo(timeout, isFilterOTABefore, new IBleScanUnProCallback() {
            @Override
            public void scanDeviceNotify(HashMap<String, ExtendedBluetoothDevice> proBleInfoMap) {
                if (miveRenScanCallback != null) {
                    miveRenScanCallback.scanDeviceNotify(proBleInfoMap);
                }
            }

            @Override
            public void scanFail(String msg) {
                if (miveRenScanCallback != null) {
                    miveRenScanCallback.scanFail(msg);
                }
            }

            @Override
            public void scanTimeOutResult(HashMap<String, ExtendedBluetoothDevice> proBleInfoMap) {
                if (miveRenScanCallback != null) {
                    miveRenScanCallback.scanTimeOutResult(proBleInfoMap);
                }
            }
        });
    }

    @Override
    public void startScanUnProSigBleInfo(Integer timeout, boolean isFilterOTABefore, IBleMiveRenScanCallback miveRenScanCallback) {
        startScanUnProSigBleInfo(timeout, isFilterOTABefore, new IBleScanUnProCallback() {
            @Override
            public void scanDeviceNotify(HashMap<String, ExtendedBluetoothDevice> unProBleInfoMap) {
                if (miveRenScanCallback != null) {
                    miveRenScanCallback.scanDeviceNotify(unProBleInfoMap);
                }
            }

            @Override
            public void scanFail(String msg) {
                miveRenScanCallback.scanFail(msg);
            }

            @Override
            public void scanTimeOutResult(HashMap<String, ExtendedBluetoothDevice> unProBleInfoMap) {
                if (miveRenScanCallback != null) {
                    miveRenScanCallback.scanTimeOutResult(unProBleInfoMap);
                }
            }

        });
    }

    @Override
    public void stopScan() {
        LeLogUtil.i("ble stop scan");
        if (scanListener != null) {
            ScanManager.getInstance().stopScan(scanListener);
            scanStopped = true;
            continuousScan = false;
        }
    }

    @Override
    @Deprecated
    public void startScanProSigBleInfo(Integer timeout, boolean isFilterOTABefore, IBleScanUnProCallback unProBleInfoCallback) {
        // All three caches are emptied first, so the results cover only this scan, even when it
        // attaches to a running continuous scan.
        clearAllCacheData();
        ScanListener scanListener = createScanCallback(isFilterOTABefore, true, unProBleInfoCallback);
        if ((timeout == null || timeout != -1) && !scanStopped && continuousScan) {
            infoCallback = scanListener;
            new CountDownTimer((timeout == null ? DEFAULT_TIME : timeout) * 1000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    scanListener.onScanTimeOut();
                    if (infoCallback == scanListener) {
                        infoCallback = null;
                    }
                }
            }.start();
        } else {
            startScan(timeout, scanListener);
        }
    }

    @Override
    @Deprecated
    public void startScanUnProSigBleInfo(Integer timeout, boolean isFilterOTABefore, IBleScanUnProCallback unProBleInfoCallback) {
        clearAllCacheData();
        // Same flow as the proxy overload, but over unProDevices.
        ScanListener scanListener = createScanCallback(isFilterOTABefore, false, unProBleInfoCallback);
        if ((timeout == null || timeout != -1) && !scanStopped && continuousScan) {
            infoCallback = scanListener;
            new CountDownTimer((timeout == null ? DEFAULT_TIME : timeout) * 1000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    scanListener.onScanTimeOut();
                    if (infoCallback == scanListener) {
                        infoCallback = null;
                    }
                }
            }.start();
        } else {
            startScan(timeout, scanListener);
        }
    }

    private IDataManger getDataManger() {
        return PluginManager.service(IDataManger.class);
    }


    /**
     * The returned listener reads the chosen map each time it reports. With isFilterOTABefore, it
     * sends a new map with only the devices that have a stored LeVerInfo; otherwise it sends the
     * shared map itself. onFFData is ignored.
     */
    private ScanListener createScanCallback(final boolean isFilterOTABefore, final boolean isProxy, final IBleScanUnProCallback unProBleInfoCallback) {
        final HashMap<String, ExtendedBluetoothDevice> devices = isProxy ? proxyDevices : unProDevices;
        return new ScanListener() {
            @Override
            public void onScanTimeOut() {
                if (unProBleInfoCallback != null) {
                    if (isFilterOTABefore) {
                        // For example, if A and B are cached but only A's version frame has been
                        // seen, A is the only device sent; keys keep the device's own address
                        // form.
                        HashMap<String, ExtendedBluetoothDevice> devices2 = new HashMap<>();
                        for (ExtendedBluetoothDevice leScanDevices : devices.values()) {
                            if (getDataManger().getLeVerInfo(leScanDevices.getAddress().replaceAll(":", "")) != null) {
                                devices2.put(leScanDevices.getAddress(), leScanDevices);
                            }
                        }
                        unProBleInfoCallback.scanTimeOutResult(devices2);
                    } else {
                        unProBleInfoCallback.scanTimeOutResult(devices);
                    }

                }
            }

            @Override
            public void onScanNotify() {
                if (unProBleInfoCallback != null) {
                    if (isFilterOTABefore) {
                        HashMap<String, ExtendedBluetoothDevice> devices2 = new HashMap<>();
                        for (ExtendedBluetoothDevice leScanDevices : devices.values()) {
                            if (getDataManger().getLeVerInfo(leScanDevices.getAddress().replaceAll(":", "")) != null) {
                                devices2.put(leScanDevices.getAddress(), leScanDevices);
                            }
                        }
                        unProBleInfoCallback.scanDeviceNotify(devices2);
                    } else {
                        unProBleInfoCallback.scanDeviceNotify(devices);
                    }
                }
            }

            @Override
            public void scanFail(String msg) {
                if (unProBleInfoCallback != null) {
                    unProBleInfoCallback.scanFail(msg);
                }
            }

            @Override
            public void onFFData(String mac, int rssi, byte[] data) {

            }
        };
    }

    /**
     * Internal fan-out: onScanNotify runs per result, onFFData per type-255 item, scanFail on
     * errors, and onScanTimeOut when a timer finishes.
     */
    public interface ScanListener {
        void onScanTimeOut();

        void onScanNotify();

        void scanFail(String msg);

        void onFFData(String mac, int rssi, byte[] data);
    }

    /**
     * The 16-bit mesh service UUIDs 0x1827 and 0x1828, written on the Bluetooth base UUID; service
     * data under each one classifies the device.
     */
    public static final UUID MESH_PROVISIONING_UUID = UUID.fromString("00001827-0000-1000-8000-00805F9B34FB");
    public static final UUID MESH_PROXY_UUID = UUID.fromString("00001828-0000-1000-8000-00805F9B34FB");
    /**
     * Returns without caching if the record, its bytes or miveRenCallback is missing. If the
     * callback returns a beacon object, it goes into the device.
     */
    private void cacheDevice(ScanResult scanResult,final int scanType) {
        ScanRecord scanRecord = scanResult.getScanRecord();
        if (scanRecord==null){
            return;
        }
        byte[] unProBeaconData = scanRecord.getBytes();
        if (unProBeaconData==null){
            return;
        }
        if (miveRenCallback==null){
            return;
        }
        Object proBeacon = miveRenCallback.getMeshBeacon(unProBeaconData);
        ExtendedBluetoothDevice dev;
        if (proBeacon==null){
            dev = new ExtendedBluetoothDevice(scanResult);
        }else {
            dev = new ExtendedBluetoothDevice(scanResult, proBeacon);
        }
        dev.setRssi(scanResult.getRssi());
        dev.setName(scanRecord.getDeviceName());

        // Moving a device keeps each address in at most one map, and the latest classification
        // wins; for example, a device seen first as unprovisioned and later as a proxy ends up
        // only in proxyDevices. Other scanType values change neither map.
        switch (scanType){
            case 0://unpro
                proxyDevices.remove(dev.getAddress());
                unProDevices.put(dev.getAddress(),dev);
                break;
            case 1://proxy
                proxyDevices.put(dev.getAddress(),dev);
                unProDevices.remove(dev.getAddress());
                break;
        }
    }
}
