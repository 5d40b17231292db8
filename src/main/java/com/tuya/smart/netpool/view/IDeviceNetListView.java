package com.tuya.smart.netpool.view;

import com.tuya.smart.sdk.api.wifibackup.api.bean.BackupWifiBean;

import java.util.List;

/** The Wi-Fi switch screen: the device's Wi-Fi and signal, its backup networks, the phone's Wi-Fi. */
public interface IDeviceNetListView {
    void setDeviceWifiView(String ssid, int signal);

    void setBackupWifiView(List<BackupWifiBean> backupList);

    void setPhoneWifiView(String ssid);

    void showOfflineDialog();
}
