/*
 * Builds one click-through settings row labelled from getNameResId. The row is offered only when
 * the camera reports the "onvif_switch" data point. It shows no value text and no check mark, and
 * dynamicTypeName returns a fixed type string.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class FuncOnvifSetting extends DevFunc {

    /**
     * Used only by isSupport. A null camera hides the row.
     */
    private ITuyaMqttCameraDeviceManager mTuyaCamera;

    public FuncOnvifSetting(int id, ITuyaMqttCameraDeviceManager ipcCamera) {
        super(id);
        mTuyaCamera = ipcCamera;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        // The empty description and CHECK_STATUS.NONE leave the row with just its label.
        list.add(DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId()), "", NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true));
        return list;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_onvif;
    }

    @Override
    public boolean isSupport() {
        // The null check comes first, so a missing camera returns false instead of calling a
        // method on null.
        return mTuyaCamera != null && mTuyaCamera.querySupportByDPCode("onvif_switch");
    }

    @Override
    public String dynamicTypeName() {
        return "cameraSetting_onvifCfgItem";
    }

}
