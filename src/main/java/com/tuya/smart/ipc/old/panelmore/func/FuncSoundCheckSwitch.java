/*
 * Shows the camera's sound check switch as a single standalone row and forwards each toggle to the
 * device manager. The label and row id are fixed for this class. The switch state comes from
 * getCurrentValue, which asks the manager each time the list is built.
 */
package com.tuya.smart.ipc.old.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.ui.old.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.camera.base.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

public class FuncSoundCheckSwitch extends DpFunc{
    public FuncSoundCheckSwitch(ITuyaMqttCameraDeviceManager mISyteNoCamera) {
        super(mISyteNoCamera);
    }

    @Override
    Object getCurrentValue() {
        return mISyteNoCamera.isSoundCheckOpen();
    }
    @Override
    public String getDescribe(Context mContext) {
        return mContext.getString(getNameResId());
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> sound = new ArrayList<>();
        // getCurrentValue returns the manager's answer boxed as an Object, so it is cast back to
        // Boolean here.
        sound.add(DelegateUtil.generateSwitchItem(getId(), getDescribe(context), NormaItem.LOCATE.SINGLE, (Boolean) getCurrentValue()));
        return sound;
    }

    @Override
    public boolean isSupport() {
        if (mISyteNoCamera != null) {
            return mISyteNoCamera.isSupportSoundCheck();
        }
        return false;
    }

    @Override
    public String getId() {
        return "FuncSoundCheckSwitch";
    }

    /**
     * The switch value b is passed through unchanged; the id and operation type are not used.
     */
    @Override
    public void onOperate(String s, OPERATE_TYPE operate_type, boolean b, Handler handler) {
        mISyteNoCamera.enableSoundCheck(b);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_sound_detect_switch;
    }
}
