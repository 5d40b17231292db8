package com.tuya.smart.ipc.old.panelmore.model;

import com.tuya.smart.camera.devicecontrol.mode.PIRMode;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;

import java.util.List;

/**
 * The camera's settings list: its entries, what a click on one does, and the device operations the
 * list starts (rename, remove, restart, PIR, motion tracking, firmware check).
 */
public interface ICameraSettingModel {
    List<IDisplayableItem> getListShowData();

    void onOperateClickItem(String id);

    String getDevId();

    String getUUID();

    String getDeviceName();

    void updateDeviceName();

    void renameTitle(String name);

    void removeDevice();

    void removeShareDevice();

    void restartDevice();

    int getPIRValue();

    void setPIRValue(PIRMode mode);

    void publishPIR();

    void enableMotionTracking(boolean enable);

    void checkVersion();

    void onResume();

    void onPause();
}
