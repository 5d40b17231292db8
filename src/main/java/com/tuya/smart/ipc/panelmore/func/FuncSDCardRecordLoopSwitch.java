/*
 * Shows one switch for loop recording on the storage card and writes the user's toggle straight to
 * the camera manager. The switch state is read from isSDCardRecordLoopSwitch when the list is
 * built. Whether the switch appears at all depends on the master recording switch, as isSupport
 * checks.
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
 * Desc: 设备卡循环录制
 */

public class FuncSDCardRecordLoopSwitch extends DpFunc {

    public FuncSDCardRecordLoopSwitch(ITuyaMqttCameraDeviceManager camera) {
        super(camera);
    }

    @Override
    public String getDescribe(Context context) {
        return context.getString(R.string.ipc_settings_sd_record_loop);
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        list.add(DelegateUtil.generateSwitchItem(getId(),
                getDescribe(context),
                NormaItem.LOCATE.SINGLE,
                mISyteNoCamera.isSDCardRecordLoopSwitch()));
        return list;
    }

    @Override
    public String getId() {
        return "FuncSDCardRecordLoopSwitch";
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
        // If the device has a master recording switch, the loop switch is offered only while that
        // switch is on and loop recording is supported. For example, a master switch that is
        // supported but off gives false. Without a master switch, loop support alone decides.
        if (mISyteNoCamera.isSupportSdCardRecordSwitch()) {
            return mISyteNoCamera.isSDCardRecordSwitch()
                    && mISyteNoCamera.isSupportSdCardRecordLoopSwitch();
        } else {
            return mISyteNoCamera.isSupportSdCardRecordLoopSwitch();
        }
    }


    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean isTurnOn, Handler handler) {
        // isTurnOn is passed through unchanged. The handler is not used, so nothing reports
        // whether the write took effect.
        mISyteNoCamera.enableSDCardRecordLoopSwitch(isTurnOn);
    }

    @Override
    Object getCurrentValue() {
        return "";
    }
}
