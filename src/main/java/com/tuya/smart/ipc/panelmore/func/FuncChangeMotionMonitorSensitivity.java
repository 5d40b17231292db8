/*
 * Offers high, middle and low motion sensitivity as check rows below a title row and applies the
 * chosen level through the camera's sensitivity setter. Label resources and
 * MotionMonitorSensitivityMode constants are paired by array index. The rows are built in reverse,
 * so they appear as low, middle, high. Item ids carry the mode constant name, which onOperate
 * turns back into the enum. onOperate does not use the handler.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.MotionMonitorSensitivityMode;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 更改移动侦测灵敏度
 * <br/>
 */
public class FuncChangeMotionMonitorSensitivity extends DpFunc {

    public FuncChangeMotionMonitorSensitivity(ITuyaMqttCameraDeviceManager tuyaCamera) {
        super(tuyaCamera);
    }

    @Override
    public String getId() {
        // This id is not the class name; it is the prefix both when ids are built and when they
        // are stripped in onOperate.
        return "FuncMotionMonitorSensitivity";
    }

    @Override
    public int getNameResId() {
        return 0;
    }

    @Override
    public String getDescribe(Context context) {
        return context.getString(R.string.ipc_motion_sensitivity_settings_tips);
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        // The title row has an empty title and uses the describe text, which is the sensitivity
        // tips string.
        list.add(DelegateUtil.generateTitleItem("", getDescribe(context)));
        int[] nameInts = new int[]{R.string.ipc_settings_status_high, R.string.ipc_settings_status_mid, R.string.ipc_settings_status_low};
        MotionMonitorSensitivityMode[] motionMonitorSensitivityModes = new MotionMonitorSensitivityMode[]{MotionMonitorSensitivityMode.HIGH, MotionMonitorSensitivityMode.MIDDLE, MotionMonitorSensitivityMode.LOW};
        // Without sensitivity support only the title row is returned.
        if (mISyteNoCamera.isSupportMotionMonitorSensitivity()) {
            String dpvalue = (String) mISyteNoCamera.getMotionMonitorSensitivityValue();
            // Counting down from index 2 lists LOW, then MIDDLE, then HIGH.
            for (int i = nameInts.length - 1; i >= 0; i--) {
                // A mode is checked when its dp value ends with the current sensitivity value read
                // above.
                if (motionMonitorSensitivityModes[i].getDpValue().endsWith(dpvalue)) {
                    list.add(DelegateUtil.generateCheckItem(getId() + motionMonitorSensitivityModes[i].name(), context.getString(nameInts[i]), NormaItem.LOCATE.MIDDLE, true));
                } else {
                    list.add(DelegateUtil.generateCheckItem(getId() + motionMonitorSensitivityModes[i].name(), context.getString(nameInts[i]), NormaItem.LOCATE.MIDDLE, false));
                }
            }
        }
        return list;
    }

    @Override
    public boolean isSupport() {
        return mISyteNoCamera != null && mISyteNoCamera.isSupportMotionMonitorSensitivity();
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean isChecked, final Handler handler) {
        // For example, "FuncMotionMonitorSensitivityHIGH" yields "HIGH", which valueOf maps to
        // MotionMonitorSensitivityMode.HIGH.
        String valueDpModel = id.substring(getId().length(), id.length());
        mISyteNoCamera.setMotionMonitorSensitivityMode(MotionMonitorSensitivityMode.valueOf(valueDpModel));
    }

    @Override
    Object getCurrentValue() {
        return mISyteNoCamera.getMotionMonitorSensitivityValue();
    }
}
