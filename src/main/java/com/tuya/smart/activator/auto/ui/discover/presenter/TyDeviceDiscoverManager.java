/*
 * Runs one shared discovery session that combines a Bluetooth scan and a lightning search,
 * collects each new device into beanList and posts it through DeviceScanSender. Bluetooth and
 * lightning results are deduplicated by UUID through discoverCacheMap, and a repeated UUID becomes
 * a lightning-support update instead of a new entry. popResponseView opens the discover screen
 * with beanList, and operateAdd or operateNotAdd record the user's answer, clear the cache and
 * decide whether a later pop is allowed. The isBlueStarting and isLightningStarting flags make
 * stop calls do nothing unless this class started that scan, and startScan stops and clears before
 * starting.
 */
package com.tuya.smart.activator.auto.ui.discover.presenter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import com.tuya.smart.activator.auto.ui.discover.activity.TyDeviceDiscoverActivity;
import com.tuya.smart.activator.auto.ui.discover.event.DeviceScanSender;
import com.tuya.smart.activator.bluescan.api.OnScanCallback;
import com.tuya.smart.activator.bluescan.api.TyBeaconService;
import com.tuya.smart.activator.bluescan.api.TyBlueScanDeviceManager;
import com.tuya.smart.activator.bluescan.api.TyDeviceBlueActiveTypeEnum;
import com.tuya.smart.activator.bluescan.api.bean.TyDiscoverDeviceData;
import com.tuya.smart.activator.config.api.IResponse;
import com.tuya.smart.activator.core.api.ITyLightningSearchManager;
import com.tuya.smart.activator.core.api.TyDeviceActivator;
import com.tuya.smart.activator.core.api.callback.IDataResponse;
import com.tuya.smart.activator.relation.api.TyActivatorRelationKit;
import com.tuya.smart.activator.ui.kit.utils.BluetoothUtils;
import com.tuya.smart.activator.ui.kit.utils.PermissionUtil;
import com.tuya.smart.android.ble.api.ScanType;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TyDeviceDiscoverManager {
    /**
     * Devices found in the current session, in arrival order. clearCache empties it, and while it
     * is empty popResponseView and most of operateNotAdd do nothing.
     */
    private List<TyDiscoverDeviceData> beanList;
    /**
     * Works as a set of seen UUIDs, with the same UUID as key and value. Bluetooth results without
     * a UUID are kept out of it.
     */
    private Map<String, String> discoverCacheMap;
    /**
     * Notified on each Bluetooth result. Each successful startBlueScan or startFilterQRTypeScan
     * replaces it.
     */
    private IResponse mBlueIResponse;
    private static final String TAG = "TyDeviceDiscoverManager";
    private volatile static TyDeviceDiscoverManager mInstance;
    private boolean isBlueStarting;
    private boolean isLightningStarting;
    private ITyLightningSearchManager mLightningSearchManager;
    private static final Long LIGHTNING_SERVER_TIMEOUT = 120L;
    /**
     * Multiplying by one keeps the client timeout equal to the server timeout, 120.
     */
    private static final Long LIGHTNING_CLIENT_TIMEOUT = LIGHTNING_SERVER_TIMEOUT * 1L;
    /**
     * Set by the Bluetooth-only entry points, where popResponseView allows one pop per start.
     * startScan and operateNotAdd clear it.
     */
    private boolean isOnlyBlueScan;
    private boolean hasOnlyPopBlue;
    /**
     * hasFirstPop is never cleared, so only the first combined-scan pop of this instance needs no
     * permission. Later pops need shouldSecondPop, which operateAdd and operateNotAdd set and
     * popResponseView consumes.
     */
    private boolean hasFirstPop;
    private boolean shouldSecondPop;
    /**
     * These two are set only in operateNotAdd and reset only by the constructor. Once the user
     * dismisses a Bluetooth or lightning device, startScan skips that scan for the rest of the
     * singleton's life.
     */
    private boolean hasPopBlueWhenNotAdd;
    private boolean hasPopLightningWhenNotAdd;
    /**
     * Evaluates to 120000 and is passed to every Bluetooth scan start.
     */
    private static final long BLUE_SCAN_TIMEOUT = 1000 * 60 * 2L;
    private OnScanCallback mOnScanCallback = new OnScanCallback() {
        @Override
        public void deviceFound(TyDiscoverDeviceData deviceScanInfo) {
            //判断UUID为空
            if (!TextUtils.isEmpty(deviceScanInfo.getUuid())) {
                // On the first sighting of a UUID the device is recorded and kept. A repeat is not
                // added again but is forwarded as a lightning-support update.
                if (!discoverCacheMap.containsKey(deviceScanInfo.getUuid())) {
                    discoverCacheMap.put(deviceScanInfo.getUuid(), deviceScanInfo.getUuid());
                    beanList.add(deviceScanInfo);
                } else {
                    L.d(TAG,"!discoverCacheMap.containsKey : "+deviceScanInfo.toString());
                    //更新闪连
                    DeviceScanSender.sendLightningSupport(deviceScanInfo);
                }
            } else {
                // A result without a UUID is kept only if it has an id. It is not deduplicated, so
                // the same id can be added more than once.
                if (!TextUtils.isEmpty(deviceScanInfo.getId())) {
                    beanList.add(deviceScanInfo);
                }
            }
            // Every result, new or repeated, pings mBlueIResponse and is posted. The presenter
            // drops repeats by id or UUID.
            if (deviceScanInfo != null) {
                if (mBlueIResponse != null) {
                    mBlueIResponse.onResponse();
                }
                DeviceScanSender.sendConfigProcess(deviceScanInfo);
            }
        }
    };
    private TyBeaconService tyBeaconService;

    /**
     * Double-checked lazy singleton; the volatile field makes the constructed object fully visible
     * to other threads.
     */
    public static TyDeviceDiscoverManager getInstance() {
        if (mInstance == null) {
            synchronized (TyDeviceDiscoverManager.class) {
                if (mInstance == null) {
                    mInstance = new TyDeviceDiscoverManager();
                }
            }
        }
        return mInstance;
    }

    private TyDeviceDiscoverManager() {
        beanList = new ArrayList<>();
        discoverCacheMap = new HashMap<>();
        hasPopBlueWhenNotAdd = false;
        hasPopLightningWhenNotAdd = false;
    }

    /**
     * Returns true when uuid equals the devId of any device in the relation's device list.
     * Otherwise it also stops the lightning search, then returns false; an empty list always gives
     * false.
     */
    private boolean checkLightningScan(String uuid) {
        List<DeviceBean> DeviceBeans = TyActivatorRelationKit.INSTANCE.getRelation().getDeviceList();
        for (DeviceBean DeviceBean : DeviceBeans) {
            if (TextUtils.equals(uuid, DeviceBean.getDevId())) {
                return true;
            }
        }
        stopLightningScan();
        return false;
    }
    /**
     * The service is looked up only until one is found, and afterwards this returns early without
     * starting the scanner again. A failed lookup leaves the field null, so the next call retries.
     */
    private void startBeaconSearch() {
        if (tyBeaconService != null) {
            return;
        }

        tyBeaconService = (TyBeaconService) MicroServiceManager.getInstance().findServiceByInterface(TyBeaconService.class.getName());
        if (tyBeaconService == null) {
            return;
        }
        tyBeaconService.startBeaconScanner();
    }

    private void stopBeaconSearch() {
        if (tyBeaconService == null) {
            return;
        }
        tyBeaconService.stopBeaconScanner();
    }
    private synchronized void clearCache() {
        beanList.clear();
        discoverCacheMap.clear();
    }

    /**
     * The user accepted the pop, so the next pop is allowed and a fresh collection starts. With
     * nothing collected, shouldSecondPop stays unchanged.
     */
    public synchronized void operateAdd() {
        if (beanList.isEmpty()) {
            return;
        }
        shouldSecondPop = true;
        clearCache();
    }

    /**
     * The user dismissed the pop. Beacon search stops even when nothing was collected.
     */
    public synchronized void operateNotAdd() {
        stopBeaconSearch();
        if (beanList.isEmpty()) {
            return;
        }
        // In Bluetooth-only mode only the Bluetooth scan stops, and the cache is kept because
        // clearCache is not reached.
        if (isOnlyBlueScan) {
            stopBlueScan();
            isOnlyBlueScan = false;
            return;
        }

        List<TyDiscoverDeviceData> lightningList = new ArrayList<>();

        // Each dismissed device marks the scans it came from. Any listed Bluetooth-based type sets
        // the Bluetooth flag, and lightning support sets the lightning flag and queues the device
        // for cancelNewActive, so one device can set both.
        for (TyDiscoverDeviceData tyDiscoverDeviceData : beanList) {
            TyDeviceBlueActiveTypeEnum tyDeviceBlueActiveTypeEnum = tyDiscoverDeviceData.getLocalDeviceType();
            if (tyDeviceBlueActiveTypeEnum == TyDeviceBlueActiveTypeEnum.SINGLE_BLE ||
                    tyDeviceBlueActiveTypeEnum == TyDeviceBlueActiveTypeEnum.BLE_WIFI ||
                    tyDeviceBlueActiveTypeEnum == TyDeviceBlueActiveTypeEnum.MESH_GW ||
                    tyDeviceBlueActiveTypeEnum == TyDeviceBlueActiveTypeEnum.MESH_SUB ||
                    tyDeviceBlueActiveTypeEnum == TyDeviceBlueActiveTypeEnum.ZIGBEE_SUB ||
                    tyDeviceBlueActiveTypeEnum == TyDeviceBlueActiveTypeEnum.MIVEREN_SUB ||
                    tyDeviceBlueActiveTypeEnum == TyDeviceBlueActiveTypeEnum.BLE_CAT1
            ) {
                hasPopBlueWhenNotAdd = true;
            }
            if (tyDiscoverDeviceData.supportLightning()) {
                hasPopLightningWhenNotAdd = true;
                lightningList.add(tyDiscoverDeviceData);
            }
        }
        // A scan with no dismissed device keeps running and a later pop is allowed. Example: on a
        // first dismissal of only a SINGLE_BLE device without lightning support, Bluetooth stops,
        // lightning keeps searching and shouldSecondPop becomes true.
        if (hasPopBlueWhenNotAdd) {
            stopBlueScan();
        } else {
            shouldSecondPop = true;
        }

        if (hasPopLightningWhenNotAdd) {
            stopLightningScan();
        } else {
            shouldSecondPop = true;
        }
        if (mLightningSearchManager != null && !lightningList.isEmpty()) {
            mLightningSearchManager.cancelNewActive(lightningList);
        }
        clearCache();
    }

    /**
     * Nothing opens while beanList is empty. In Bluetooth-only mode the screen opens once per
     * start call; otherwise it opens the first time and then once for each shouldSecondPop granted
     * by operateAdd or operateNotAdd.
     */
    public void popResponseView(Activity activity) {
        if (beanList.isEmpty() || activity == null) {
            return;
        }
        if (isOnlyBlueScan) {
            if (!hasOnlyPopBlue) {
                hasOnlyPopBlue = true;
                TyDeviceDiscoverActivity.startDiscoverAction(activity, beanList);
            }
        } else if (!hasFirstPop) {
            hasFirstPop = true;
            TyDeviceDiscoverActivity.startDiscoverAction(activity, beanList);
        } else if (shouldSecondPop) {
            shouldSecondPop = false;
            TyDeviceDiscoverActivity.startDiscoverAction(activity, beanList);
        }
    }

    /**
     * tyBeaconService is set only by startBeaconSearch, which this method calls first; nothing
     * happens if the service cannot be found.
     */
    public void startBeaconScan(IResponse response) {
        startBeaconSearch();
        // The full scan starts only when the beacon service reports a new beacon device.
        if (tyBeaconService != null && tyBeaconService.isFindNewBeaconDevice()) {
            startScan(response);
        }
    }

    public void startBlueScan(IResponse response) {
        startBlueScan(response, null);
    }

    public void startFilterQRTypeScan(IResponse iResponse) {
        // Stops and clears any running scans first, then re-arms the single pop of Bluetooth-only
        // mode.
        stopScan();
        isOnlyBlueScan = true;
        hasOnlyPopBlue = false;
        // Needs the same conditions as startBlueScan. If they fail nothing starts, but
        // isOnlyBlueScan stays set.
        if (BluetoothUtils.isSupportBluetooth() && BluetoothUtils.isBluetoothEnabled() && PermissionUtil.checkSinglePermission(Manifest.permission.ACCESS_FINE_LOCATION, TuyaSdk.getApplication())) {
            mBlueIResponse = iResponse;
            isBlueStarting = true;
            TyBlueScanDeviceManager.getInstance().startFilterQRTypeScan(BLUE_SCAN_TIMEOUT, mOnScanCallback);
        }
    }

    @SuppressLint("JavaChineseString")
    public void startLightningScan(IResponse callback) {
        L.d(TAG, "startLightningScan: ");
        // Router device ids take priority, and lightning device ids are used only when there are
        // none. If both are empty no search starts and isLightningStarting stays false.
        List<String> searchIds = new ArrayList<>();
        List<String> ids = TyActivatorRelationKit.INSTANCE.getRelation().getLigtningRouterDeviceIds();
        if ((!ids.isEmpty())) {//首先搜索子母关系UUID网关
            searchIds.addAll(ids);
        } else {
            List<String> subDevIds = TyActivatorRelationKit.INSTANCE.getRelation().getLightningDeviceIds();
            if (!subDevIds.isEmpty()) {//如果没有母网关，搜索子设备UUID
                searchIds.addAll(subDevIds);
            }
        }
        if (searchIds.isEmpty()){
            return;
        }else {
            isLightningStarting = true;
            // The search manager is created once and reused by later searches, operateNotAdd and
            // stopLightningScan.
            if (mLightningSearchManager == null) {
                mLightningSearchManager = TyDeviceActivator.INSTANCE.newTyLightningSearchManager();
            }
            L.d(TAG, "startLightningScan: searchIds = "+searchIds.toString());
            mLightningSearchManager.startNewSearch(searchIds, LIGHTNING_SERVER_TIMEOUT, LIGHTNING_CLIENT_TIMEOUT, new IDataResponse<TyDiscoverDeviceData>() {
                @Override
                public void onResponse(TyDiscoverDeviceData item) {
                    L.d(TAG, "Lightning onResponse: " + item.toString());
                    if(item==null){
                        return;
                    }
                    // The item's service id is matched against device ids. On no match the search
                    // stops (the second stop does nothing because the flag is already cleared) and
                    // activation for this item is cancelled.
                    if (!checkLightningScan(item.getServiceId())){
                        stopLightningScan();
                        List<TyDiscoverDeviceData> list = new ArrayList<>();
                        list.add(item);
                        mLightningSearchManager.cancelNewActive(list);
                        return;
                    }
                    // A known UUID is reported as a lightning-support update only if an entry in
                    // beanList holds that non-empty UUID; otherwise the item is dropped.
                    if (discoverCacheMap.containsKey(item.getUuid())) {
                        for (TyDiscoverDeviceData deviceBean : beanList) {
                            if (item.getUuid() != null && !item.getUuid().isEmpty() && item.getUuid().equals(deviceBean.getUuid())) {
                                DeviceScanSender.sendLightningSupport(item);
                                return;
                            }
                        }
                    } else {
                        // New lightning devices notify the callback given to this call, not
                        // mBlueIResponse.
                        discoverCacheMap.put(item.getUuid(), item.getUuid());
                        beanList.add(item);
                        if (callback != null) {
                            callback.onResponse();
                        }
                        DeviceScanSender.sendConfigProcess(item);
                    }

                }
            });
        }
    }

    /**
     * Bluetooth-only variant: it clears state and starts an all-type Bluetooth scan with no
     * lightning search.
     */
    public void startOnlyBlueScan(IResponse response) {
        stopScan();
        isOnlyBlueScan = true;
        hasOnlyPopBlue = false;
        startBlueScan(response);
    }

    public void startScan(IResponse callback) {
        // The null type array makes startBlueScan scan all types.
        startScan(callback, null);
    }
    public void stopBlueScan() {
        // Guarded by isBlueStarting, so repeated stops, or a stop after a start that failed its
        // checks, never reach the scan manager.
        if (isBlueStarting) {
            isBlueStarting = false;
            TyBlueScanDeviceManager.getInstance().stopBlueScan(mOnScanCallback);
        }
    }

    public void stopLightningScan() {
        if (isLightningStarting) {
            isLightningStarting = false;
            if (mLightningSearchManager != null) {
                mLightningSearchManager.stopSearch();
            }
        }
    }

    /**
     * Stopping also empties beanList and discoverCacheMap, so every start that calls this begins a
     * new session.
     */
    public void stopScan() {
        stopBlueScan();
        stopLightningScan();
        clearCache();
    }



    public void startBlueScan(IResponse iResponse, ScanType... scanTypeArr) {
        // Bluetooth support, Bluetooth enabled and fine location permission are all required.
        // Otherwise it returns silently and mBlueIResponse keeps its old value.
        if (!BluetoothUtils.isSupportBluetooth() || !BluetoothUtils.isBluetoothEnabled() || !PermissionUtil.checkSinglePermission(Manifest.permission.ACCESS_FINE_LOCATION, TuyaSdk.getApplication())) {
            return;
        }
        mBlueIResponse = iResponse;
        isBlueStarting = true;
        // A null or empty type array means an all-type scan; otherwise only the given types are
        // scanned.
        if (scanTypeArr == null || scanTypeArr.length == 0) {
            TyBlueScanDeviceManager.getInstance().startAllTypeScan(BLUE_SCAN_TIMEOUT, mOnScanCallback);
        } else {
            TyBlueScanDeviceManager.getInstance().startDIYTypeScan(BLUE_SCAN_TIMEOUT, mOnScanCallback, scanTypeArr);
        }
    }

    public void startScan(IResponse callback, ScanType... scanTypeArr) {
        // Cleared before stopScan so results are handled in combined mode. Each scan is skipped if
        // an earlier dismissal in operateNotAdd set its flag.
        isOnlyBlueScan = false;
        stopScan();
        L.d(TAG, "startScan: ");
        if (!hasPopBlueWhenNotAdd) {
            startBlueScan(callback, scanTypeArr);
        }
        if (!hasPopLightningWhenNotAdd) {
            startLightningScan(callback);
        }
    }
    
}
