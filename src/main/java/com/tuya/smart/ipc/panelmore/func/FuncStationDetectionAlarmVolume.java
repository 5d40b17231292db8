/*
 * Builds the slider row for the station's detection alarm volume. The current level comes from the
 * inherited mISyteNoCamera and is parsed to an int. The slider's max, min, step and unit are all
 * read from the same device manager each time the row is built, and isSupport reports whether the
 * device supports the setting.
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

public class FuncStationDetectionAlarmVolume extends DpFunc {
    /**
     * The simple class name, which getId returns as this row's id.
     */
    public static final String TAG = FuncStationDetectionAlarmVolume.class.getSimpleName();

    public FuncStationDetectionAlarmVolume(ITuyaMqttCameraDeviceManager tuyaCamera) {
        super(tuyaCamera);
    }

    @Override
    String getDescribe(Context context) {
        return context.getString(R.string.ipc_detection_alarm_volume);
    }

    @Override
    Object getCurrentValue() {
        return mISyteNoCamera != null ? mISyteNoCamera.getStationDetectionAlarmVolume() : null;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        ArrayList<IDisplayableItem> itemList = new ArrayList<>();
        // A null current value, or one whose string form is empty, produces no row.
        if (mISyteNoCamera != null && getCurrentValue() != null && !TextUtils.equals("", getCurrentValue() + "")) {
            try {
                // The value is turned into text and then parsed, so 60 or "60" both give 60. Text
                // such as "60.5" throws NumberFormatException.
                SeekBarWithTitleItem item = DelegateUtil.generateSeekBarWithTitleItem(getId(), getDescribe(context), Integer.parseInt(getCurrentValue() + ""));
                item.setMax(mISyteNoCamera.getMaxValueStationDetectionAlarmVolume());
                item.setMin(mISyteNoCamera.getMinValueStationDetectionAlarmVolume());
                item.setStep(mISyteNoCamera.getStepStationDetectionAlarmVolume());
                item.setUnit(mISyteNoCamera.getUnitStationDetectionAlarmVolume());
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
        return mISyteNoCamera != null && mISyteNoCamera.isSupportStationDetectionAlarmVolume();
    }

    @Override
    public int getNameResId() {
        return 0;
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE operateType, boolean checkStatus, Handler handler) {
    }
}
