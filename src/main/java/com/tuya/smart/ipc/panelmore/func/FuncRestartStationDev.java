/*
 * Station variant of the restart row, with the same label, the same spacer rule based on
 * DynamicSettingManager and the same dynamicTypeName key as FuncRestartDev. The button is not made
 * bold, and support is decided by isSupportRestartStationDevice instead.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.SpaceItem;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.panelmore.utils.DynamicSettingManager;

import java.util.ArrayList;
import java.util.List;

public class FuncRestartStationDev extends DevFunc {
    private ITuyaMqttCameraDeviceManager mTuyaCamera;

    public FuncRestartStationDev(int id, ITuyaMqttCameraDeviceManager syteNoCamera) {
        super(id);
        mTuyaCamera = syteNoCamera;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        if (!DynamicSettingManager.getInstance().isDynamicConfigExist(context)) {
            items.add(new SpaceItem());
        }
        // Unlike FuncRestartDev, the generated button is added without setBold, so it keeps
        // whatever style generateButtonItem gives it.
        items.add(DelegateUtil.generateButtonItem(getId(), context.getString(getNameResId())));
        return items;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_restart_device;
    }

    @Override
    public boolean isSupport() {
        // This station-specific query decides support, even though the label and key match the
        // plain restart row.
        return mTuyaCamera.isSupportRestartStationDevice();
    }

    @Override
    public String dynamicTypeName() {
        return "cameraSetting_restartCfgItem";
    }
}
