/*
 * Gives callers one shared object for Bluetooth pairing work. A lazily built singleton looks up
 * the registered TyActivatorBtConfigService once, in its constructor, and each interface method
 * forwards to it. When that lookup found nothing, the callback methods report btErrorCode with a
 * message, the capability check answers false, and the connect call returns without touching the
 * listener.
 */
package com.tuya.smart.activator.core.api;

import com.tuya.smart.activator.core.api.callback.IbtConnectListener;
import com.tuya.smart.android.ble.api.BluetoothBondStateBean;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

/**
 *蓝牙配网服务类
 */
public class TyActivatorBtConfig implements ITyActivatorBtConfig{

    private static TyActivatorBtConfig mInstance = null;
    /**
     * Fixed error code passed to the callbacks' onError whenever the service lookup returned null.
     */
    private String btErrorCode = "04010402";
    private String TAG = "TyActivatorBtConfig";
    private TyActivatorBtConfigService tyActivatorBtConfigService;
    private TyActivatorBtConfig(){
        // The lookup runs only once, because the constructor runs only for the first instance and
        // the field is never reassigned afterwards. A service registered later is therefore not
        // picked up by this instance.
        tyActivatorBtConfigService = (TyActivatorBtConfigService) MicroServiceManager.getInstance().findServiceByInterface(TyActivatorBtConfigService.class.getName());
    }
    public static TyActivatorBtConfig getInstance() {
        if (mInstance == null) {
            synchronized (TyActivatorBtConfig.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each building an instance.
                if (mInstance == null) {
                    mInstance = new TyActivatorBtConfig();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void queryDeviceBtInfo(String uuid, ITuyaResultCallback<BluetoothBondStateBean> callback) {
        if (tyActivatorBtConfigService != null) {
            tyActivatorBtConfigService.queryDeviceBtInfo(uuid, callback);
        }else {
            callback.onError(btErrorCode, "tyActivatorBtConfigService is null");
        }
    }

    @Override
    public void creatBtBond(String devId, IResultCallback callback) {
        if (tyActivatorBtConfigService != null) {
            tyActivatorBtConfigService.creatBtBond(devId,callback);
        }else {
            callback.onError(btErrorCode , "tyActivatorBtConfigService is null");
        }
    }

    @Override
    public void removeBtBond(String devId, IResultCallback callback) {
        if (tyActivatorBtConfigService != null) {
            tyActivatorBtConfigService.removeBtBond(devId,callback);
        }else {
            callback.onError(btErrorCode , "tyActivatorBtConfigService is null");
        }
    }

    @Override
    public boolean isBTCapabilitySupport(DeviceBean deviceBean) {
        // Starts as false so that a missing service reads as no support.
        boolean support = false;
        if (tyActivatorBtConfigService != null) {
             support =  tyActivatorBtConfigService.isBTCapabilitySupport(deviceBean);
        }
        return support;
    }

    @Override
    public void doBTConnect(DeviceBean bean, final IbtConnectListener listener) {
        // With no service nothing is called, so the listener receives neither a result nor an
        // error.
        if (tyActivatorBtConfigService != null) {
            tyActivatorBtConfigService.doBTConnect(bean,listener);
        }
    }
}
