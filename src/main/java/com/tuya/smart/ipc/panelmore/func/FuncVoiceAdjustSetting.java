/*
 * Adds a single clickable entry for the device sound settings, with no status text and no check
 * mark. It is shown when the camera supports either speaker volume or microphone sensitivity, so
 * one of the two is enough.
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

public class FuncVoiceAdjustSetting extends DevFunc {

    private ITuyaMqttCameraDeviceManager mTuyaCamera;

    public FuncVoiceAdjustSetting(int order, ITuyaMqttCameraDeviceManager tuyaCamera) {
        super(order);
        this.mTuyaCamera = tuyaCamera;
    }

    @Override
    public String dynamicTypeName() {
        return "cameraSetting_soundCfgItem";
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_device_sound;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<IDisplayableItem>();
        // The empty subtitle and CHECK_STATUS.NONE leave the row with no value or check state. Its
        // id comes from DevFunc's getId.
        CheckClickItem checkClickItem = DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId()), "", NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true);
        list.add(checkClickItem);
        return list;
    }

    @Override
    public boolean isSupport() {
        // A null manager hides the entry instead of failing.
        return ((mTuyaCamera != null)
                && (mTuyaCamera.isSupportVoiceVolume() || mTuyaCamera.isSupportMicSensitivity()));
    }

}
