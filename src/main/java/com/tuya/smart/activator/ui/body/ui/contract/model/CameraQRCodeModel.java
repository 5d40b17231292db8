/*
 * Asks the device SDK to build a camera pairing QR code URL from the Wi-Fi name, password and
 * token. The URL or the error goes to the caller's callback.
 */
package com.tuya.smart.activator.ui.body.ui.contract.model;

import com.tuya.smart.activator.core.api.TyActivatorDeviceCoreKit;
import com.tuya.smart.activator.relation.api.callback.IDataCallBack;
import com.tuya.smart.home.sdk.builder.TuyaCameraActivatorBuilder;
import com.tuya.smart.sdk.api.ITuyaCameraDevActivator;
import com.tuya.smart.sdk.api.ITuyaSmartCameraActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;

public class CameraQRCodeModel implements ICameraQRCodeModel {
    @Override
    public void createQRCodeUrl(String ssid, String passwd, String token, IDataCallBack callBack) {
        ITuyaCameraDevActivator mTuyaActivator = TyActivatorDeviceCoreKit.INSTANCE.getActivatorInstance().newCameraDevActivator(new TuyaCameraActivatorBuilder()
                .setSsid(ssid)
                .setPassword(passwd)
                .setToken(token)
                .setListener(new ITuyaSmartCameraActivatorListener() {
                    @Override
                    public void onQRCodeSuccess(String qrcodeUrl) {
                        callBack.onSuccess(qrcodeUrl);
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        callBack.onError(errorCode, errorMsg);
                    }

                    // Activation results are not passed on by this model; only the outcome of QR
                    // creation reaches the callback.
                    @Override
                    public void onActiveSuccess(DeviceBean devResp) {
                    }
                }));
        // The result reaches callBack through the listener registered above, not through a return
        // value.
        mTuyaActivator.createQRCode();
    }
}
