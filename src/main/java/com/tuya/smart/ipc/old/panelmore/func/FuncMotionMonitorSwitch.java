/*
 * Presents the motion-detection on/off setting as a single switch row, whose state comes from
 * isMotionMonitorOpen. When the switch changes, its position is passed to enableMovementCheck.
 */
package com.tuya.smart.ipc.old.panelmore.func;

import com.tuya.smart.camera.base.func.ICameraFunc;
import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.ui.old.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.camera.base.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

public class FuncMotionMonitorSwitch extends DpFunc {
    public FuncMotionMonitorSwitch(ITuyaMqttCameraDeviceManager SyteNoCamera) {
        super(SyteNoCamera);
    }

    @Override
    public String getDescribe(Context context) {
        return context.getString(R.string.ipc_motion_switch);
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();

        list.add(DelegateUtil.generateSwitchItem(getId(), getDescribe(context), NormaItem.LOCATE.SINGLE, mISyteNoCamera.isMotionMonitorOpen()));

        return list;
    }

    @Override
    Object getCurrentValue() {
        return "";
    }

    @Override
    public boolean isSupport() {
        // Because of the null check, an instance built without a camera is reported as unsupported
        // instead of failing.
        return mISyteNoCamera != null && mISyteNoCamera.isSupportMotionMonitor();
    }

    @Override
    public void onOperate(String itemId, ICameraFunc.OPERATE_TYPE operateType, boolean isCheck, Handler handler) {
        // The item id, operation type and Handler are not used; isCheck alone decides whether
        // movement checking is enabled.
        mISyteNoCamera.enableMovementCheck(isCheck);
    }

    @Override
    public String getId() {
        return "FuncMotionMonitorSwitch";
    }

    @Override
    public int getNameResId() {
        return 0;
    }
}
