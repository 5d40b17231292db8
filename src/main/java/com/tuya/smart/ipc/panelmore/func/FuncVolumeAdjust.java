/*
 * Provides the device volume slider for the settings panel. The list always starts with a spacer.
 * A seek bar titled with the volume label follows only when the camera reports a current volume
 * that parses as an integer, and its max, min and step are taken from the camera when available.
 * The entry always reports itself as supported, and taps are ignored here.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.uiview.adapter.item.SeekBarWithTitleItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.SpaceItem;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class FuncVolumeAdjust extends DpFunc {
    public static final String ID = "FuncVolumeAdjust";


    public FuncVolumeAdjust(ITuyaMqttCameraDeviceManager mITuyaCameraController) {
        super(mITuyaCameraController);
    }

    @Override
    Object getCurrentValue() {
        return mISyteNoCamera.getDeviceVolumeValue();
    }

    @Override
    String getDescribe(Context context) {
        return context.getString(R.string.ipc_settings_device_volume);
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        list.add(new SpaceItem());


        // Both null and an empty string end here, leaving only the spacer.
        if (getCurrentValue() == null || TextUtils.equals("", "" + getCurrentValue()))
            return list;
        try {
            SeekBarWithTitleItem volumeAdjust = DelegateUtil.generateSeekBarWithTitleItem(getId(), getDescribe(context), Integer.parseInt("" + getCurrentValue()));
            // Max and min are applied only when the camera reports them; otherwise the seek bar
            // keeps whatever the factory gave it.
            if (mISyteNoCamera.getMaxDeviceVolumeValue() != null) {
                volumeAdjust.setMax(Integer.parseInt("" + mISyteNoCamera.getMaxDeviceVolumeValue()));
            }
            if (mISyteNoCamera.getMinDeviceVolumeValue() != null) {
                volumeAdjust.setMin(Integer.parseInt("" + mISyteNoCamera.getMinDeviceVolumeValue()));
            }
            volumeAdjust.setStep(mISyteNoCamera.getDeviceVolumeValueStep());
            list.add(volumeAdjust);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean isCheck, Handler handler) {

    }

    @Override
    public String getId() {
        return ID;
    }

    @Override
    public int getNameResId() {
        return 0;
    }

    @Override
    public boolean isSupport() {
        return true;
    }
}
