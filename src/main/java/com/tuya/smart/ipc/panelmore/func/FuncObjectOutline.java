/*
 * Shows the object-outline option as a switch whose state lives in shared preferences for each
 * device, not in a DP value. The switch reads the "ipc_camera_motion_iva" boolean stored under the
 * device id, defaulting to off. onOperate applies the choice on the camera and also saves it
 * there, so the next list build shows the new state.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.camera.utils.AppUtils;
import com.tuya.smart.camera.utils.SharedPreferencesUtil;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class FuncObjectOutline extends DpFunc {

    /**
     * Device id passed to SharedPreferencesUtil on every read and write of the stored setting.
     */
    private String devId;

    public FuncObjectOutline(ITuyaMqttCameraDeviceManager mITuyaCameraDevice, String devId) {
        super(mITuyaCameraDevice);
        this.devId = devId;
    }

    @Override
    public String getId() {
        return "FuncObjectOutline";
    }

    @Override
    public boolean isSupport() {
        return mISyteNoCamera != null && mISyteNoCamera.isSupportObjectOutline();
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
        boolean isOn = new SharedPreferencesUtil(AppUtils.getContext(), devId).getBooleanValue("ipc_camera_motion_iva", false);
        List<IDisplayableItem> list = new ArrayList<>();
        list.add(DelegateUtil.generateSwitchItem(getId(), context.getString(getNameResId()), NormaItem.LOCATE.MIDDLE, isOn));
        return list;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_object_outline;
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean value, final Handler handler) {
        // The camera call and the -1 message come before the preference write. Reading the
        // preference is the only way this class learns the state back.
        mISyteNoCamera.enableObjectOut(value);
        handler.sendEmptyMessage(-1);
        new SharedPreferencesUtil(AppUtils.getContext(), devId).putBooleanValue("ipc_camera_motion_iva", value);
    }
}
