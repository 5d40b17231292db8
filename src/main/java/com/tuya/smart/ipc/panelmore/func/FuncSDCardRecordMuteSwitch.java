/*
 * Shows one switch for muted recording to the storage card. The switch is built from
 * isSDCardRecordMuteSwitch, and a toggle goes straight to enableSDCardRecordMuteSwitch. Visibility
 * follows the same master-switch rule as the loop-recording switch.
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

/**
 * Desc: 设备卡录制静音
 */

public class FuncSDCardRecordMuteSwitch extends DpFunc {
    public FuncSDCardRecordMuteSwitch(ITuyaMqttCameraDeviceManager camera) {
        super(camera);
    }


    @Override
    public String getDescribe(Context context) {
        return context.getString(R.string.ipc_settings_sd_mute_record);
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        list.add(DelegateUtil.generateSwitchItem(getId(),
                getDescribe(context),
                NormaItem.LOCATE.SINGLE,
                mISyteNoCamera.isSDCardRecordMuteSwitch()));
        return list;
    }

    @Override
    public String getId() {
        return "FuncSDCardRecordMuteSwitch";
    }

    @Override
    public int getNameResId() {
        return 0;
    }

    @Override
    public boolean isSupport() {
        if (mISyteNoCamera == null) {
            return false;
        }
        // If the device has a master recording switch, this item shows only while that switch is
        // on and mute recording is supported. A device without the master switch shows it whenever
        // mute recording is supported.
        if (mISyteNoCamera.isSupportSdCardRecordSwitch()){
            return  mISyteNoCamera.isSDCardRecordSwitch()
                    && mISyteNoCamera.isSupportSdCardRecordMuteSwitch();
        }else {
            return mISyteNoCamera.isSupportSdCardRecordMuteSwitch();
        }
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean isTurnOn, Handler handler) {
        // Writes isTurnOn as given and ignores id, type and handler, so no success or failure is
        // reported back.
        mISyteNoCamera.enableSDCardRecordMuteSwitch(isTurnOn);
    }

    @Override
    Object getCurrentValue() {
        return "";
    }
}
