/*
 * Provides the calibration row, shown when the camera manager held by DpFunc reports calibration
 * support. It renders as a clickable row with no description and no current value. A click posts a
 * fixed message code to the caller's Handler, which carries out the calibration step. The row id
 * is derived from the title's string resource id.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class FuncCalibrate extends DpFunc {

    public FuncCalibrate(ITuyaMqttCameraDeviceManager syteNoCamera) {
        super(syteNoCamera);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_basic_calibration;
    }

    @Override
    public boolean isSupport() {
        // Support alone decides visibility; there is no value to read for this action.
        return mISyteNoCamera.isSupportCalibration();
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE operateType, boolean value, Handler handler) {
        if (operateType == ICameraFunc.OPERATE_TYPE.CLICK) {
            // Unlike the other rows, the message code is fixed here rather than passed in, so the
            // receiving Handler must recognize this exact value.
            handler.sendEmptyMessage(2093);
        }
    }


    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        CheckClickItem item = DelegateUtil.generateCheckClickItem(
                getId(),
                context.getString(getNameResId()),
                "",
                NormaItem.LOCATE.MIDDLE,
                CheckClickItem.CHECK_STATUS.NONE,
                true
        );

        list.add(item);
        return list;
    }

    @Override
    public String dynamicTypeName() {
        return "cameraSettingBasic_calibrationItem";
    }

    @Override
    Object getCurrentValue() {
        // No stored value: calibration is an action, so an empty string stands in for the DpFunc
        // contract.
        return "";
    }

    @Override
    public String getDescribe(Context context) {
        // Returns an empty description, matching the empty text passed to the row above.
        return "";
    }

    @Override
    public String getId() {
        // The resource id is turned into decimal text, so the row id follows the generated R value
        // and can differ between builds.
        return getNameResId() + "";
    }
}
