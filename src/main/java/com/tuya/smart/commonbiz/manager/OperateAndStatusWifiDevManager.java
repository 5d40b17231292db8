/*
 * Manages a device reached through the general device instance. It creates that instance by devId,
 * registers itself as its listener and publishes dps through it. onDestroy unregisters the
 * listener and then destroys the instance.
 */
package com.tuya.smart.commonbiz.manager;

import com.tuya.smart.commonbiz.api.OnDeviceStatusListener;
import com.tuya.smart.commonbiz.utils.DeviceCoreProxy;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * WifiDeviceBean操作发布管理类
 *
 */
public class OperateAndStatusWifiDevManager extends OperateAndStatusDevManager {

    private static final String TAG = "OperateAndStatusDevManager";
    private ITuyaDevice mTuyaDevice;

    public OperateAndStatusWifiDevManager(DeviceBean deviceBean, OnDeviceStatusListener listener) {
        super(deviceBean, listener);
        // Created before register, which uses it, so device callbacks pass through the base class
        // to the listener.
        mTuyaDevice = DeviceCoreProxy.newDeviceInstance(deviceBean.getDevId());
        register(deviceBean);
    }

    @Override
    public void onDestroy() {
        mTuyaDevice.unRegisterDevListener();
        mTuyaDevice.onDestroy();
    }

    @Override
    public void publishDps(String command, IResultCallback callback) {
        mTuyaDevice.publishDps(command, callback);
    }

    @Override
    protected void register(DeviceBean bean) {
        mTuyaDevice.registerDevListener(this);
    }
}
