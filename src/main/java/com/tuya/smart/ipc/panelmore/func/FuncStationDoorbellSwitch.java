/*
 * Offers an on/off row for the station doorbell setting, backed by the camera manager passed in at
 * construction. Its state comes from isStationDoorbellSet, and toggling calls
 * enableStationDoorbellSet. It shares its support check with FuncStationDoorbellSetting.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.SpaceItem;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class FuncStationDoorbellSwitch extends DevFunc {
    private ITuyaMqttCameraDeviceManager mTuyaCamera;
    /**
     * The camera comes first and the id second here, as in FuncStationDetectionAlarmSwitch.
     */
    public FuncStationDoorbellSwitch(ITuyaMqttCameraDeviceManager cameraInstance, int nameId) {
        super(nameId);
        this.mTuyaCamera = cameraInstance;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_doorbell_switch;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> itemList = new ArrayList<>();
        // A SpaceItem comes before the switch, so two items are always returned.
        itemList.add(new SpaceItem());
        // The switch shows as off when no camera was given.
        itemList.add(DelegateUtil.generateSwitchItem(this.getId(), context.getString(getNameResId()), NormaItem.LOCATE.MIDDLE,
                mTuyaCamera != null && mTuyaCamera.isStationDoorbellSet()));
        return itemList;
    }

    @Override
    public boolean isSupport() {
        return mTuyaCamera != null && mTuyaCamera.isSupportStationDoorbellSet();
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE operateType, boolean checkStatus, Handler handler) {
        // A toggle with no camera is ignored.
        if (mTuyaCamera != null) {
            mTuyaCamera.enableStationDoorbellSet(checkStatus);
        }
    }
}
