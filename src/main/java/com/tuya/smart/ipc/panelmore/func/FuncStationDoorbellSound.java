/*
 * Provides one clickable settings row that shows the station doorbell's current ringtone,
 * following the same steps as FuncStationDetectionAlarmSound. The ringtone is read from the camera
 * manager given at construction. The method returns an empty list when no camera was given, and
 * isSupport reports the camera's ringtone support.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * station 门铃铃声设置
 */

public class FuncStationDoorbellSound extends DevFunc {
    private ITuyaMqttCameraDeviceManager mTuyaCamera;

    public FuncStationDoorbellSound(int id, ITuyaMqttCameraDeviceManager cameraInstance) {
        super(id);
        this.mTuyaCamera = cameraInstance;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_doorbell_ringtone;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        if (mTuyaCamera == null) {
            return new ArrayList<>();
        }
        String sound = mTuyaCamera.getStationDoorbellRingtone();
        String showName = sound;
        // Only the text after the last underscore is shown, so "x_y" displays as "y". A name
        // without an underscore is shown whole.
        if (sound.contains("_")){
            showName = sound.substring(sound.lastIndexOf("_") + 1);
        }
        List<IDisplayableItem> itemList = new ArrayList<>();
        // The subtitle is the ringtone label string followed directly by the shown name.
        itemList.add(DelegateUtil.generateCheckClickItem(this.getId(),
                context.getString(getNameResId()),
                context.getString(R.string.ipc_doorbell_ringtone_ringtones) + showName,
                NormaItem.LOCATE.MIDDLE,
                CheckClickItem.CHECK_STATUS.NONE,
                true));
        return itemList;
    }

    @Override
    public boolean isSupport() {
        return mTuyaCamera != null && mTuyaCamera.isSupportStationDoorbellRingtone();
    }
}
