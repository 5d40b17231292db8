/*
 * Shows the microphone sensitivity setting as one clickable row whose subtitle names the current
 * level. The camera's raw value is turned into a string and compared with the dp values of the
 * low, middle and high modes to pick a localized label.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.MicSensitivityMode;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class FuncVoiceMicSensitivity extends DevFunc {

    private ITuyaMqttCameraDeviceManager mTuyaCamera;


    public FuncVoiceMicSensitivity(int order, ITuyaMqttCameraDeviceManager tuyaCamera) {
        super(order);
        this.mTuyaCamera = tuyaCamera;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_device_mic_sensitivity;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        // Without a manager no row is produced, which keeps the string conversion below from
        // dereferencing null.
        if (mTuyaCamera == null) return new ArrayList<>();
        // Concatenation turns any value into its string form, so a null value becomes "null" and
        // an Integer 1 becomes "1". This is what lets it be compared with the string dp values.
        String supportMic = "" + mTuyaCamera.getMicSensitivityValue();
        // A value that matches none of the three modes, including "null", leaves the subtitle
        // empty.
        String title = "";
        if (MicSensitivityMode.LOW.getDpValue().equals(supportMic)) {
            title = context
                    .getString(R.string.ipc_settings_status_low);
        } else if (MicSensitivityMode.MIDDLE.getDpValue().equals(supportMic)) {
            title = context
                    .getString(R.string.ipc_settings_status_mid);
        } else if (MicSensitivityMode.HIGH.getDpValue().equals(supportMic)) {
            title = context
                    .getString(R.string.ipc_settings_status_high);
        }

        List<IDisplayableItem> list = new ArrayList<IDisplayableItem>();
        CheckClickItem checkClickItem = DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId()), title, NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true);
        list.add(checkClickItem);
        return list;
    }

    @Override
    public boolean isSupport() {
        return mTuyaCamera != null && mTuyaCamera.isSupportMicSensitivity();
    }

}
