/*
 * Offers the sound sensitivity choice as a titled group of two check rows, high and low. Each row
 * id is this class's id with the mode's enum name appended. onOperate strips that prefix off again
 * to look up the mode and send it to the device manager, so both methods must keep the same id
 * scheme. A row is checked when its mode's dp value ends with the manager's current value.
 */
package com.tuya.smart.ipc.old.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.SoundSensitivityMode;
import com.tuya.smart.camera.ui.old.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.camera.base.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

public class FuncSoundSensitivityMode extends DpFunc {
    public FuncSoundSensitivityMode(ITuyaMqttCameraDeviceManager mISyteNoCamera) {
        super(mISyteNoCamera);
    }

    @Override
    public String getDescribe(Context mContext) {
        return mContext.getString(R.string.ipc_sound_sensitivity_select);
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> sound = new ArrayList<>();
        sound.add(DelegateUtil.generateTitleItem("", getDescribe(context)));

        String[] funcName = {context.getString(R.string.ipc_sound_sensitivity_high), context.getString(R.string.ipc_sound_sensitivity_low)};
        SoundSensitivityMode[] modes = new SoundSensitivityMode[]{SoundSensitivityMode.HIGH, SoundSensitivityMode.LOW};

        // Three positions are listed but only the first two are used, so high is placed at START
        // and low at MIDDLE.
        NormaItem.LOCATE[] locates = {NormaItem.LOCATE.START, NormaItem.LOCATE.MIDDLE, NormaItem.LOCATE.END};
        String curValue = (String) getCurrentValue();
        for (int i = 0; i < funcName.length; i++) {
            sound.add(DelegateUtil.generateCheckItem(getId() + modes[i].name(), funcName[i], locates[i], modes[i].getDpValue().endsWith(curValue)));
        }
        return sound;
    }

    @Override
    Object getCurrentValue() {
        return mISyteNoCamera.getSoundSensitivityValue();
    }

    @Override
    public boolean isSupport() {
        return true;
    }

    @Override
    public String getId() {
        return "FuncSoundSensitivityMode";
    }

    @Override
    public void onOperate(String id, OPERATE_TYPE type, boolean value, Handler handler) {
        // Example: "FuncSoundSensitivityModeLOW" leaves "LOW", which SoundSensitivityMode.valueOf
        // turns into LOW. A suffix that names no constant makes valueOf throw
        // IllegalArgumentException.
        String mode = id.substring(getId().length(), id.length());
        mISyteNoCamera.setSoundSensitivity(SoundSensitivityMode.valueOf(mode));
    }

    @Override
    public int getNameResId() {
        return 0;
    }
}
