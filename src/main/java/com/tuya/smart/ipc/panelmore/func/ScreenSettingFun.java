/*
 * Adds a single clickable entry for the screen settings group when the device supports the
 * screen_set data point. Unlike the DpFunc-based items, it extends DevFunc with a caller-supplied
 * numeric id. It also keeps its own reference to the device manager.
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

public class ScreenSettingFun extends DevFunc {

    private ITuyaMqttCameraDeviceManager mTuyaCamera;

    private String TAG = ScreenSettingFun.class.getSimpleName();

    public ScreenSettingFun(ITuyaMqttCameraDeviceManager iCameraDevice, int id) {
        super(id);
        // The manager is stored only for isSupport, so it must be non-null before isSupport is
        // called.
        mTuyaCamera = iCameraDevice;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_screen_set;
    }

    @Override
    public boolean isSupport() {
        return mTuyaCamera.querySupportByDPCode("screen_set");
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        // The entry has empty secondary text and CHECK_STATUS.NONE as its check status. Its id
        // comes from getId on DevFunc, which is built from the constructor's id.
        list.add(DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId()), "", NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true));
        return list;
    }
}
