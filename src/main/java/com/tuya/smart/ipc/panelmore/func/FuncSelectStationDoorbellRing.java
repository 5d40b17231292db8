/*
 * Builds a ringtone picker for a station doorbell: a spacer row, then one check row for each value
 * in getStationDoorbellRingtoneRange(). The row equal to getStationDoorbellRingtone() is checked.
 * Labels join the ipc_doorbell_ringtone_ringtones text with the part of the value after its last
 * underscore. onOperate strips the getId() prefix from the clicked key and posts the raw value to
 * the Handler as message 10008.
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
import com.tuya.smart.ipc.old.panelmore.adapter.item.SpaceItem;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class FuncSelectStationDoorbellRing extends DpFunc {

    public FuncSelectStationDoorbellRing(ITuyaMqttCameraDeviceManager mISyteNoCamera) {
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
        // The list opens with a SpaceItem instead of a title row, so getDescribe is not used when
        // the rows are built.
        items.add(new SpaceItem());
        List<String> stationDoorbellRingtoneRange = mISyteNoCamera.getStationDoorbellRingtoneRange();
        for (int i = 0; i < stationDoorbellRingtoneRange.size(); i++) {
            String tone = stationDoorbellRingtoneRange.get(i);
            String currentTone = "";
            if (tone.contains("_")) {
                // The suffix is the text after the last "_": "ring_2" gives "2", while a value
                // without an underscore keeps the empty suffix and the label is the fixed text
                // alone.
                currentTone = tone.substring(tone.lastIndexOf("_") + 1);
            }
            // The label is plain concatenation with no format template, and the check state needs
            // an exact match with the device's current ringtone.
            items.add(DelegateUtil.generateCheckItem(getId() + tone, context.getString(R.string.ipc_doorbell_ringtone_ringtones)+currentTone, NormaItem.LOCATE.MIDDLE, tone.equals(mISyteNoCamera.getStationDoorbellRingtone())));
        }
        return items;
    }

    @Override
    public boolean isSupport() {
        // The null check comes first, so a missing mISyteNoCamera reports the function as
        // unsupported without querying anything.
        return mISyteNoCamera!=null && mISyteNoCamera.isSupportStationDoorbellSet();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_doorbell_ringtone;
    }

    @Override
    public String getId() {
        return "FuncSelectStationDoorbellRing";
    }

    @Override
    public void onOperate(String key, ICameraFunc.OPERATE_TYPE type, boolean open, Handler mHandler) {
        Message message = new Message();
        message.what = 10008;
        // Removing the "FuncSelectStationDoorbellRing" prefix returns the full ringtone value that
        // was stored in the row key.
        message.obj = key.substring(getId().length());
        mHandler.sendMessage(message);
    }
}
