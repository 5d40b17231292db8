/*
 * Builds a siren sound picker: a title row, then one check row for each value in
 * getSirenSoundRange(), with the row equal to getSirenSoundValue() checked. Row labels are taken
 * from the part of each value after its last underscore and resolved through getRingtoneName.
 * onOperate strips the getId() prefix from the clicked row key and posts the raw value, not the
 * label, to the Handler as message 10008.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class FuncSelectSirenSounds extends DpFunc {

    public FuncSelectSirenSounds(ITuyaMqttCameraDeviceManager syteNoCamera) {
        super(syteNoCamera);
    }

    @Override
    String getDescribe(Context context) {
        return context.getString(getNameResId());
    }

    @Override
    Object getCurrentValue() {
        return null;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        items.add(DelegateUtil.generateTitleItem("", getDescribe(context)));
        List<String> sirenSoundRange = mISyteNoCamera.getSirenSoundRange();
        for (int i = 0; i < sirenSoundRange.size(); i++) {
            String sound = sirenSoundRange.get(i);
            // The suffix starts empty, so a value with no underscore produces an empty suffix for
            // the label lookup.
            String currentSound = "";
            if (sound.contains("_")) {
                // Only the text after the last "_" is kept; for example "siren_3" gives "3" and
                // "a_b_2" gives "2".
                currentSound = sound.substring(sound.lastIndexOf("_") + 1);
            }
            // The key keeps the full raw value, while only the label uses the shortened suffix.
            items.add(DelegateUtil.generateCheckItem(getId() + sound, getRingtoneName(context, currentSound), NormaItem.LOCATE.MIDDLE, sound.equals(mISyteNoCamera.getSirenSoundValue())));
        }
        return items;
    }

    /**
     * Looks up a string resource by name at run time: suffix "3" searches for a resource named
     * ipc_ringtone_3 in the app package. getIdentifier returns 0 when no such resource exists, and
     * then the ipc_settings_siren_sound_item template formatted with "3" is returned.
     */
    public static String getRingtoneName(Context context, String currentSound) {
        String defaultResult = String.format(context.getString(R.string.ipc_settings_siren_sound_item), currentSound);
        String format = String.format("ipc_ringtone_%s", currentSound);
        int result = context.getResources().getIdentifier(format, "string", context.getPackageName());
        return result != 0 ? context.getString(result) : defaultResult;
    }

    @Override
    public boolean isSupport() {
        return mISyteNoCamera.isSupportSirenSound();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_siren_sound;
    }

    @Override
    public String getId() {
        return "FuncSirenSounds";
    }

    @Override
    public void onOperate(String key, ICameraFunc.OPERATE_TYPE type, boolean open, Handler mHandler) {
        Message message = new Message();
        message.what = 10008;
        // Cutting the "FuncSirenSounds" prefix off the key leaves the full device value that was
        // put there while building the rows.
        message.obj = key.substring(getId().length());
        mHandler.sendMessage(message);
    }
}
