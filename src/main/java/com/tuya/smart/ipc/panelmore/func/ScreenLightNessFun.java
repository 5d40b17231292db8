/*
 * Builds a brightness slider for the screen_lightness data point and sizes it from the DP's value
 * schema. The current Integer value and the schema's min, max, step and unit all come from the
 * device manager inherited from DpFunc. If the value or the schema is absent, the list comes back
 * empty and no row is shown.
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

public class ScreenLightNessFun extends DpFunc {

    private String TAG = ScreenLightNessFun.class.getSimpleName();

    public ScreenLightNessFun(ITuyaMqttCameraDeviceManager iCameraDevice) {
        super(iCameraDevice);

    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_screen_lightness;
    }

    @Override
    public boolean isSupport() {
        return mISyteNoCamera.querySupportByDPCode("screen_lightness");
    }

    @Override
    public String getId() {
        return "screen_lightness";
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();

        // No stored value means no slider, and the empty list is returned. The value is read again
        // below for the slider's starting position.
        if (mISyteNoCamera != null && getCurrentValue() != null) {
            try {
                SeekBarWithTitleItem seekBarItem = DelegateUtil.generateSeekBarWithTitleItem(getId(), getDescribe(context), (Integer) getCurrentValue());
                ValueSchemaBean valueSchemaBean = mISyteNoCamera.querySchemaPropertyByDPCode("screen_lightness", ValueSchemaBean.class);
                if (null != valueSchemaBean) {
                    // An empty or null unit falls back to a percent sign, so a schema of min 0,
                    // max 100, step 1 and no unit gives a 0 to 100 slider labelled %.
                    String unit = TextUtils.isEmpty(valueSchemaBean.unit) ? "%" : valueSchemaBean.unit;

                    seekBarItem.setMax(valueSchemaBean.max);
                    seekBarItem.setMin(valueSchemaBean.min);
                    seekBarItem.setStep(valueSchemaBean.step);
                    seekBarItem.setUnit(unit);
                    // The item is added only after the schema bounds are applied, so a device with
                    // a value but no schema gets no row.
                    list.add(seekBarItem);
                }
            } catch (Exception e) {
                // Any exception from the Integer cast or the queries is printed and swallowed, so
                // the caller gets an empty list instead of a crash.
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
        return mISyteNoCamera.queryValueByDPCode("screen_lightness", Integer.class);
    }


}
