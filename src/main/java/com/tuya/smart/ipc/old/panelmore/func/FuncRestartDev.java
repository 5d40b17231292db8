/*
 * Adds a plain text row for restarting the device, shown only when the camera reports restart
 * support. The row id comes from getId and the label from getNameResId; this class does not act on
 * the row itself.
 */
package com.tuya.smart.ipc.old.panelmore.func;

import com.tuya.smart.camera.base.func.DevFunc;
import android.content.Context;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.ui.old.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.base.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

public class FuncRestartDev extends DevFunc {

    /**
     * Used only by isSupport; building the row needs no camera state.
     */
    private ITuyaMqttCameraDeviceManager mTuyaCamera;

    public FuncRestartDev(int order, ITuyaMqttCameraDeviceManager tuyaCamera) {
        super(order);
        mTuyaCamera = tuyaCamera;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        IDisplayableItem item;
        item = DelegateUtil.generateTextItem(getId(), context.getString(getNameResId()));
        list.add(item);
        return list;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_restart_device;
    }

    @Override
    public boolean isSupport() {
        return mTuyaCamera.isSupportRestartDevice();
    }
}
