package com.tuya.smart.ipc.panelmore.model;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import java.util.List;

/** The contract of CameraMotionSensitivityModel as its presenter calls it. */
public interface ICameraMotionSensitivityModel extends IPanelMoreModel {

    List<IDisplayableItem> getListShowData();

    void onOperate(String funcId, ICameraFunc.OPERATE_TYPE type, boolean isChecked);
}
