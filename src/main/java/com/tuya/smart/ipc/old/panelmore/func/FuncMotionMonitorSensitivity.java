/*
 * Shows motion-detection sensitivity as a title followed by one checkable row per mode, and writes
 * the chosen mode back to the camera. Each row id is getId() plus the enum constant name.
 * onOperate recovers the mode by cutting that prefix off, so both methods must keep the same id
 * format.
 */
package com.tuya.smart.ipc.old.panelmore.func;

import com.tuya.smart.camera.base.func.ICameraFunc;
import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.MotionMonitorSensitivityMode;
import com.tuya.smart.camera.ui.old.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.camera.base.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

public class FuncMotionMonitorSensitivity extends DpFunc {
    public FuncMotionMonitorSensitivity(ITuyaMqttCameraDeviceManager SyteNoCamera) {
        super(SyteNoCamera);
    }

    @Override
    Object getCurrentValue() {
        return mISyteNoCamera.getMotionMonitorSensitivityValue();
    }

    @Override
    public String getDescribe(Context context) {
        return context.getString(R.string.ipc_motion_sensitivity_select);
    }

    @Override
    public boolean isSupport() {
        return mISyteNoCamera.isSupportMotionMonitorSensitivity();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();

        list.add(DelegateUtil.generateTitleItem("", getDescribe(context)));

        String[] texts = {context.getString(R.string.ipc_motion_sensitivity_high),context.getString(R.string.ipc_motion_sensitivity_mid),context.getString(R.string.ipc_motion_sensitivity_low)};
        MotionMonitorSensitivityMode[] modes = {MotionMonitorSensitivityMode.HIGH, MotionMonitorSensitivityMode.MIDDLE, MotionMonitorSensitivityMode.LOW};
        NormaItem.LOCATE[] locates = {NormaItem.LOCATE.START, NormaItem.LOCATE.MIDDLE, NormaItem.LOCATE.END};

        // The current value is cast to String, so getMotionMonitorSensitivityValue must return a
        // String here, or the cast throws ClassCastException.
        String currentValue = (String) getCurrentValue();

        // Walking the arrays backwards adds the rows in the order low, middle, high, each keeping
        // its own LOCATE. A row is checked when the mode's DP value ends with the current value.
        for (int i = texts.length - 1; i >= 0; i--) {
            NormaItem item = DelegateUtil.generateCheckItem(getId() + modes[i].name(), texts[i], locates[i], modes[i].getDpValue().endsWith(currentValue));
            list.add(item);
        }

        return list;
    }

    @Override
    public void onOperate(String itemId, ICameraFunc.OPERATE_TYPE operateType, boolean isCheck, Handler handler) {
        // The text after the prefix must be a MotionMonitorSensitivityMode constant name;
        // otherwise valueOf throws IllegalArgumentException. The operation type and isCheck are
        // not used.
        String mode = itemId.substring(getId().length(), itemId.length());

        mISyteNoCamera.setMotionMonitorSensitivityMode(MotionMonitorSensitivityMode.valueOf(mode));
    }

    @Override
    public String getId() {
        return "FuncMotionMonitorSensitivity";
    }

    @Override
    public int getNameResId() {
        return 0;
    }
}
