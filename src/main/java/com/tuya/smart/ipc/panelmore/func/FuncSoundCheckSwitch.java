/*
 * A single on/off row for sound detection. The state is read from isSoundCheckOpen(), and a toggle
 * calls enableSoundCheck with the new value directly. The key, type and Handler are ignored, so no
 * message is posted back.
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

public class FuncSoundCheckSwitch extends DpFunc {
    public FuncSoundCheckSwitch(ITuyaMqttCameraDeviceManager mISyteNoCamera) {
        super(mISyteNoCamera);
    }

    @Override
    Object getCurrentValue() {
        // The result is unboxed by the cast in getDisplayableItemClassType, so it must be a
        // non-null Boolean.
        return mISyteNoCamera.isSoundCheckOpen();
    }

    @Override
    public String getDescribe(Context context) {
        return context.getString(getNameResId());
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> listItems = new ArrayList<>();
        // LOCATE.SINGLE places this row on its own, unlike the MIDDLE rows used in the pickers.
        listItems.add( DelegateUtil.generateSwitchItem(getId(), getDescribe(context), NormaItem.LOCATE.SINGLE, (boolean) getCurrentValue()));
        return listItems;
    }

    @Override
    public boolean isSupport() {
        return mISyteNoCamera.isSupportSoundCheck();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_sound_detect_switch;
    }

    @Override
    public String getId() {
        return "FuncSoundCheckSwitch";
    }

    @Override
    public void onOperate(String key, ICameraFunc.OPERATE_TYPE type, boolean open, Handler mHandler) {
        // Only the requested state is sent; any refresh of the row has to come from elsewhere.
        mISyteNoCamera.enableSoundCheck(open);
    }
}
