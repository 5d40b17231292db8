package com.tuya.smart.ipc.old.panelmore.model;

import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.base.func.ICameraFunc;

import java.util.List;

/**
 * The motion-monitor settings: the rows to show and what an operation on a row does.
 */
public interface IMotionMonitorModel {
    List<IDisplayableItem> getListShowData();

    void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean isPressed);

    String getDevId();
}
