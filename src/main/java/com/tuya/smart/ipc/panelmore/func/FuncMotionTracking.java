/*
 * Shows the motion-tracking setting as one on/off switch and writes changes back through the
 * camera's PTZ manager. Support and the current state are both read from the PTZ manager under the
 * "motion_tracking" DP code. onOperate publishes the new boolean there and reports the outcome to
 * the caller's Handler as empty messages.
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
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.List;

public class FuncMotionTracking extends DpFunc {

    public FuncMotionTracking(ITuyaMqttCameraDeviceManager mITuyaCameraDevice) {
        super(mITuyaCameraDevice);
    }

    @Override
    public String getId() {
        return "FuncMotionTracking";
    }

    @Override
    public boolean isSupport() {
        // Checks the inherited device manager for null first, so a missing camera hides the item
        // instead of failing.
        return mISyteNoCamera != null && mISyteNoCamera.getPTZManager().querySupportByDPCode("motion_tracking");
    }

    @Override
    Object getCurrentValue() {
        return null;
    }

    @Override
    String getDescribe(Context context) {
        return null;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        // Boolean.TRUE.equals treats a null value as off.
        boolean isOpen = Boolean.TRUE.equals(mISyteNoCamera.getPTZManager().getCurrentValue("motion_tracking", Boolean.class));
        List<IDisplayableItem> list = new ArrayList<>();
        list.add(DelegateUtil.generateSwitchItem(getId(), context.getString(getNameResId()), NormaItem.LOCATE.MIDDLE, isOpen));
        return list;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_motion_tracking_settings;
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean value, final Handler handler) {
        // The switch is not updated here; only the Handler hears the result: failure sends 1678
        // and then 1680, success sends 1679.
        mISyteNoCamera.getPTZManager().publishDps("motion_tracking", value, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                handler.sendEmptyMessage(1678);
                handler.sendEmptyMessage(1680);
            }

            @Override
            public void onSuccess() {
                handler.sendEmptyMessage(1679);
            }
        });
    }
}
