package com.tuya.smart.netpool.view;

import com.tuya.smart.sdk.api.wifibackup.api.bean.BackupWifiBean;

import java.util.List;

/** The backup networks' editor: the current network and the list being edited. */
public interface IStandbyNetView {
    void setCurrentNet(BackupWifiBean current);

    void refreshRecyclerView(List<BackupWifiBean> backupList);

    void showOfflineDialog();
}
