/*
 * Offers a sleep (hibernate) switch backed by the camera manager. isSupport requires a non-null
 * manager that reports sleep support. The list shows the current sleep state, and onOperate sends
 * the toggle to enableSleep.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class FuncDeviceSleepSwitch extends DevFunc {

    private ITuyaMqttCameraDeviceManager mTuyaCamera;


    public FuncDeviceSleepSwitch(ITuyaMqttCameraDeviceManager tuyaCamera,int menuId) {
        super(menuId);
        this.mTuyaCamera = tuyaCamera;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_basic_hibernate;
    }

    @Override
    public boolean isSupport() {
        // A null manager makes the row unsupported, so the builder below only runs with a manager
        // present.
        return (mTuyaCamera != null && mTuyaCamera.isSupportSleep());
    }

    @Override
    public void onOperate(String itemTag, ICameraFunc.OPERATE_TYPE operateType, boolean isChecked, Handler mHandler) {
        // Skipped silently when there is no manager.
        if (null != mTuyaCamera) {
            mTuyaCamera.enableSleep(isChecked);
        }
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> convertCheckClickItems = new ArrayList<>();
        // Calls mTuyaCamera without a null check, so it relies on the non-null manager that a true
        // isSupport implies.
        convertCheckClickItems.add(DelegateUtil.generateSwitchItem(getId(),context.getString(getNameResId()),NormaItem.LOCATE.MIDDLE, mTuyaCamera.isSleepOpen()));
        return convertCheckClickItems;
    }

    @Override
    public String dynamicTypeName() {
        return "cameraSetting_privateModeCfgItem";
    }
}
