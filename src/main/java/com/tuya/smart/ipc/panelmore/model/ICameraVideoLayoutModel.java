package com.tuya.smart.ipc.panelmore.model;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.devicecontrol.mode.VideoLayoutMode;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import java.util.List;

/** The contract of CameraVideoLayoutModel as its presenter calls it. */
public interface ICameraVideoLayoutModel extends IPanelMoreModel {

    void chooseVideoLayoutMode(VideoLayoutMode mode);

    List<IDisplayableItem> getListShowData();

    void onOperate(String tag, ICameraFunc.OPERATE_TYPE type, boolean checked);
}
