package com.tuya.smart.ipc.panelmore.model;

import android.os.Handler;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.devicecontrol.mode.NightStatusMode;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import java.util.List;

/** The contract of CameraNightModeModel as its presenter calls it. */
public interface ICameraNightModeModel extends IPanelMoreModel {

    void chooseNightMode(NightStatusMode nightStatusMode, Handler handler);

    List<IDisplayableItem> getListShowData();

    void onOperate(String funcId, ICameraFunc.OPERATE_TYPE type, boolean isChecked);
}
