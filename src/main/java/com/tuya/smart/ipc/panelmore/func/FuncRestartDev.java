/*
 * Supplies the restart-device row, a bold button labelled R.string.ipc_restart_device that is
 * offered only when the camera manager reports restart support. A spacer goes above the button
 * only when DynamicSettingManager finds no dynamic configuration for the given context, so the
 * layout depends on that lookup each time the list is built.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.adapter.item.ButtonItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.SpaceItem;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.panelmore.utils.DynamicSettingManager;

import java.util.ArrayList;
import java.util.List;

public class FuncRestartDev extends DevFunc {
    /**
     * Camera manager passed in by the caller. isSupport asks it on every call and does not cache
     * the answer.
     */
    private ITuyaMqttCameraDeviceManager mTuyaCamera;

    public FuncRestartDev(int id, ITuyaMqttCameraDeviceManager syteNoCamera) {
        super(id);
        mTuyaCamera = syteNoCamera;
    }


    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        // When a dynamic configuration exists, the list holds just the button and no spacer.
        if (!DynamicSettingManager.getInstance().isDynamicConfigExist(context)) {
            items.add(new SpaceItem());
        }
        ButtonItem buttonItem = DelegateUtil.generateButtonItem(getId(), context.getString(getNameResId()));
        buttonItem.setBold(true);
        items.add(buttonItem);
        return items;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_restart_device;
    }

    @Override
    public boolean isSupport() {
        return mTuyaCamera.isSupportRestartDevice();
    }

    @Override
    public String dynamicTypeName() {
        // FuncRestartStationDev returns the same key.
        return "cameraSetting_restartCfgItem";
    }

}
