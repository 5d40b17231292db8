package com.tuya.smart.ipc.panelmore.model;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import java.util.List;

/** The contract of CameraMicSensitivitySettingModel as its presenter calls it. */
public interface ICameraMicSensitivityModel extends IPanelMoreModel {

    List<IDisplayableItem> getShowList();

    void onOperate(String id, ICameraFunc.OPERATE_TYPE operateType, boolean isCheck);
}
