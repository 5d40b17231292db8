/*
 * A PIR sensitivity slider row. A spacer comes first, followed by a seek bar when the camera
 * manager has a usable value. The bar's range, step and unit all come from the manager. onOperate
 * is empty, so this class never sends a value.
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

public class FuncIPCPIRSensitivity extends DpFunc {
    /**
     * TAG doubles as the row id returned by getId.
     */
    private static final String TAG = "FuncIPCPIRSensitivity";
    public FuncIPCPIRSensitivity(ITuyaMqttCameraDeviceManager iCameraP2P) {
        super(iCameraP2P);
    }

    @Override
    Object getCurrentValue() {
        // Returns null when there is no manager, and a null value means the slider is skipped.
        if (mISyteNoCamera != null) {
            return mISyteNoCamera.getPIRSensitivity();
        }
        return null;
    }

    @Override
    String getDescribe(Context context) {
        // The title comes from this string directly, because getNameResId returns 0.
        return context.getString(R.string.ipc_pir_sensitivity);
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        // The spacer is always added, so the list is never empty even when the slider is left out.
        list.add(new SpaceItem());

        if (mISyteNoCamera != null) {
            // The value must be non-null and must not turn into an empty string. For example,
            // Integer 3 passes, becoming "3" and then 3.
            if (getCurrentValue() != null && !TextUtils.equals("", getCurrentValue() + "")) {
                try {
                    // Any exception while parsing or setting up the item is printed and the slider
                    // is dropped, leaving only the spacer; for example, a value of "high" fails
                    // parseInt.
                    SeekBarWithTitleItem item = DelegateUtil.generateSeekBarWithTitleItem(getId(), getDescribe(context), Integer.parseInt(getCurrentValue() + ""));
                    item.setMax(mISyteNoCamera.getMaxValuePIRSensitivity());
                    item.setMin(mISyteNoCamera.getMinValuePIRSensitivity());
                    item.setStep(mISyteNoCamera.getStepPIRSensitivity());
                    item.setUnit(mISyteNoCamera.getUnitPIRSensitivity());
                    list.add(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }

    @Override
    public String getId() {
        return TAG;
    }

    @Override
    public int getNameResId() {
        return 0;
    }

    @Override
    public boolean isSupport() {
        return mISyteNoCamera != null && mISyteNoCamera.isSupportPIRSensitivity();
    }

    @Override
    public void onOperate(String itemId, ICameraFunc.OPERATE_TYPE operType, boolean checkStatus, Handler handler) {

    }
}
