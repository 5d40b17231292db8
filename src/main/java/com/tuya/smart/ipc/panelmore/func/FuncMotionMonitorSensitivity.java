/*
 * Shows motion-detection sensitivity as a clickable row whose subtitle names the current level,
 * and sends every operation to the caller's handler under a fixed message code. The subtitle comes
 * from matching the camera's sensitivity value against the dp values of HIGH, MIDDLE and LOW. If
 * the camera lacks sensitivity support, the plain "on" text is used instead. When motion linking
 * is supported, isSupport also ties visibility to whether motion detection is currently on.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.MotionMonitorSensitivityMode;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class FuncMotionMonitorSensitivity extends DpFunc{

    public FuncMotionMonitorSensitivity(ITuyaMqttCameraDeviceManager cameraDeviceManager) {
        super(cameraDeviceManager);
    }

    @Override
    Object getCurrentValue() {
        return  mISyteNoCamera.getMotionMonitorSensitivityValue();
    }

    @Override
    public int getNameResId() {
        return 0;
    }

    @Override
    public String getDescribe(Context context) {
        return context.getString(R.string.ipc_motion_sensitivity_settings);
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> itemList = new ArrayList<>();
        String describe = null;
        // These two arrays are parallel: index 0 pairs the high text with HIGH, 1 the mid text
        // with MIDDLE, and 2 the low text with LOW. Reordering one without the other mislabels the
        // level.
        int[] resIdList = {R.string.ipc_settings_status_high, R.string.ipc_settings_status_mid, R.string.ipc_settings_status_low};
        MotionMonitorSensitivityMode[] modeList = {MotionMonitorSensitivityMode.HIGH, MotionMonitorSensitivityMode.MIDDLE, MotionMonitorSensitivityMode.LOW};
        if (mISyteNoCamera.isSupportMotionMonitorSensitivity()) {
            // The value must be a non-null String. Any other type throws ClassCastException at the
            // cast, and null would make endsWith throw NullPointerException.
            String current = (String) mISyteNoCamera.getMotionMonitorSensitivityValue();
            // The scan runs from LOW back to HIGH and stops at the first dp value that ends with
            // the current value. If the value is a suffix of several dp values, the lowest level
            // wins. If none match, describe stays null.
            for (int i = modeList.length - 1; i >= 0; i--) {
                if (modeList[i].getDpValue().endsWith(current)) {
                    describe = context.getString(resIdList[i]);
                    break;
                }
            }
        } else {
            describe = context.getString(R.string.ipc_settings_status_on);
        }
        itemList.add(0, DelegateUtil.generateCheckClickItem(getId(), getDescribe(context), describe, NormaItem
                .LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true));
        return itemList;
    }

    @Override
    public String dynamicTypeName() {
        return "cameraSettingMonitor_monitorSensitivityItem";
    }

    @Override
    public String getId() {
        return "FuncMotionMonitorSensitivity";
    }

    @Override
    public boolean isSupport() {
        // When motion linking and motion detection are both supported, the row shows only while
        // detection is switched on and sensitivity is supported. Otherwise sensitivity support
        // alone decides.
        if (mISyteNoCamera.isSupportMotionLinked() && mISyteNoCamera.isSupportMotionMonitor()) {
            return mISyteNoCamera.isMotionMonitorOpen() && mISyteNoCamera.isSupportMotionMonitorSensitivity();
        } else {
            return mISyteNoCamera.isSupportMotionMonitorSensitivity();
        }
    }

    @Override
    public void onOperate(String path, ICameraFunc.OPERATE_TYPE type, boolean isChecked, Handler handler) {
        // Every operation, whatever its type or path, posts the fixed code 1682 instead of a code
        // passed in at construction.
        handler.sendEmptyMessage(1682);
    }
}
