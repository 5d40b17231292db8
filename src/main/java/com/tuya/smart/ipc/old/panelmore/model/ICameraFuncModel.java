package com.tuya.smart.ipc.old.panelmore.model;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.devicecontrol.mode.NightStatusMode;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;

import java.util.List;

/**
 * The camera's basic settings: the rows to show, the entry behind a row, and the night mode choice.
 */
public interface ICameraFuncModel {
    List<IDisplayableItem> getListShowData();

    ICameraFunc getCameraFuncById(String id);

    void chooseNightMode(NightStatusMode mode);

    String getDevId();
}
