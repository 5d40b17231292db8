package com.tuya.smart.ipc.panelmore.model;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.devicecontrol.mode.DoorBellRingMode;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import java.util.List;

/** The contract of CameraSettingChimeModel as its presenter calls it. */
public interface ICameraSettingChime extends IPanelMoreModel {

    void controlRingVolume(int progress);

    String getDevId();

    List<IDisplayableItem> getListShowData();

    int getRuntimeValue();

    int getVolumeProgress();

    void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean status);

    void onOpreateProgressChanged(String menuId, int progress);

    void removeRing(DoorBellRingMode mode);

    void setRuntimeValue(int value);
}
