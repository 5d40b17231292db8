package com.tuya.smart.ipc.old.panelmore.model;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;

import java.util.List;

/**
 * The talk mode choice: its rows, an operation on one, and the mode the device reported.
 */
public interface ITalkModeModel {
    List<IDisplayableItem> getListShowData();

    void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean isCheck);

    void updateDuplex(int talkType);

    void onDestroy();
}
