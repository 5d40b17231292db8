/*
 * Drives the sound detection on/off switch. isSupport and getCurrentValue guard against a missing
 * camera manager and read support and the switch state from it. getDisplayableItemClassType shows
 * one switch row whose checked state is read when the list is built, and onOperate writes the
 * toggled value back through enableSoundCheck.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class FuncBaseSoundCheck extends DpFunc {
    public FuncBaseSoundCheck(ITuyaMqttCameraDeviceManager syteNoCamera) {
        super(syteNoCamera);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_sound_detected_switch_settings;
    }

    @Override
    public boolean isSupport() {
        // Hidden when no camera manager is set; otherwise the manager's sound check support
        // decides.
        return mISyteNoCamera != null && mISyteNoCamera.isSupportSoundCheck();
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE operateType, boolean value, Handler handler) {
        // Every operate type forwards the boolean straight to enableSoundCheck, unlike the
        // click-only rows that post a message.
        mISyteNoCamera.enableSoundCheck(value);
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        // State is read at build time, so the switch shows whatever the camera reports when the
        // list is made.
        boolean selected = mISyteNoCamera.isSoundCheckOpen();
        List<IDisplayableItem> list = new ArrayList<>();
        IDisplayableItem switchItem = DelegateUtil.generateSwitchItem(
                getId(),
                context.getString(R.string.ipc_sound_detected_switch_settings),
                NormaItem.LOCATE.MIDDLE,
                selected
        );

        list.add(switchItem);
        return list;
    }


    @Override
    public String dynamicTypeName() {
        return "CameraSetting_soundDetectedItem";
    }

    @Override
    Object getCurrentValue() {
        // Null-guarded like isSupport, giving false without a manager; the boolean is autoboxed to
        // satisfy the Object return type.
        return mISyteNoCamera != null && mISyteNoCamera.isSoundCheckOpen();
    }

    @Override
    String getDescribe(Context context) {
        // No description text: the switch row shows its state through the selected flag.
        return null;
    }

    @Override
    public String getId() {
        // Fixed string id shared by the switch row and by callers that look the function up.
        return "FuncBaseSoundCheck";
    }
}
