/*
 * Builds the slider row for the station doorbell volume, following the same steps as
 * FuncStationDetectionAlarmVolume with the doorbell getters. The current value from the inherited
 * mISyteNoCamera is parsed to an int. The max, min, step and unit are fetched from the device each
 * time the row is built, and isSupport reports whether the device supports the setting.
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
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class FuncStationDoorbellVolume extends DpFunc {
    /**
     * The simple class name, which getId returns as this row's id.
     */
    public static final String TAG = FuncStationDoorbellVolume.class.getSimpleName();

    public FuncStationDoorbellVolume(ITuyaMqttCameraDeviceManager tuyaCamera) {
        super(tuyaCamera);
    }

    @Override
    String getDescribe(Context context) {
        return context.getString(R.string.ipc_doorbell_alarm_volume);
    }

    @Override
    Object getCurrentValue() {
        return mISyteNoCamera != null ? mISyteNoCamera.getStationDoorbellVolume() : null;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        ArrayList<IDisplayableItem> itemList = new ArrayList<>();
        // A null current value, or one whose string form is empty, yields an empty list.
        if (mISyteNoCamera != null && getCurrentValue() != null && !TextUtils.equals("", getCurrentValue() + "")) {
            try {
                // A current value of 80 becomes "80" and is then passed to the item as 80.
                // Non-integer text throws.
                SeekBarWithTitleItem item = DelegateUtil.generateSeekBarWithTitleItem(getId(), getDescribe(context), Integer.parseInt(getCurrentValue() + ""));
                item.setMax(mISyteNoCamera.getMaxValueStationDoorbellVolume());
                item.setMin(mISyteNoCamera.getMinValueStationDoorbellVolume());
                item.setStep(mISyteNoCamera.getStepStationDoorbellVolume());
                item.setUnit(mISyteNoCamera.getUnitStationDoorbellVolume());
                itemList.add(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return itemList;
    }

    @Override
    public String getId() {
        return TAG;
    }

    @Override
    public boolean isSupport() {
        return mISyteNoCamera != null && mISyteNoCamera.isSupportStationDoorbellVolume();
    }

    @Override
    public int getNameResId() {
        return 0;
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE operateType, boolean checkStatus, Handler handler) {
    }
}
