package com.tuya.smart.activator.ui.body.ui.contract.model;

import com.tuya.smart.activator.relation.api.callback.IDataCallBack;

/** Makes the QR code that a camera reads the Wi-Fi and the pairing token from. */
public interface ICameraQRCodeModel {
    void createQRCodeUrl(String ssid, String passwd, String token, IDataCallBack callBack);
}
