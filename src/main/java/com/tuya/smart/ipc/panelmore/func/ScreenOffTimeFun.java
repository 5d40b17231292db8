/*
 * Builds a slider for the screen_off_time data point from its Integer value, taking min, max, step
 * and unit from the DP's value schema. It follows the same flow as the brightness slider. Nothing
 * is listed unless the device manager inherited from DpFunc supplies both the current value and
 * the schema.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.tuya.smart.android.device.bean.ValueSchemaBean;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.uiview.adapter.item.SeekBarWithTitleItem;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class ScreenOffTimeFun extends DpFunc {

    private String TAG = ScreenOffTimeFun.class.getSimpleName();

    public ScreenOffTimeFun(ITuyaMqttCameraDeviceManager iCameraDevice) {
        super(iCameraDevice);

    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_screen_off_time;
    }

    @Override
    public boolean isSupport() {
        return mISyteNoCamera.querySupportByDPCode("screen_off_time");
    }

    @Override
    public String getId() {
        return "screen_off_time";
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();

        // A null current value means no row is shown. The value is read again below for the
        // slider's start position.
        if (mISyteNoCamera != null && getCurrentValue() != null) {
            try {
                SeekBarWithTitleItem seekBarItem = DelegateUtil.generateSeekBarWithTitleItem(getId(), getDescribe(context), (Integer)getCurrentValue());

                ValueSchemaBean valueSchemaBean = mISyteNoCamera.querySchemaPropertyByDPCode("screen_off_time", ValueSchemaBean.class);
                if (null != valueSchemaBean) {
                    // An empty or null schema unit defaults to s, so min 10, max 300, step 10 with
                    // no unit yields a slider from 10 to 300 in steps of 10, labelled s.
                    String unit = TextUtils.isEmpty(valueSchemaBean.unit) ? "s" : valueSchemaBean.unit;

                    seekBarItem.setMax(valueSchemaBean.max);
                    seekBarItem.setMin(valueSchemaBean.min);
                    seekBarItem.setStep(valueSchemaBean.step);
                    seekBarItem.setUnit(unit);
                    // Adding the item last means a missing schema leaves the list empty.
                    list.add(seekBarItem);
                }
            } catch (Exception e) {
                // Exceptions, including a failed Integer cast, are printed and swallowed, so the
                // caller just gets an empty list.
                e.printStackTrace();
            }
        }
        return list;
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE optType, boolean isChecked, Handler handler) {

    }

    @Override
    String getDescribe(Context context) {
        return context.getString(getNameResId());
    }

    @Override
    Object getCurrentValue() {
        return mISyteNoCamera.queryValueByDPCode("screen_off_time", Integer.class);
    }


}
