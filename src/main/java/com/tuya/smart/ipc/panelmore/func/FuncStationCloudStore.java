/*
 * A cloud storage entry: a title row with the value-added services heading, then one clickable row
 * labelled with the ipc_cloudstorage_entry string. It shows when a device manager is present and
 * supports either cloud storage or the AI value-added service. getId is overridden to the fixed
 * key "FuncStationCloudStore", and dynamicTypeName returns "CameraSetting_cloudDisk".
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

/**
 * 云存储
 */
public class FuncStationCloudStore extends DevFunc {

    private ITuyaMqttCameraDeviceManager mTuyaCamera;

    public FuncStationCloudStore(int funcId, ITuyaMqttCameraDeviceManager mTuyaCamera) {
        super(funcId);
        this.mTuyaCamera = mTuyaCamera;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> listItems = new ArrayList<>();
        // Unlike the station detection entry, this list puts a section title above the row, so two
        // rows are returned.
        listItems.add(DelegateUtil.generateTitleItem("", context.getString(R.string.ipc_settings_page_value_added_services_txt)));
        // CHECK_STATUS.NONE and the empty subtitle leave only the label on the row.
        listItems.add(DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId()), "", NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true));
        return listItems;
    }

    @Override
    public boolean isSupport() {
        // Either service alone is enough to show the entry, and a missing device manager hides it.
        return mTuyaCamera != null && (mTuyaCamera.isSupportCloudStorage()
        || mTuyaCamera.isSupportAIValueAddedService());
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_cloudstorage_entry;
    }

    @Override
    public String getId() {
        return "FuncStationCloudStore";
    }

    @Override
    public String dynamicTypeName() {
        return "CameraSetting_cloudDisk";
    }
}
