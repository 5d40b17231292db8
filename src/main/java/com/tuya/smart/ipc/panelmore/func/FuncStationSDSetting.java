/*
 * Adds a clickable SD card settings row for base stations that report a storage type, with an
 * empty subtitle and no check mark. isSupport shows the row only when the camera both declares
 * storage-type support and currently returns a positive Integer as its storage type.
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

public class FuncStationSDSetting extends DevFunc {
    private ITuyaMqttCameraDeviceManager mTuyaCamera;

    /**
     * nameRes goes to the superclass, but getNameResId below always returns its own fixed resource
     * regardless of this argument.
     */
    public FuncStationSDSetting(int nameRes, ITuyaMqttCameraDeviceManager cameraInstance) {
        super(nameRes);
        this.mTuyaCamera = cameraInstance;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_sdcard_settings;
    }

    @Override
    public boolean isSupport() {

        if (!mTuyaCamera.isSupportStationStorageType()) {
            return false;
        }
        // Starting at 0 makes any non-Integer result hide the row: an Integer 2 gives true, while
        // null or a String "2" leaves 0 and gives false.
        int sdStatus = 0;
        Object result = mTuyaCamera.getStationStorageType();
        if (result instanceof Integer) {
            sdStatus = (int) result;
        }

        return sdStatus > 0;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> mCamerasetting_UIList = new ArrayList<>();
        mCamerasetting_UIList.add(DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId()), "", NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true));
        return mCamerasetting_UIList;
    }

    @Override
    public String dynamicTypeName() {
        return "cameraSetting_storageCfgItem";
    }
}
