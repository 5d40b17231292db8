/*
 * Offers high and low sound detection sensitivity below a title row and applies the choice through
 * setSoundSensitivity. Labels and SoundSensitivityMode options are index-aligned, and iterating
 * from the end lists low before high. Each row is checked when its dp value ends with the camera's
 * current sensitivity value. Item ids append the enum name to the func id, and onOperate strips it
 * to rebuild the enum. No handler message is sent.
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

/**
 * 声音侦测灵敏度
 * <br/>
 */
public class FuncChangeSoundSensitivity extends DpFunc {

    public FuncChangeSoundSensitivity(ITuyaMqttCameraDeviceManager tuyaCamera) {
        super(tuyaCamera);
    }

    @Override
    public String getId() {
        return "FuncChangeSoundSensitivity";
    }

    @Override
    public int getNameResId() {
        return 0;
    }

    @Override
    public String getDescribe(Context context) {
        // Reuses the motion sensitivity tips string as this screen's title text.
        return context.getString(R.string.ipc_motion_sensitivity_settings_tips);
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        // The title row always comes first, before any option rows.
        list.add(DelegateUtil.generateTitleItem("", getDescribe(context)));
        int[] nameInts = new int[]{R.string.ipc_settings_status_high, R.string.ipc_settings_status_low};
        SoundSensitivityMode[] options = new SoundSensitivityMode[]{SoundSensitivityMode.HIGH, SoundSensitivityMode.LOW};
        // The current value is read once and cast to String for the suffix match.
        String dpvalue = (String) mISyteNoCamera.getSoundSensitivityValue();
        for (int i = options.length - 1; i >= 0; i--) {
            // A suffix match counts as the current option, so an exact match also qualifies.
            if (options[i].getDpValue().endsWith(dpvalue)) {
                list.add(DelegateUtil.generateCheckItem(getId() + options[i].name(), context.getString(nameInts[i]), NormaItem.LOCATE.MIDDLE, true));
            } else {
                list.add(DelegateUtil.generateCheckItem(getId() + options[i].name(), context.getString(nameInts[i]), NormaItem.LOCATE.MIDDLE, false));
            }
        }
        return list;
    }

    @Override
    public boolean isSupport() {
        return mISyteNoCamera.isSupportSoundSensitivity();
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean isChecked, final Handler handler) {
        // For example, "FuncChangeSoundSensitivityLOW" yields "LOW", which maps to
        // SoundSensitivityMode.LOW.
        String valueDpModel = id.substring(getId().length());
        mISyteNoCamera.setSoundSensitivity(SoundSensitivityMode.valueOf(valueDpModel));
    }

    @Override
    Object getCurrentValue() {
        return mISyteNoCamera.getSoundSensitivityValue();
    }
}
