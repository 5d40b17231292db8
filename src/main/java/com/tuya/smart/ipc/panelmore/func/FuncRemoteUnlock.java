/*
 * Builds one click-through settings row labelled with the remote-unlock string, with no value text
 * and no check mark. The row is offered only when the camera is non-null and
 * isSupportRemoteUnlock() returns true. dynamicTypeName returns a fixed type string.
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

public class FuncRemoteUnlock extends DevFunc {

    /**
     * Used only for the support check in isSupport. It may be null, which hides the row.
     */
    private ITuyaMqttCameraDeviceManager mTuyaCamera;

    public FuncRemoteUnlock(int id, ITuyaMqttCameraDeviceManager ipcCamera) {
        super(id);
        mTuyaCamera = ipcCamera;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        // getNameResId supplies the label, and the empty description leaves the row with that
        // label alone.
        list.add(DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId()), "", NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true));
        return list;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_remote_unlock;
    }

    @Override
    public boolean isSupport() {
        return mTuyaCamera != null && mTuyaCamera.isSupportRemoteUnlock();
    }

    @Override
    public String dynamicTypeName() {
        return "CameraSetting_unlockItem";
    }

}
