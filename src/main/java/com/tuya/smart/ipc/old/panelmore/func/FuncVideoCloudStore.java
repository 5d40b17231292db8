/*
 * Adds the value-added services entry as a single row in the middle of a group, with empty value
 * text. It is supported when a device manager exists and reports either cloud storage or AI
 * value-added service support.
 */
package com.tuya.smart.ipc.old.panelmore.func;

import com.tuya.smart.camera.base.func.DevFunc;
import android.content.Context;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.ui.old.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.camera.base.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

public class FuncVideoCloudStore extends DevFunc {

    private ITuyaMqttCameraDeviceManager mTuyaCamera;

    public FuncVideoCloudStore(int index, ITuyaMqttCameraDeviceManager tuyaCamera) {
        super(index);
        mTuyaCamera = tuyaCamera;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_page_value_added_services;
    }

    @Override
    public boolean isSupport() {
        // The null check runs first, so a missing manager yields false instead of a call on null.
        return null != mTuyaCamera && (mTuyaCamera.isSupportCloudStorage() || mTuyaCamera.isSupportAIValueAddedService());
    }

    @Override
    public String getId() {
        return "FuncVideoCloudStore";
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> func = new ArrayList<>();
        // The row carries this class's fixed id and passes true as the last flag, whereas the SD
        // card storage rows pass false.
        func.add(DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId()), "", NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true));
        return func;
    }
}
