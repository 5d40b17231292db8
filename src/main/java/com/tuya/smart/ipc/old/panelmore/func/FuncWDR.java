/*
 * Shows the camera's WDR setting as a switch row in the middle of a group. Its id is the name of
 * the WDR notify action, and the switch state is read from the device manager when the list is
 * built. Toggling forwards the new value to enableWDR, and support is whatever the manager's
 * isSupportWDR reports.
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

public class FuncWDR extends DpFunc {
    public FuncWDR(ITuyaMqttCameraDeviceManager mISyteNoCamera) {
        super(mISyteNoCamera);
    }

    @Override
    public String getDescribe(Context mContext) {

        // Empty; the label is built from getNameResId.
        return "";
    }
    @Override
    Object getCurrentValue() {
        // Returns the same value the row reads directly from the manager; building the row does
        // not call it.
        return mISyteNoCamera.isWDROpen();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> basic = new ArrayList<>();
        basic.add(DelegateUtil.generateSwitchItem(getId(), context.getString(getNameResId()), NormaItem.LOCATE.MIDDLE, mISyteNoCamera.isWDROpen()));
        return basic;
    }

    @Override
    public boolean isSupport() {
        return mISyteNoCamera.isSupportWDR();
    }

    @Override
    public String getId() {
        return CameraNotifyModel.ACTION.WDR.name();
    }

    @Override
    public void onOperate(String id, OPERATE_TYPE type, boolean value, Handler handler) {
        mISyteNoCamera.enableWDR(value);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_basic_wdr;
    }
}
