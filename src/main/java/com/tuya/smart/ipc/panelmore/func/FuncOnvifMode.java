/*
 * Shows the ONVIF IP type setting as a row whose subtitle reads static or dynamic according to the
 * "onvif_iptype_config" DP. The same DP code decides support. The options themselves are listed
 * and published by FuncOnvifModeChoose.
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

public class FuncOnvifMode extends DevFunc {
    private ITuyaMqttCameraDeviceManager mTuyaCamera;

    public FuncOnvifMode(int position, ITuyaMqttCameraDeviceManager mTuyaCamera) {
        super(position);
        this.mTuyaCamera = mTuyaCamera;
    }

    @Override
    public boolean isSupport() {
        // A null device manager means unsupported.
        return mTuyaCamera != null && mTuyaCamera.querySupportByDPCode("onvif_iptype_config");
    }

    @Override
    public int getNameResId() {
        return R.string.onvif_ip_type_config;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        Integer onvifIptypeConfig = mTuyaCamera.queryValueByDPCode("onvif_iptype_config", Integer.class);
        // Only the value 1 counts as static; null or any other number falls to dynamic. The null
        // check runs first, so unboxing never sees null.
        boolean isStatic = null != onvifIptypeConfig && onvifIptypeConfig == 1;
        String type = isStatic ? context.getString(R.string.onvif_ip_type_static) : context.getString(R.string.onvif_ip_type_dynamic);
        list.add(DelegateUtil.generateCheckClickItem(
                getId(),
                context.getString(getNameResId()),
                type,
                NormaItem.LOCATE.MIDDLE,
                CheckClickItem.CHECK_STATUS.NONE,
                true, true)
        );
        return list;
    }
}
