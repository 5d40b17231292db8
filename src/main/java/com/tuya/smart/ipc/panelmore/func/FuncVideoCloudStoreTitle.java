/*
 * Supplies the section header shown above the value-added services row. Its visibility test
 * matches FuncVideoCloudStore's, so given the same camera and 4G flag, the header and the row
 * appear or disappear together.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class FuncVideoCloudStoreTitle extends DevFunc {
    private ITuyaMqttCameraDeviceManager mTuyaCamera;
    private boolean isProductConfig4g;

    public FuncVideoCloudStoreTitle(ITuyaMqttCameraDeviceManager cameraInstance, boolean isProductConfig4g) {
        super(-1);
        this.mTuyaCamera = cameraInstance;
        this.isProductConfig4g = isProductConfig4g;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_page_value_added_services_txt;
    }

    @Override
    public boolean isSupport() {
        // A null camera hides the header; otherwise any one of the three conditions shows it.
        return mTuyaCamera != null && (mTuyaCamera.isSupportCloudStorage() || mTuyaCamera.isSupportAIValueAddedService() || isProductConfig4g);
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> mCamerasetting_UIList = new ArrayList<>();
        // The header item has an empty id and takes its text directly from the resource that
        // getNameResId also returns.
        mCamerasetting_UIList.add(DelegateUtil.generateTitleItem("", context.getString(R.string.ipc_settings_page_value_added_services_txt)));
        return mCamerasetting_UIList;
    }
    @Override
    public String dynamicTypeName() {
        return "cameraSetting_valueAddedSectionHeaderCfgItem";
    }
}
