package com.tuya.smart.ipc.panelmore.model;

import android.os.Handler;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import java.util.List;

/** The contract of CameraSelectSirenSoundModel as its presenter calls it. */
public interface ICameraSelectSirenSoundModel extends IPanelMoreModel {

    void choiceRingSongs(String ringSong, Handler handler);

    List<IDisplayableItem> getListShowData();

    void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean status);
}
