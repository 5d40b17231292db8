package com.tuya.smart.ipc.panelmore.model;

import android.os.Handler;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.devicecontrol.mode.AntiFlickerMode;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import java.util.List;

/** The contract of CameraAntiFlickerModel as its presenter calls it. */
public interface ICameraAntiFlickerModel extends IPanelMoreModel {

    void chooseAntiFlickerMode(AntiFlickerMode mode, Handler handler);

    List<IDisplayableItem> getListShowData();

    void onOperate(String tag, ICameraFunc.OPERATE_TYPE type, boolean checked);
}
