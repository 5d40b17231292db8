/*
 * Builds the settings row for the station's detection alarm interval. The row is a slider whose
 * positions are indexes into a list of allowed values supplied by the device. Both the current
 * interval and that list come from the inherited mISyteNoCamera, and isSupport reports whether the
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

public class FuncStationDetectionAlarmInterval extends DpFunc {
    public static final String TAG = FuncStationDetectionAlarmInterval.class.getSimpleName();

    public FuncStationDetectionAlarmInterval(ITuyaMqttCameraDeviceManager tuyaCamera) {
        super(tuyaCamera);
    }

    @Override
    String getDescribe(Context context) {
        return context.getString(R.string.ipc_detection_alarm_interval);
    }

    @Override
    Object getCurrentValue() {
        return mISyteNoCamera != null ? mISyteNoCamera.getStationDetectionAlarmInterval() : null;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        ArrayList<IDisplayableItem> itemList = new ArrayList<>();
        // No row is built when the current value is null or its string form is empty. The value is
        // fetched again on each call rather than kept.
        if (mISyteNoCamera != null && getCurrentValue() != null && !TextUtils.equals("", getCurrentValue() + "")) {
            try {
                List<String> range = mISyteNoCamera.getStationDetectionAlarmIntervalRange();
                if (range != null && range.size() > 0) {
                    int valCurrent = 0;
                    for (int i=0; i<range.size(); i++) {
                        // Matching calls equals on the current value, so it must equal the string
                        // entry itself; with no match the index stays at 0. For range
                        // ["1","5","10"] and current "5", the loop stops at index 1.
                        if (getCurrentValue().equals(range.get(i))) {
                            valCurrent = i;
                            break;
                        }
                    }
                    SeekBarWithTitleItem item = DelegateUtil.generateSeekBarWithTitleItem(getId(), getDescribe(context), valCurrent);
                    // Positions run from 0 to size-1, so the three-entry example gives a max of 2.
                    item.setMax(range.size()-1);
                    item.setValues(range);
                    itemList.add(item);
                }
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
        return mISyteNoCamera != null && mISyteNoCamera.isSupportStationDetectionAlarmInterval();
    }

    @Override
    public int getNameResId() {
        return 0;
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE operateType, boolean checkStatus, Handler handler) {
    }
}
