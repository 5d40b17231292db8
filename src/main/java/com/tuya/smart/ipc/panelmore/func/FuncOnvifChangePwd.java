/*
 * Adds the ONVIF password change entry as a clickable row when the device supports the
 * "onvif_change_pwd" DP code. A spacer comes before the row, so the returned list always has two
 * items. The id comes from DevFunc's getId, which this class does not override.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.SpaceItem;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class FuncOnvifChangePwd extends DevFunc {
    private ITuyaMqttCameraDeviceManager mTuyaCamera;

    public FuncOnvifChangePwd(int position, ITuyaMqttCameraDeviceManager mTuyaCamera) {
        super(position);
        this.mTuyaCamera = mTuyaCamera;
    }

    @Override
    public boolean isSupport() {
        // A null device manager reports the feature as unsupported.
        return mTuyaCamera != null && mTuyaCamera.querySupportByDPCode("onvif_change_pwd");
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_onvif_change_pwd;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        // SpaceItem goes in first so the spacer sits above the row.
        list.add(new SpaceItem());
        list.add(DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId()), "", NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true));
        return list;
    }
}
