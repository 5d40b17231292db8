/*
 * A station detection entry made of one clickable row labelled with the ipc_detection_pir string.
 * The row has no check state and an empty subtitle. It shows only when a device manager is present
 * and reports support for station detection. dynamicTypeName returns
 * "cameraSetting_stationDetectionItem".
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
 * 报警设置
 */
public class FuncStationAlarmSetting extends DevFunc {

    private ITuyaMqttCameraDeviceManager mTuyaCamera;

    public FuncStationAlarmSetting(int funcId, ITuyaMqttCameraDeviceManager mTuyaCamera) {
        super(funcId);
        this.mTuyaCamera = mTuyaCamera;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> listItems = new ArrayList<>();
        // The row key comes from the inherited getId(), since this class does not override it.
        listItems.add(DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId()), "", NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true));
        return listItems;
    }

    @Override
    public boolean isSupport() {
        // The null check comes before the capability query, so the entry is hidden when there is
        // no device manager.
        return mTuyaCamera != null && mTuyaCamera.isSupportStationDetection();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_detection_pir;
    }

    @Override
    public String dynamicTypeName() {
        return "cameraSetting_stationDetectionItem";
    }
}
