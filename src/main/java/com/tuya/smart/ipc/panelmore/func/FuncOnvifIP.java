/*
 * Shows the device's ONVIF IP address as one row, titled with the address label, with the IP from
 * the device manager as its subtitle. Support comes from the manager's isSupportOnvifIp check.
 * Unlike the other rows, which use getId() and MIDDLE, this row is built with an empty id and the
 * END position.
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

public class FuncOnvifIP extends DevFunc {
    private ITuyaMqttCameraDeviceManager mTuyaCamera;

    public FuncOnvifIP(int position, ITuyaMqttCameraDeviceManager mTuyaCamera) {
        super(position);
        this.mTuyaCamera = mTuyaCamera;
    }

    @Override
    public boolean isSupport() {
        return mTuyaCamera != null && mTuyaCamera.isSupportOnvifIp();
    }

    @Override
    public int getNameResId() {
        return R.string.ty_ip_addr;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        // getOnvifIp's result is cast to String, so it must be a String or null when the list is
        // built.
        list.add(DelegateUtil.generateCheckClickItem(
                "",
                context.getString(R.string.ty_ip_addr),
                (String) mTuyaCamera.getOnvifIp(),
                NormaItem.LOCATE.END,
                CheckClickItem.CHECK_STATUS.NONE, false));
        return list;
    }
}
