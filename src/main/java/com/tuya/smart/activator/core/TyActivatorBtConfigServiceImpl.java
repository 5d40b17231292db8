/*
 * Pairs a device over classic Bluetooth. doBTConnect checks the device bean and its Bluetooth
 * capability, then queries the device's Bluetooth state and creates a bond with the reported MAC.
 * Bond creation and removal go to the core kit's BLE operator, and the state query goes to its BLE
 * manager. Every failure is reported through the listener's error callback, and only a successful
 * bond reaches success.
 */
package com.tuya.smart.activator.core;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.activator.core.api.TyActivatorBtConfigService;
import com.tuya.smart.activator.core.api.TyActivatorDeviceCoreKit;
import com.tuya.smart.activator.core.api.callback.IbtConnectListener;
import com.tuya.smart.android.ble.api.BluetoothBondStateBean;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.utils.TuyaBleUtil;
import com.tuya.smart.home.sdk.bean.DeviceBizPropBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

public class TyActivatorBtConfigServiceImpl extends TyActivatorBtConfigService {
    private String TAG = TyActivatorBtConfigServiceImpl.class.getSimpleName();

    /**
     * All local failures in doBTConnect report this single code, so callers tell them apart only
     * by the message. Errors from the state query or from bonding pass on their own codes instead.
     */
    private String btErrorCode = "04010402";

    @Override
    public void creatBtBond(String mac, IResultCallback iTuyaResultCallback) {
        TyActivatorDeviceCoreKit.INSTANCE.getBleOperator().createBond(mac, iTuyaResultCallback);
    }

    @Override
    public void removeBtBond(String mac, IResultCallback iTuyaResultCallback) {
        TyActivatorDeviceCoreKit.INSTANCE.getBleOperator().removeBond(mac, iTuyaResultCallback);
    }

    @Override
    public void doBTConnect(DeviceBean deviceBean, final IbtConnectListener ibtConnectListener) {
        if (null == deviceBean) {
            ibtConnectListener.error(btErrorCode, "doBTConnect deviceBean null");
            return;
        }

        // 是否能力集支持,固件是否支该蓝牙配对功能
        try {
            if (!isBTCapabilitySupport(deviceBean)) {
                ibtConnectListener.error(btErrorCode, "isBTCApabilitySupport false");
                return;
            }
        } catch (Exception e) {
            ibtConnectListener.error(btErrorCode, "isBTCApabilitySupport exception" + e.toString());
            return;
        }

        if (TextUtils.isEmpty(deviceBean.devId)) {
            ibtConnectListener.error(btErrorCode,"devicebean devid null");
            return;
        }

        queryDeviceBtInfo(deviceBean.devId, new ITuyaResultCallback<BluetoothBondStateBean>() {
            @Override
            public void onSuccess(BluetoothBondStateBean result) {
                // A null result and an empty MAC both report the same message, so the two cases
                // look the same to the listener.
                if (null == result) {
                    ibtConnectListener.error(btErrorCode, "Bt info error bean null");
                    return;
                }
                if (TextUtils.isEmpty(result.mac)) {
                    ibtConnectListener.error(btErrorCode, "Bt info error bean null");
                    return;
                }
                // A device that is already paired counts as a failure, so the bond is never
                // created twice.
                if (result.pair) {
                    ibtConnectListener.error(btErrorCode, "Bt is already pair");
                    return;
                }

                String res = "配对的Bt信息:" + JSON.toJSONString(result);

                // Bonding is the last step. Its outcome goes straight to the listener, with the
                // error code and message unchanged.
                creatBtBond(result.mac, new IResultCallback() {
                    @Override
                    public void onError(String code, String msg) {
                        ibtConnectListener.error(code, msg);
                    }

                    @Override
                    public void onSuccess() {
                        ibtConnectListener.success();
                    }
                });
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                ibtConnectListener.error(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void queryDeviceBtInfo(String devId, ITuyaResultCallback<BluetoothBondStateBean> iTuyaResultCallback) {
        TyActivatorDeviceCoreKit.INSTANCE.getBleManager().getBluetoothState(devId, iTuyaResultCallback);
    }

    @Override
    public boolean isBTCapabilitySupport(DeviceBean deviceBean) {
        if (null == deviceBean) {
            L.w(TAG, "deviceBean is null");
            return false;
        }
        DeviceBizPropBean bizPropBean = deviceBean.getDeviceBizPropBean();
        if (null == bizPropBean) {
            L.w(TAG, "bizPropBean is null");
            return false;
        }
        L.v(TAG, deviceBean.getDevId() + " BluetoothCapability = " + bizPropBean.getBluetoothCapability());
        // bit 6 of the bluetooth capability marks support for this pairing
        return TuyaBleUtil.parseBleDeviceCapability(bizPropBean.getBluetoothCapability(), 6);
    }
}
