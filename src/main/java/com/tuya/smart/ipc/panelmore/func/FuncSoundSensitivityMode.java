/*
 * Builds a sound sensitivity picker with two choices, HIGH and LOW: a title row, then two check
 * rows. A row is checked when its mode's getDpValue() ends with the current value from
 * getSoundSensitivityValue(). Each row key is getId() plus the enum constant's name, which
 * onOperate turns back into a SoundSensitivityMode. isSupport always returns true, and getDescribe
 * uses its own string because getNameResId returns 0.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.SoundSensitivityMode;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class FuncSoundSensitivityMode extends DpFunc {

    public FuncSoundSensitivityMode(ITuyaMqttCameraDeviceManager mISyteNoCamera) {
        super(mISyteNoCamera);
    }

    @Override
    Object getCurrentValue() {
        return mISyteNoCamera.getSoundSensitivityValue();
    }

    @Override
    public String getDescribe(Context context) {
        return context.getString(R.string.ipc_sound_sensitivity_select);
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> listItems = new ArrayList<>();
        listItems.add(DelegateUtil.generateTitleItem("", getDescribe(context)));

        // dpName and evnMode are read at the same index, so their entries must stay in the same
        // order.
        String[] dpName = {
                context.getString(R.string.ipc_sound_sensitivity_high),
                context.getString(R.string.ipc_sound_sensitivity_low),
        };

        SoundSensitivityMode[] evnMode = new SoundSensitivityMode[]{
                SoundSensitivityMode.HIGH,
                SoundSensitivityMode.LOW,
        };
        // The loop only runs for i = 0 and 1, so the first row takes START and the second MIDDLE.
        NormaItem.LOCATE[] locate = new NormaItem.LOCATE[]{
                NormaItem.LOCATE.START,
                NormaItem.LOCATE.MIDDLE,
                NormaItem.LOCATE.END,
        };
        // The cast requires the device value to be a String.
        String currentValue = (String) getCurrentValue();
        for (int i = 0; i < 2; i++) {
            // Matching is by suffix, not by equality: a row is checked when its mode's data point
            // value ends with currentValue.
            listItems.add(DelegateUtil.generateCheckItem(getId() + evnMode[i].name(), dpName[i], locate[i], evnMode[i].getDpValue().endsWith(currentValue)));
        }
        return listItems;
    }

    @Override
    public boolean isSupport() {
        return true;
    }

    @Override
    public int getNameResId() {
        return 0;
    }

    @Override
    public String getId() {
        return "FuncSoundSensitivityMode";
    }

    @Override
    public void onOperate(String key, ICameraFunc.OPERATE_TYPE type, boolean open, Handler mHandler) {
        // The key "FuncSoundSensitivityModeHIGH" gives "HIGH", and valueOf maps it to
        // SoundSensitivityMode.HIGH; a name that matches no constant makes valueOf throw
        // IllegalArgumentException.
        String mode = key.substring(getId().length(), key.length());
        mISyteNoCamera.setSoundSensitivity(SoundSensitivityMode.valueOf(mode));
    }
}
