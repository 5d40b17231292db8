package com.tuya.smart.ipc.panelmore.model;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import java.util.List;

/** The contract of CameraOnvifModel as its presenter calls it. */
public interface ICameraOnvifModel extends IPanelMoreModel {

    List<IDisplayableItem> getShowList();

    void onOperateClickItem(String funcId, ICameraFunc.OPERATE_TYPE type, boolean isChecked);

    void openOnVif();
}
