package com.tuya.smart.ipc.old.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.ui.old.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.SpaceItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Button row that unpairs the doorbell's ringer, after a spacer; shown while a ringer is paired.
 */
public class FuncDoorBellRingRemove extends DevFunc {

    private final ITuyaMqttCameraDeviceManager mCamera;

    public FuncDoorBellRingRemove(int msgCode, ITuyaMqttCameraDeviceManager camera) {
        super(msgCode);
        mCamera = camera;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_doorbell_ring_remove;
    }

    @Override
    public boolean isSupport() {
        return mCamera != null && "1".equals(mCamera.getDoorBellRingStatus());
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        list.add(new SpaceItem());
        list.add(DelegateUtil.generateButtonItem(getId(), context.getString(getNameResId())));
        return list;
    }
}
