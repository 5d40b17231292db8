/*
 * Renders the doorbell ring-tone picker as a title row followed by four check rows, one per tone,
 * and reports a pick to the caller's Handler. Each row id is getId() plus the 1-based tone number,
 * and onOperate strips that prefix again so the message carries just the number as a string.
 * getCurrentValue returns null, so the current tone is only read while the rows are built.
 */
package com.tuya.smart.ipc.old.panelmore.func;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.ui.old.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.camera.base.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

public class FuncDoorBellRingSounds extends DpFunc {

    /**
     * Must match the number of labels in descArray; a larger value would index past the four
     * strings.
     */
    private static final int RING_SOUNDS_COUNTS = 4;

    public FuncDoorBellRingSounds(ITuyaMqttCameraDeviceManager iSyteNoCamera) {
        super(iSyteNoCamera);
    }

    @Override
    public String getId() {
        return "FuncDoorBellRingSounds";
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_ring_tune_select;
    }

    @Override
    public boolean isSupport() {
        return mISyteNoCamera.isSupportDoorBellRingSounds();
    }

    @Override
    public void onOperate(String id, OPERATE_TYPE operateType, boolean isChecked, Handler listener) {
        Message msg = new Message();
        // Message code 10005 signals a tone pick; for id "FuncDoorBellRingSounds3", obj becomes
        // "3".
        msg.what = 10005;
        // the selected ring number follows the id prefix
        msg.obj = id.substring(getId().length());
        listener.sendMessage(msg);
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        String describe = getDescribe(context);
        List<IDisplayableItem> list = new ArrayList<>();
        list.add(DelegateUtil.generateTitleItem("", describe));
        String[] descArray = new String[]{
                context.getResources().getString(R.string.ipc_doorbell_bell_1),
                context.getResources().getString(R.string.ipc_doorbell_bell_2),
                context.getResources().getString(R.string.ipc_doorbell_bell_3),
                context.getResources().getString(R.string.ipc_doorbell_bell_4)
        };
        // The device value is cast to String and is 1-based, so "2" gives index 1; a non-String
        // value or non-numeric text throws, and a number outside 1..4 leaves every row unchecked.
        int cur = Integer.parseInt((String) mISyteNoCamera.getDoorBellRingSounds()) - 1;
        for (int i = 0; i < RING_SOUNDS_COUNTS; i++) {
            if (i == cur) {
                // The suffix i + 1 turns the 0-based loop index back into the 1-based tone number
                // that onOperate later extracts.
                list.add(DelegateUtil.generateCheckItem(getId() + (i + 1), descArray[i], NormaItem.LOCATE.MIDDLE, true));
            } else {
                list.add(DelegateUtil.generateCheckItem(getId() + (i + 1), descArray[i], NormaItem.LOCATE.MIDDLE, false));
            }
        }
        return list;
    }

    String getDescribe(Context context) {
        return context.getString(getNameResId());
    }

    @Override
    Object getCurrentValue() {
        return null;
    }
}
