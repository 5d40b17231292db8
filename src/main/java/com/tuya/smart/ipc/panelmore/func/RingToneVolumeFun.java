/*
 * Offers the chime volume as a seek bar bound to the "vth_chime_volume" dp code, which also serves
 * as the item id and the support check. The current value comes from the device as an Integer. The
 * slider's range, step and unit come from that dp's value schema. Changes made on the slider are
 * not handled here, since onOperate is empty.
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

public class RingToneVolumeFun extends DpFunc {

    private String TAG = RingToneVolumeFun.class.getSimpleName();


    public RingToneVolumeFun(ITuyaMqttCameraDeviceManager mITuyaCameraController) {
        super(mITuyaCameraController);
    }

    @Override
    Object getCurrentValue() {
        return mISyteNoCamera.queryValueByDPCode("vth_chime_volume", Integer.class);
    }

    @Override
    String getDescribe(Context context) {
        return context.getString(getNameResId());
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        // getCurrentValue queries the device each time it is called, so the value checked here and
        // the one passed below are two separate reads.
        if (mISyteNoCamera != null && getCurrentValue() != null) {
            try {
                SeekBarWithTitleItem volumeAdjust = DelegateUtil.generateSeekBarWithTitleItem(getId(), getDescribe(context), (Integer) getCurrentValue());
                ValueSchemaBean valueSchemaBean = mISyteNoCamera.querySchemaPropertyByDPCode("vth_chime_volume", ValueSchemaBean.class);
                if (valueSchemaBean != null) {
                    // An empty or missing unit is shown as "%".
                    String unit = TextUtils.isEmpty(valueSchemaBean.unit) ? "%" : valueSchemaBean.unit;
                    volumeAdjust.setMax(valueSchemaBean.max);
                    volumeAdjust.setMin(valueSchemaBean.min);
                    volumeAdjust.setStep(valueSchemaBean.step);
                    volumeAdjust.setUnit(unit);
                    // The slider is added only when a schema was found; without range data the
                    // list stays empty.
                    list.add(volumeAdjust);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean isCheck, Handler handler) {

    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_ringtone_volume;
    }

    @Override
    public boolean isSupport() {
        return mISyteNoCamera.querySupportByDPCode("vth_chime_volume");
    }

    @Override
    public String getId() {
        return "vth_chime_volume";
    }

}
