package com.tuya.smart.ipc.panelmore.contract;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.panelmore.model.IPanelMoreModel;

import java.util.List;

/** The privacy zone screen: its switch and the row that opens the zones' editor. */
public interface CameraPrivacyZoneContract {

    interface Model extends IPanelMoreModel {
        List<IDisplayableItem> getListShowData();

        void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean status);
    }
}
