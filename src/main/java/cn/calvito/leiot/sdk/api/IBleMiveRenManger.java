/*
 * Contract for a mesh network manager configured by a SigConfigInfo: initialization with
 * callbacks, connecting to a proxy node, provisioning scanned devices, network backup and restore,
 * key-value configuration, scene access and status notification. The void operations report their
 * outcome through IResultCallback or the dedicated callbacks, not through return values.
 */
package cn.calvito.leiot.sdk.api;

import android.content.Context;

import cn.calvito.leiot.data.ble.ExtendedBluetoothDevice;
import cn.calvito.leiot.data.config.SigConfigInfo;
import cn.calvito.leiot.sdk.api.callback.IResultCallback;
import cn.calvito.leiot.sdk.api.callback.miveren.IBleMiveRenSceneManger;
import cn.calvito.leiot.sdk.api.callback.miveren.IMiveRenBytesCallback;
import cn.calvito.leiot.sdk.api.callback.miveren.LeMiveRenAddDeviceCallback;
import cn.calvito.leiot.sdk.api.callback.miveren.LeMiveRenInitCallback;
import cn.calvito.leiot.sdk.api.callback.miveren.LeMiveRenStatusChangeCallback;

import java.util.HashMap;
import java.util.List;

public interface IBleMiveRenManger {

    String getVersion();

    String getAppKey();

    String getNetKey();

    /**
     * 重载方式 初始化
     */
    void initPlugin(Context context, SigConfigInfo configInfo, IMiveRenBytesCallback iMiveRenBytesCallback, LeMiveRenInitCallback miveRenInitCallback);

    /**
     * Same as the first overload but without a bytes callback.
     */
    void initPlugin(Context context, SigConfigInfo configInfo, LeMiveRenInitCallback miveRenInitCallback);

    @Deprecated
    void initPlugin(Context context, LeMiveRenInitCallback miveRenInitCallback);

    /**
     * 接收处理 ble 蓝牙数据
     */
    void receivedBleDeviceDatas(int src, byte[] data);

    @Deprecated
    void startConnectProxyNode(ExtendedBluetoothDevice device);

    /**
     * Unlike the deprecated overload, reports its outcome through the callback.
     */
    void startConnectProxyNode(ExtendedBluetoothDevice device, IResultCallback iResultCallback);


    void startProvisionDevices(final List<ExtendedBluetoothDevice> devices, LeMiveRenAddDeviceCallback miveRenAddDeviceCallback);

    void stopScan();


    /**
     * Returns the network as a map of the same type that restoreDataByBackUpJsonV1 takes, so the
     * two form a backup and restore pair.
     */
    HashMap<String, Object> getCurNetWorkBackUpV1();

    void restoreDataByBackUpJsonV1(HashMap<String, Object> backUpMaps);

    /**
     * 配置信息
     */
    void config(String key, Object value, IResultCallback iResultCallback);

    Object getConfig(String key);

    IBleMiveRenSceneManger getSigSceneManger();

    void setStatusChangeListener(LeMiveRenStatusChangeCallback statusChangeListener);

    void resetNetWork(IResultCallback iResultCallback);

    void autoConnectProxyNode(int delay, IResultCallback iResultCallback);

    void queryAllGroup();
}
