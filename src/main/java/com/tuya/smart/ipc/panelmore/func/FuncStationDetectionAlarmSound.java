/*
 * Provides one clickable settings row that shows the station's current detection alarm sound. The
 * sound is read from the camera manager passed in at construction. The method returns an empty
 * list when no camera was given, and isSupport reports the camera's support for the setting.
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
 * 修改监测警报铃音
 */

public class FuncStationDetectionAlarmSound extends DevFunc {
    private ITuyaMqttCameraDeviceManager mTuyaCamera;

    public FuncStationDetectionAlarmSound(int id, ITuyaMqttCameraDeviceManager cameraInstance) {
        super(id);
        this.mTuyaCamera = cameraInstance;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_detection_alarm_audio;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        if (mTuyaCamera == null) {
            return new ArrayList<>();
        } else {
            String sound = mTuyaCamera.getStationDetectionAlarmAudio();
            String showName = sound;
            // Only the text after the last underscore is shown, so "a_b_c" displays as "c". A name
            // with no underscore is shown whole.
            if (sound.contains("_")){
                showName = sound.substring(sound.lastIndexOf("_") + 1);
            }
            List<IDisplayableItem> itemList = new ArrayList<>();
            // The subtitle joins the same label string used for the title directly to the shown
            // name, with no separator added.
            itemList.add(DelegateUtil.generateCheckClickItem(this.getId(),
                    context.getString(getNameResId()),
                    context.getString(R.string.ipc_detection_alarm_audio) + showName,
                    NormaItem.LOCATE.MIDDLE,
                    CheckClickItem.CHECK_STATUS.NONE,
                    true));
            return itemList;
        }
    }

    @Override
    public boolean isSupport() {
        return mTuyaCamera != null && mTuyaCamera.isSupportStationDetectionAlarmAudio();
    }
}
