/*
 * Exposes the device's screen_auto_awake data point as one on/off switch row in the camera
 * settings list. isSupport shows the row only when the device reports that DP.
 * getDisplayableItemClassType reads the DP's Boolean value through the device manager held by
 * DpFunc and uses it to set the switch state.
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

public class ScreenAutoWakeFun extends DpFunc {

    private String TAG = ScreenAutoWakeFun.class.getSimpleName();

    public ScreenAutoWakeFun(ITuyaMqttCameraDeviceManager syteNoCamera) {
        super(syteNoCamera);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_screen_auto_awake;
    }

    @Override
    public boolean isSupport() {
        return mISyteNoCamera.querySupportByDPCode("screen_auto_awake");
    }

    @Override
    public String getId() {
        return "screen_auto_awake";
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {

        List<IDisplayableItem> list = new ArrayList<>();

        // A missing value counts as off, because Boolean.TRUE.equals(null) is false, so a device
        // that has not reported the DP shows the switch unchecked.
        boolean isWake = Boolean.TRUE.equals(mISyteNoCamera.queryValueByDPCode("screen_auto_awake", Boolean.class));

        // The switch is keyed by getId() and placed with the MIDDLE layout position.
        list.add(DelegateUtil.generateSwitchItem(getId(), context.getString(getNameResId()), NormaItem.LOCATE.MIDDLE, isWake));

        return list;

    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE optType, boolean isChecked, Handler handler) {

    }

    @Override
    String getDescribe(Context context) {
        return context.getString(getNameResId());
    }

    @Override
    Object getCurrentValue() {

        // The value is returned as-is, without the null-to-false mapping used when building the
        // switch.
        return mISyteNoCamera.queryValueByDPCode("screen_auto_awake", Boolean.class);

    }
}
