package com.tuya.smart.ipc.panelmore.model;

import android.os.Handler;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.devicecontrol.mode.CameraWorkMode;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import java.util.List;

/** The contract of CameraWorkModeModel as its presenter calls it. */
public interface ICameraWorkModeModel extends IPanelMoreModel {

    void chooseWorkMode(CameraWorkMode mode, Handler handler);

    List<IDisplayableItem> getListShowData();

    void onOperate(String tag, ICameraFunc.OPERATE_TYPE type, boolean checked);
}
