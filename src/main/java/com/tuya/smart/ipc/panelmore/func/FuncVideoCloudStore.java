/*
 * Adds a clickable value-added services row, with an empty subtitle and no check mark. The row
 * appears when the camera offers cloud storage or AI value-added service, or when the product is
 * configured for 4G. Its fixed id and dynamicTypeName tag identify the row, and
 * FuncVideoCloudStoreTitle applies the same visibility test to its section header.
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

public class FuncVideoCloudStore extends DevFunc {
    private ITuyaMqttCameraDeviceManager mTuyaCamera;
    /**
     * A caller-supplied flag that is enough on its own to show the row, as long as a camera
     * instance exists.
     */
    private boolean isProductConfig4g;

    public FuncVideoCloudStore(int nameRes, ITuyaMqttCameraDeviceManager cameraInstance, boolean isProductConfig4g ) {
        super(nameRes);
        this.mTuyaCamera = cameraInstance;
        this.isProductConfig4g = isProductConfig4g;
    }

    @Override
    public String getId() {
        return "FuncVideoCloudStore";
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_page_value_added_services;
    }

    @Override
    public boolean isSupport() {

        // A null camera hides the row even when isProductConfig4g is true; a camera with neither
        // service but with the 4G flag set still shows it.
        return mTuyaCamera != null && (mTuyaCamera.isSupportCloudStorage() || mTuyaCamera.isSupportAIValueAddedService() || isProductConfig4g);
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> mCamerasetting_UIList = new ArrayList<>();
        mCamerasetting_UIList.add(DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId()), "", NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true));
        return mCamerasetting_UIList;
    }

    @Override
    public String dynamicTypeName() {
        return "cameraSetting_valueAddedCfgItem";
    }
}
