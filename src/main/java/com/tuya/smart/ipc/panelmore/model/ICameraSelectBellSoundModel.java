package com.tuya.smart.ipc.panelmore.model;

import android.os.Handler;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.devicecontrol.mode.DoorBellRingSoundsMode;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import java.util.List;

/** The contract of CameraSelectBellSoundModel as its presenter calls it. */
public interface ICameraSelectBellSoundModel extends IPanelMoreModel {

    void choiceRingSongs(DoorBellRingSoundsMode doorBellRingSoundsMode, Handler handler);

    List<IDisplayableItem> getListShowData();

    void onOperate(String funcId, ICameraFunc.OPERATE_TYPE type, boolean isChecked);
}
