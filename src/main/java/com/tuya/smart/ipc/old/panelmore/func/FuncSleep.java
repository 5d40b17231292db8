/*
 * Shows the camera's sleep setting as a switch row in the middle of a group, with no spacer. The
 * row id is the name of the SLEEP notify action, and the on/off state is read from the device
 * manager when the list is built. Toggling the row passes the new value to the manager's
 * enableSleep.
 */
package com.tuya.smart.ipc.old.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.ui.old.R;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.camera.base.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

public class FuncSleep extends DpFunc {
    /**
     * Computed once from the enum constant's name, so the row id always matches that action's
     * name.
     */
    private static final String ID = CameraNotifyModel.ACTION.SLEEP.name();

    public FuncSleep(ITuyaMqttCameraDeviceManager mISyteNoCamera) {
        super(mISyteNoCamera);
    }

    @Override
    public String getDescribe(Context mContext) {

        // Empty; the row label comes from getNameResId instead.
        return "";
    }

    @Override
    Object getCurrentValue() {
        return mISyteNoCamera.isSleepOpen();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> basic = new ArrayList<>();
        basic.add(DelegateUtil.generateSwitchItem(getId(), context.getString(getNameResId()), NormaItem.LOCATE.MIDDLE, mISyteNoCamera.isSleepOpen()));
        return basic;
    }

    @Override
    public boolean isSupport() {
        return mISyteNoCamera.isSupportSleep();
    }

    @Override
    public String getId() {
        return ID;
    }

    @Override
    public void onOperate(String id, OPERATE_TYPE type, boolean value, Handler handler) {
        mISyteNoCamera.enableSleep(value);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_basic_hibernate;
    }
}
