/*
 * Builds a doorbell ringtone picker: a title row, then one check row for each value that
 * mISyteNoCamera.getBellRingSoundModeRange() returns. The row whose value equals
 * getDoorBellRingSounds() is shown checked. Each row key is getId() followed by the raw value, so
 * onOperate can get the value back by cutting off that prefix. It then posts the value to the
 * caller's Handler as message 10005 and never writes to the device itself.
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

public class FuncSelectBellRingSounds extends DpFunc {

    public FuncSelectBellRingSounds(ITuyaMqttCameraDeviceManager mISyteNoCamera) {
        super(mISyteNoCamera);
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
        // The title row's text comes from getDescribe, which resolves the string resource named by
        // getNameResId().
        items.add(DelegateUtil.generateTitleItem("", getDescribe(context)));
        List<String> bellRingSoundsRange = mISyteNoCamera.getBellRingSoundModeRange();
        for (int i = 0; i < bellRingSoundsRange.size(); i++) {
            String sound = bellRingSoundsRange.get(i);
            // The raw value is passed through String.format with the ipc_doorbell_bell_title
            // template, so the label carries the value exactly as the device reports it.
            String currentSound = String.format(context.getString(R.string.ipc_doorbell_bell_title), sound);
            // The check state is found by exact string equality, so at most the rows equal to the
            // device's current value are checked.
            items.add(DelegateUtil.generateCheckItem(getId() + sound, currentSound, NormaItem.LOCATE.MIDDLE, sound.equals(mISyteNoCamera.getDoorBellRingSounds())));

        }
        return items;
    }

    @Override
    public boolean isSupport() {
        return mISyteNoCamera.isSupportDoorBellRingSounds() ;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_ring_tune_select;
    }

    @Override
    public String getId() {
        return "FuncDoorBellRingSounds";
    }

    @Override
    public void onOperate(String key, ICameraFunc.OPERATE_TYPE type, boolean open, Handler mHandler) {
        Message message = new Message();
        message.what=10005;
        // The clicked key has the getId() prefix removed; for a key of "FuncDoorBellRingSounds"
        // followed by a value v, obj becomes v.
        message.obj=key.substring(getId().length());
        mHandler.sendMessage(message);
    }
}
