/*
 * Abstract microservice contract that TyActivatorBtConfig finds through MicroServiceManager by
 * this class's name and forwards every call to. A concrete subclass must be registered under that
 * name; it carries the same five operations as ITyActivatorBtConfig without implementing that
 * interface.
 */
package com.tuya.smart.activator.core.api;

import com.tuya.smart.activator.core.api.callback.IbtConnectListener;
import com.tuya.smart.android.ble.api.BluetoothBondStateBean;
import com.tuya.smart.api.service.MicroService;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

public  abstract class TyActivatorBtConfigService extends MicroService {
    public abstract void queryDeviceBtInfo(String uuid, ITuyaResultCallback<BluetoothBondStateBean> callback);
    public abstract void  creatBtBond(String devId , IResultCallback callback);
    public abstract void removeBtBond(String devId , IResultCallback callback);
    public abstract boolean isBTCapabilitySupport(DeviceBean deviceBean);
    public abstract void doBTConnect(DeviceBean bean, final IbtConnectListener listener);

}
