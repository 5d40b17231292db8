/*
 * Builds a picker for the station's detection alarm audio: a spacer row, then one check row for
 * each value in getStationDetectionAlarmAudioRange(). The row equal to
 * getStationDetectionAlarmAudio() is checked. Labels join the ipc_detection_alarm_audio text with
 * the suffix after the value's last underscore. onOperate strips the getId() prefix from the
 * clicked key and posts the raw value to the Handler as message 10008.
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

public class FuncSelectStationSirenSounds extends DpFunc {

    public FuncSelectStationSirenSounds(ITuyaMqttCameraDeviceManager syteNoCamera) {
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
        // A spacer row, not a title, starts the list.
        items.add(new SpaceItem());
        List<String> stationDetectionAlarmAudioRange = mISyteNoCamera.getStationDetectionAlarmAudioRange();
        for (int i = 0; i < stationDetectionAlarmAudioRange.size(); i++) {
            String audio = stationDetectionAlarmAudioRange.get(i);
            String currentAudio = "";
            // With "audio_4" the suffix is "4"; a value with no "_" leaves the suffix empty and
            // the label is the fixed text alone.
            if (audio.contains("_")) {
                currentAudio = audio.substring(audio.lastIndexOf("_") + 1);
            }
            // ipc_detection_alarm_audio is used both as the label prefix here and as the function
            // name in getNameResId.
            items.add(DelegateUtil.generateCheckItem(getId() + audio, context.getString(R.string.ipc_detection_alarm_audio)+currentAudio, NormaItem.LOCATE.MIDDLE, audio.equals(mISyteNoCamera.getStationDetectionAlarmAudio())));
        }
        return items;
    }

    @Override
    public boolean isSupport() {
        // isSupport returns false when mISyteNoCamera is null, before any capability query.
        return mISyteNoCamera!=null && mISyteNoCamera.isSupportStationDetectionAlarmAudio();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_detection_alarm_audio;
    }

    @Override
    public String getId() {
        return "FuncSelectStationSirenSounds";
    }

    @Override
    public void onOperate(String key, ICameraFunc.OPERATE_TYPE type, boolean open, Handler mHandler) {
        Message message = new Message();
        message.what = 10008;
        // The posted object is the full audio value taken from the row key, not the shortened
        // label suffix.
        message.obj = key.substring(getId().length());
        mHandler.sendMessage(message);
    }

}
