package com.tuya.smart.ipc.panelmore.model;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import java.util.List;

/** The contract of CameraTalkModeModel as its presenter calls it. */
public interface ICameraTalkModeModel {

    List<IDisplayableItem> getListShowData();

    void updateDuplex(int mode);

    void onOperate(String tag, ICameraFunc.OPERATE_TYPE type, boolean checked);
}
