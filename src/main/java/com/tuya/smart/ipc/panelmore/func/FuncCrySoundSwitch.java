/*
 * Builds the settings row for the cry-sound detection switch. isSupport gates the row on the
 * camera manager's capability flags. getDisplayableItemClassType turns the manager's current
 * on/off state into one switch item, and onOperate writes a toggle straight back through
 * enableCrySoundCheck.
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

public class FuncCrySoundSwitch extends DpFunc {

    public FuncCrySoundSwitch(ITuyaMqttCameraDeviceManager syteNoCamera) {
        super(syteNoCamera);
    }

    @Override
    public String getId() {
        return "FuncCrySoundSwitch";
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_cry_sound_detected_switch_settings;
    }

    @Override
    String getDescribe(Context context) {
        return null;
    }

    /**
     * The cry switch's own capability is the base result. On devices that support both motion
     * linking and sound checking, the row also needs sound checking to be on. Example: cry switch
     * supported, both linked features supported, sound check off gives false.
     */
    @Override
    public boolean isSupport() {
        boolean isSupport = mISyteNoCamera.isSupportCRYSoundSwitch();
        if (mISyteNoCamera.isSupportMotionLinked() && mISyteNoCamera.isSupportSoundCheck()) {
            isSupport = mISyteNoCamera.isSoundCheckOpen() && isSupport;
        }
        return isSupport;
    }

    /**
     * Returns whatever isCrySoundOpen yields, boxed, because getDisplayableItemClassType casts it
     * back to a primitive boolean.
     */
    @Override
    Object getCurrentValue() {
        return mISyteNoCamera.isCrySoundOpen();
    }

    @Override
    public void onOperate(String itemTag, ICameraFunc.OPERATE_TYPE operateType, boolean isChecked, Handler mHandler) {
        mISyteNoCamera.enableCrySoundCheck(isChecked);
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        // The cast unboxes, so isCrySoundOpen must yield a non-null value here.
        boolean enejectSwitch = (boolean) getCurrentValue();
        List<IDisplayableItem> convertCheckClickItems = new ArrayList<>();
        convertCheckClickItems.add(DelegateUtil.generateSwitchItem(getId(),context.getString(getNameResId()),NormaItem.LOCATE.MIDDLE,enejectSwitch));
        return convertCheckClickItems;
    }
}
