/*
 * Builds the doorbell ring-volume section: a title and a seek bar set to the device's current
 * volume. It is shown only when the device supports ring volume and isRing is true. Any operation
 * just posts message 10006 for the handler's owner.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class FuncDoorBellRingVolume extends DpFunc {

    private boolean mIsRing;

    public FuncDoorBellRingVolume(ITuyaMqttCameraDeviceManager syteNoCamera, boolean isRing) {
        super(syteNoCamera);
        mIsRing = isRing;
    }

    @Override
    public String getId() {
        return "FuncDoorBellRingVolume";
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_volume;
    }

    @Override
    String getDescribe(Context context) {
        return context.getString(getNameResId());
    }

    @Override
    public boolean isSupport() {
        return mISyteNoCamera.isSupportDoorBellRingVolume() && mIsRing;
    }

    /**
     * Null because the list reads the volume directly from getDoorBellRingVolume.
     */
    @Override
    Object getCurrentValue() {
        return null;
    }

    @Override
    public void onOperate(String itemTag, ICameraFunc.OPERATE_TYPE operateType, boolean isChecked, Handler mHandler) {
        mHandler.sendEmptyMessage(10006);

    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> convertCheckClickItems = new ArrayList<>();
        // The cast unboxes, so getDoorBellRingVolume must return a non-null Integer.
        int ringVolume = (int) mISyteNoCamera.getDoorBellRingVolume();
        convertCheckClickItems.add(DelegateUtil.generateTitleItem("", getDescribe(context)));
        // The seek bar uses this function's id, so its events come back tagged
        // "FuncDoorBellRingVolume".
        convertCheckClickItems.add(DelegateUtil.generateSeekBarItem(getId(), ringVolume));
        return convertCheckClickItems;
    }
}
