/*
 * Shows the doorbell ring volume as a title row plus a seek bar seeded with the device's current
 * volume. onOperate ignores id and isChecked and only sends empty message 10006 to the Handler.
 */
package com.tuya.smart.ipc.old.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.ui.old.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.base.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

public class FuncDoorBellRingVolume extends DpFunc {

    public FuncDoorBellRingVolume(ITuyaMqttCameraDeviceManager iSyteNoCamera) {
        super(iSyteNoCamera);
    }

    @Override
    public String getId() {
        return "FuncDoorBellRingVolume";
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_volume;
    }

    @Override
    public boolean isSupport() {
        return mISyteNoCamera.isSupportDoorBellRingVolume();
    }

    @Override
    public void onOperate(String id, OPERATE_TYPE operateType, boolean isChecked, Handler listener) {
        listener.sendEmptyMessage(10006);
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        // The manager returns an Object; the cast assumes an Integer, and unboxing throws if the
        // value is null.
        int volume = (Integer) mISyteNoCamera.getDoorBellRingVolume();
        list.add(DelegateUtil.generateTitleItem("", getDescribe(context)));
        list.add(DelegateUtil.generateSeekBarItem(getId(), volume));
        return list;
    }


    String getDescribe(Context context) {
        return context.getString(getNameResId());
    }

    @Override
    Object getCurrentValue() {
        return null;
    }
}
