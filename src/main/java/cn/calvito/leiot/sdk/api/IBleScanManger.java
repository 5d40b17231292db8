/*
 * Contract for BLE scanning: custom-data scans and scans for provisioned or unprovisioned devices,
 * each reporting through a callback, plus scan state, stopping, LeVerInfo lookup by MAC and cache
 * clearing.
 */
package cn.calvito.leiot.sdk.api;

import cn.calvito.leiot.data.ble.LeVerInfo;
import cn.calvito.leiot.sdk.api.callback.IBleInitMiveRenCallback;
import cn.calvito.leiot.sdk.api.callback.IBleScanBleInfoCallback;
import cn.calvito.leiot.sdk.api.callback.IBleScanUnProCallback;
import cn.calvito.leiot.sdk.api.callback.miveren.IBleMiveRenScanCallback;

public interface IBleScanManger {

    /**
     * Reports whether a scan is in progress.
     */
    boolean isScan();

    /**
     * 停止扫描
     */
    void stopScan();

    /**
     * 使用mac地址作为key,获取版本信息
     */
    @Deprecated
    LeVerInfo getLeVerInfoByMac(String mac);

    @Deprecated
    void setLeVerInfoByMac(String mac, LeVerInfo leVerInfo);

    /**
     * Registers an IBleInitMiveRenCallback, separate from the callbacks passed to each scan.
     */
    void setIBleInitMiveRenCallback(IBleInitMiveRenCallback bleInitMiveRenCallback);


    /**
     * 开始扫描 自定义蓝牙数据
     *
     * @param timeout  扫描超时时间
     * @param callback 扫描回调
     */
    void startScanBleInfo(Integer timeout, IBleScanBleInfoCallback callback);


    /**
     * 扫描 未入网设备
     */
    @Deprecated
    void startScanUnProSigBleInfo(Integer outTime, boolean advertise, IBleScanUnProCallback iBleScanUnProCallback);


    /**
     * Deprecated like the unprovisioned-device scan above; the IBleMiveRenScanCallback overload
     * replaces it.
     */
    @Deprecated
    void startScanProSigBleInfo(Integer outTime, boolean advertise, IBleScanUnProCallback iBleScanProCallback);
    /**
     * 扫描 未入网设备
     */
    void startScanUnProSigBleInfo(Integer outTime, boolean advertise, IBleMiveRenScanCallback iBleScanUnProCallback);


    /**
     * Non-deprecated counterpart for provisioned devices, taking the same timeout and advertise
     * flag as the unprovisioned scan.
     */
    void startScanProSigBleInfo(Integer outTime, boolean advertise, IBleMiveRenScanCallback iBleScanProCallback);

    //清空所有缓存
    void clearAllCacheData();
}
