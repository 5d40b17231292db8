package com.tuya.smart.activator.bluescan.ui.viewcallback;

import com.tuya.smart.activator.bluescan.api.bean.TyDiscoverDeviceData;

import java.util.List;

/** The Bluetooth scan page's list as its pairing presenters drive it: the found devices, a row's pairing state, the Wi-Fi. */
public interface IBlueScanDeviceView {
    List<TyDiscoverDeviceData> getAllData();

    void isFindDevice(TyDiscoverDeviceData deviceBean);

    /** Marks the devices as waiting for their turn (another device is being added). */
    void processDeviceStatus(List<TyDiscoverDeviceData> devices);

    void startDeviceActivate(List<TyDiscoverDeviceData> devices);

    void startAllDeviceActivate();

    void stopAllActivate();

    void activateSuccess(int position);

    void activateFailure(int position, String error);

    void activateCanRetry(int position, String error);

    void activateCancel(int position);

    void activateByMultBle(int position, String tip);

    void showNextBtn();

    String getWifiName();

    String getWifiPwd();

    String getToken();

    void resetWifiNamePwdAndToken();
}
