package com.tuya.smart.ipc.old.panelmore.model;

import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.base.func.ICameraFunc;

import java.util.List;

/**
 * The sound detection settings: the rows to show and what an operation on a row does.
 */
public interface ISoundCheckModel {
    List<IDisplayableItem> getListShowData();

    void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean isPressed);
}
