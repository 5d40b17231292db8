/*
 * Adds one row for motion-tracking settings, with a status text saying whether the feature is on.
 * Both the state and the support check go through the PTZ manager, using the "motion_tracking" DP
 * code.
 */
package com.tuya.smart.ipc.old.panelmore.func;

import com.tuya.smart.camera.base.func.DevFunc;
import android.content.Context;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.ui.old.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.camera.base.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

public class FuncMotionTracking extends DevFunc {

    private ITuyaMqttCameraDeviceManager mTuyaCamera;

    public FuncMotionTracking(int order, ITuyaMqttCameraDeviceManager tuyaCamera) {
        super(order);
        mTuyaCamera = tuyaCamera;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        IDisplayableItem item;
        // Boolean.TRUE.equals turns a null or missing value into off, instead of failing on
        // unboxing.
        boolean isOn = Boolean.TRUE.equals(mTuyaCamera.getPTZManager().getCurrentValue("motion_tracking",Boolean.class));
        String status = isOn? context.getString(R.string.ipc_settings_status_on):context.getString(R.string.ipc_settings_status_off);
        item = DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId())
                , status
                , NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true);
        list.add(item);
        return list;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_motion_tracking_settings;
    }

    @Override
    public boolean isSupport() {
        // Support depends only on whether the PTZ manager recognises the "motion_tracking" DP
        // code.
        return mTuyaCamera.getPTZManager().querySupportByDPCode("motion_tracking");
    }
}
