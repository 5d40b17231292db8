package com.tuya.smart.activator.core.api;

import com.tuya.smart.activator.core.api.callback.IbtConnectListener;
import com.tuya.smart.android.ble.api.BluetoothBondStateBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * 提供蓝牙配网相关功能接口
 */
public interface ITyActivatorBtConfig {
    /**
     * 查询设备相关的蓝牙绑定状态
     */
    void queryDeviceBtInfo(String uuid, ITuyaResultCallback<BluetoothBondStateBean> callback);
    /**
     *创建蓝牙绑定
     */
    void  creatBtBond(String devId , IResultCallback callback);

    /**
     *移除蓝牙绑定
     */
    void removeBtBond(String devId , IResultCallback callback);

    /**
     *是否支持双模配网
     */
    boolean isBTCapabilitySupport(DeviceBean deviceBean);

    /**
     * 发起蓝牙建连
     */
    void doBTConnect(DeviceBean bean, final IbtConnectListener listener);

}
