/*
 * Provides the main motion-detection on/off switch as a single row and sends every operation's
 * checked state to the camera. The switch state is read from isMotionMonitorOpen each time the
 * list is built. Visibility requires a camera object that reports motion-detection support.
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

public class FuncMotionMonitorSwitch extends DpFunc {

    public FuncMotionMonitorSwitch(ITuyaMqttCameraDeviceManager cameraDeviceManager) {
        super(cameraDeviceManager);
    }

    @Override
    Object getCurrentValue() {
        return "";
    }

    @Override
    public String getId() {
        return "FuncMotionMonitorSwitch";
    }

    @Override
    public int getNameResId() {
        return 0;
    }

    @Override
    public String getDescribe(Context context) {
        return context.getString(R.string.ipc_motion_switch);
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> itemList = new ArrayList<>();
        // FuncMotionMonitorSensitivity also reads isMotionMonitorOpen to decide its visibility.
        // After this switch is toggled and the list rebuilt, the sensitivity row can therefore
        // appear or disappear.
        itemList.add(DelegateUtil.generateSwitchItem(getId(), getDescribe(context), NormaItem.LOCATE.SINGLE, mISyteNoCamera.isMotionMonitorOpen()));
        return itemList;
    }

    @Override
    public boolean isSupport() {
        return mISyteNoCamera != null && mISyteNoCamera.isSupportMotionMonitor();
    }

    @Override
    public void onOperate(String path, ICameraFunc.OPERATE_TYPE type, boolean isChecked, Handler handler) {
        // Path and operation type are ignored, and isChecked alone turns motion detection on or
        // off.
        mISyteNoCamera.enableMovementCheck(isChecked);
    }
}
