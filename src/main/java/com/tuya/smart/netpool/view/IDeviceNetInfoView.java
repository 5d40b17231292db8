package com.tuya.smart.netpool.view;

import com.tuya.smart.sdk.api.wifibackup.api.bean.CurrentWifiInfoBean;

/** A device's network screen: its Wi-Fi or its wired network, or that it is offline. */
public interface IDeviceNetInfoView {
    void showOfflineDialog();

    void showWifiInfo(CurrentWifiInfoBean info);

    void showWiredNetwork(CurrentWifiInfoBean info);
}
