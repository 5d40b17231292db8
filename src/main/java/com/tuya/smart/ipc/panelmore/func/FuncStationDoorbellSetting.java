/*
 * Supplies a single clickable settings row for station doorbell settings, with its title from
 * ipc_doorbell_set and an empty subtitle. Support is checked with isSupportStationDoorbellSet, the
 * same check FuncStationDoorbellSwitch uses, so both rows depend on the same condition.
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
 * station 门铃设置
 */

public class FuncStationDoorbellSetting extends DevFunc {

    private ITuyaMqttCameraDeviceManager mTuyaCamera;

    public FuncStationDoorbellSetting(int id, ITuyaMqttCameraDeviceManager cameraInstance) {
        super(id);
        this.mTuyaCamera = cameraInstance;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_doorbell_set;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> itemList = new ArrayList<>();
        // Unlike the sound rows, this one builds its item even without a camera, because it reads
        // nothing from the device.
        itemList.add(DelegateUtil.generateCheckClickItem(this.getId(),
                context.getString(getNameResId()),
                "",
                NormaItem.LOCATE.MIDDLE,
                CheckClickItem.CHECK_STATUS.NONE,
                true));
        return itemList;
    }

    @Override
    public boolean isSupport() {
        return mTuyaCamera != null && mTuyaCamera.isSupportStationDoorbellSet();
    }

    /**
     * Overrides DevFunc's dynamicTypeName with a fixed key for this row.
     */
    @Override
    public String dynamicTypeName() {
        return "cameraSetting_stationDoorbellItem";
    }
}
