/*
 * Shows the status indicator light setting as a switch row in the middle of a group. Its id is the
 * name of the INDICATOR_LIGHT notify action, and its state is read from the device manager when
 * the list is built. Each toggle is forwarded to enableIndicatorLight with the new value.
 */
package com.tuya.smart.ipc.old.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.ui.old.R;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.camera.base.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

public class FuncStatusLight extends DpFunc {

    public FuncStatusLight(ITuyaMqttCameraDeviceManager mISyteNoCamera) {
        super(mISyteNoCamera);
    }

    @Override
    public String getDescribe(Context mContext) {

        // Empty; the label comes from getNameResId.
        return "";
    }

    @Override
    Object getCurrentValue() {
        // Building the row does not call this; the row queries the manager directly, and this
        // returns the same value.
        return mISyteNoCamera.isIndicatorLightOpen();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> basic = new ArrayList<>();
        basic.add(DelegateUtil.generateSwitchItem(getId(), context.getString(getNameResId()), NormaItem.LOCATE.MIDDLE, mISyteNoCamera.isIndicatorLightOpen()));
        return basic;
    }

    @Override
    public boolean isSupport() {
        return mISyteNoCamera.isSupportIndicatorLight();
    }

    @Override
    public String getId() {
        return CameraNotifyModel.ACTION.INDICATOR_LIGHT.name();
    }

    @Override
    public void onOperate(String id, OPERATE_TYPE type, boolean value, Handler handler) {
        mISyteNoCamera.enableIndicatorLight(value);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_basic_status_indicator;
    }
}
