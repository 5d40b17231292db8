/*
 * Adds a plain clickable row for ringtone settings, with no subtitle and no check state. It is
 * shown only when the device supports the "ringtone_set" dp code.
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

public class RingToneSettingFun extends DevFunc {
    private ITuyaMqttCameraDeviceManager mTuyaCamera;
    private String TAG = RingToneSettingFun.class.getSimpleName();

    public RingToneSettingFun(ITuyaMqttCameraDeviceManager tuyaCamera, int order) {
        super(order);
        this.mTuyaCamera = tuyaCamera;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_ringtone_set;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<IDisplayableItem>();
        // The row id is DevFunc's getId, which this class does not override, unlike RingToneFun's
        // fixed "Ringtone".
        CheckClickItem checkClickItem = DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId()), "", NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true);
        list.add(checkClickItem);
        return list;
    }

    @Override
    public boolean isSupport() {
        // Support depends on "ringtone_set", a different dp code from the "vth_chime_ring_tune"
        // code that RingToneFun reads.
        return mTuyaCamera.querySupportByDPCode("ringtone_set");
    }

}
