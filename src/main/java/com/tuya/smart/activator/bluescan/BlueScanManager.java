/*
 * Runs a BLE scan for the requested device types and reports each newly seen device, with its
 * product name and icon, to an OnScanCallback. startBlueScan stores the types and the callback,
 * then starts the scan through the core kit's BLE operator. Each result is deduplicated by id
 * against mDiscoverDeviceList and then looked up through BlueScanBusiness; both the success and
 * failure paths end in addNewDevice, which calls deviceFound. Instances are created only through
 * init(). stopBlueScan stops the scan, clears the seen-device list and destroys the business
 * object.
 */
package com.tuya.smart.activator.bluescan;

import com.tuya.smart.activator.bluescan.api.OnScanCallback;
import com.tuya.smart.activator.bluescan.api.bean.TyDiscoverDeviceData;
import com.tuya.smart.activator.bluescan.bean.TyNewProductInfo;
import com.tuya.smart.activator.bluescan.utils.BlueScanCallbackOperator;
import com.tuya.smart.activator.core.api.TyActivatorDeviceCoreKit;
import com.tuya.smart.android.ble.api.LeScanSetting;
import com.tuya.smart.android.ble.api.ScanDeviceBean;
import com.tuya.smart.android.ble.api.ScanType;
import com.tuya.smart.android.ble.api.TuyaBleScanResponse;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 蓝牙扫描申明
 */
public class BlueScanManager {

    private final static String TAG = "BlueScanManager";

    /**
     * Holds the devices already reported in this scan and is used only for id-based deduplication;
     * stopBlueScan clears it.
     */
    private List<ScanDeviceBean> mDiscoverDeviceList = new ArrayList<>();

    private List<ScanType> mScanTypeList = new ArrayList<>();

    private BlueScanBusiness mBlueScanBusiness;

    private OnScanCallback mScanCallback;

    private BlueScanManager() {
        mBlueScanBusiness = new BlueScanBusiness();
    }

    /**
     * Each call returns a new manager with its own device list and business object, so state is
     * never shared between instances.
     */
    public static BlueScanManager init() {
        return new BlueScanManager();
    }

    /**
     * 开启发现功能
     *
     * @param scanTypeList 需扫描的设备类型
     * @param scanTimeout  扫描超时时间
     */
    public void startBlueScan(List<ScanType> scanTypeList, long scanTimeout, OnScanCallback scanCallback) {
        // Returns silently when there are no scan types or no BLE operator; the callback is then
        // not stored and never called.
        if (scanTypeList == null || scanTypeList.isEmpty() || TyActivatorDeviceCoreKit.getBleOperator() == null) return;
        mScanTypeList = scanTypeList;
        mScanCallback = scanCallback;

        L.d(TAG, "------------- startBlueScan --------------");
        TyActivatorDeviceCoreKit.getBleOperator().startLeScan(buildLeScanConfig(scanTimeout), new TuyaBleScanResponse() {
            @Override
            public void onResult(ScanDeviceBean deviceBean) {
                //设备扫描结果 ScanDeviceBean 中包含这次扫描得到的所有信息
                L.d(TAG, "scan device onResult: " + deviceBean.toString());

                // The device is added to the list before its product lookup starts, so repeat
                // results for the same id during the lookup are dropped.
                if (!isInListNow(deviceBean)) {
                    mDiscoverDeviceList.add(deviceBean);
                    getProductInfo(deviceBean);
                }
            }

            @Override
            public void onScanStart() {
                L.d(TAG, "onScanStart");
            }

            @Override
            public void onScanStop(String reason) {
                L.d(TAG, "onScanStop: " + reason);
                // When the scan stops, the stored callback is handed to
                // BlueScanCallbackOperator.clearScanManagerInstance.
                BlueScanCallbackOperator.INSTANCE.clearScanManagerInstance(mScanCallback);
            }
        });

    }

    /**
     * 关闭发现功能
     */
    public void stopBlueScan() {
        if (TyActivatorDeviceCoreKit.getBleOperator() != null) {
            TyActivatorDeviceCoreKit.getBleOperator().stopLeScan();
        }
        L.d(TAG, "------------- stopBlueScan --------------");
        // Because the list is cleared, a later startBlueScan on this instance reports the same
        // devices again.
        if (mDiscoverDeviceList != null) {
            mDiscoverDeviceList.clear();
            L.d(TAG, "------------- clearData --------------");
        }
        if (mBlueScanBusiness != null) {
            mBlueScanBusiness.onDestroy();
        }
    }


    private synchronized void addNewDevice(ScanDeviceBean deviceBean, String dName, String dIcon) {
        L.d(TAG, "addNewDevice: " + deviceBean.toString());

        TyDiscoverDeviceData discoverDeviceData = new TyDiscoverDeviceData(deviceBean, dName, dIcon);
        // mScanCallback is always set by this point, because lookups begin only from results of a
        // scan that startBlueScan started after storing the callback.
        mScanCallback.deviceFound(discoverDeviceData);
    }

    /**
     * 构建LeScanSetting配置
     *
     * @param timeout 需要配置的超时时间
     * @return 当前配置好的LeScanSetting
     */
    private LeScanSetting buildLeScanConfig(long timeout) {
        LeScanSetting.Builder builder = new LeScanSetting.Builder();
        builder.setRepeatFilter(true);
        // Timeouts below DEFAULT_TIMEOUT are raised to it: 30000 ms becomes 60000 ms, while 90000
        // ms is kept.
        timeout = timeout < DEFAULT_TIMEOUT ? DEFAULT_TIMEOUT : timeout;
        builder.setTimeout(timeout);
        for (ScanType scanType : mScanTypeList) {
            builder.addScanType(scanType);
        }
        L.d(TAG, "scanType List : " + mScanTypeList.size());
        return builder.build();
    }

    /**
     * 判断当前扫描到的设备是否已经在mDiscoverDeviceList列表中存在
     *
     * @param deviceBean 蓝牙扫描回调的最简单的实体
     * @return 是否在mDiscoverDeviceList 列表中存在
     */
    private boolean isInListNow(ScanDeviceBean deviceBean) {
        if (mDiscoverDeviceList == null || mDiscoverDeviceList.isEmpty()) {
            return false;
        }
        // Beans with a null or empty id are never treated as duplicates, so each such result is
        // added and looked up again.
        if (deviceBean != null && deviceBean.getId() != null && !deviceBean.getId().isEmpty()) {
            for (ScanDeviceBean deviceBean1 : mDiscoverDeviceList) {
                if (deviceBean.getId().equals(deviceBean1.getId())) {
                    return true;
                }
            }
        }
        return false;
    }

    private void getProductInfo(ScanDeviceBean deviceBean) {
        mBlueScanBusiness.getProductInfo(deviceBean, new Business.ResultListener<TyNewProductInfo>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, TyNewProductInfo tyNewProductInfo, String apiName) {
                L.d(TAG, "onFailure: " + businessResponse.getErrorMsg());
                // A failed lookup still reports the device, with an empty name and icon.
                addNewDevice(deviceBean, "","");
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, TyNewProductInfo tyNewProductInfo, String apiName) {
                L.d(TAG, "onSuccess: " + tyNewProductInfo.toString());
                addNewDevice(deviceBean, tyNewProductInfo.getName(), tyNewProductInfo.getIcon());
            }
        });
    }

    /**
     * Sets the lower bound for the scan timeout, 60000 ms.
     */
    public static final int DEFAULT_TIMEOUT = 60 * 1000;

}
