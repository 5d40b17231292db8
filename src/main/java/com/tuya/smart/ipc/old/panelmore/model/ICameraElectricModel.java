package com.tuya.smart.ipc.old.panelmore.model;

import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;

import java.util.List;

/**
 * The camera's battery: its rows, and the low battery warning level, chosen first and then sent.
 */
public interface ICameraElectricModel {
    List<IDisplayableItem> getListShowData();

    void setLowPowerLevelValue(int value);

    void putElectricLowPowerLevelValue();

    int getLowPowerLevelValue();

    int getMaxElectricTip();

    int getMinElectricTip();
}
