/*
 * A humanoid filter switch row. It reads the filter state from the camera manager when the row is
 * built and forwards each toggle to enableHumanFilterSwitch. Whether the row shows follows the
 * same rule as the face detection row: it also needs motion monitoring to be open when the camera
 * supports both motion linkage and motion monitoring.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class FuncHumanFliter extends DpFunc {
    public FuncHumanFliter(ITuyaMqttCameraDeviceManager iCameraP2P) {
        super(iCameraP2P);
    }

    @Override
    String getDescribe(Context context) {
        // Both getDescribe and getCurrentValue return null, because the switch state is read
        // directly in getDisplayableItemClassType.
        return null;
    }

    @Override
    Object getCurrentValue() {
        return null;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        boolean isOn = mISyteNoCamera.isHumanFilterOpen();
        List<IDisplayableItem> list = new ArrayList<>();
        list.add(DelegateUtil.generateSwitchItem(getId(), context.getString(getNameResId()), NormaItem.LOCATE.MIDDLE, isOn));
        return list;
    }

    @Override
    public String getId() {
        return "FuncHumanFliter";
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_humanoid_filter_settings;
    }

    @Override
    public boolean isSupport() {
        // When linkage and monitoring are both supported, the row needs monitoring open as well as
        // filter support, so closed monitoring hides it. Otherwise filter support alone decides.
        if (mISyteNoCamera.isSupportMotionLinked() && mISyteNoCamera.isSupportMotionMonitor()) {
            return mISyteNoCamera.isMotionMonitorOpen() && mISyteNoCamera.isSupportHumanFilter();
        } else {
            return mISyteNoCamera.isSupportHumanFilter();
        }
    }

    @Override
    public void onOperate(String itemId, ICameraFunc.OPERATE_TYPE operType, boolean checkStatus, final Handler handler) {
        // The new switch state is passed straight through, and the operation type and handler are
        // ignored.
        mISyteNoCamera.enableHumanFilterSwitch(checkStatus);
    }
}
