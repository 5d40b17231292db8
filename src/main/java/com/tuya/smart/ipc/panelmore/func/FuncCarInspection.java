/*
 * Exposes the "car_inspection" data point as one on/off switch row and publishes the new state
 * when it is toggled. The switch shows the current dp value, with a null value shown as off. A
 * toggle first sends the click message, then publishes, and reports the result through the handler
 * as 1327 on success or 1328 on failure.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆巡检开关
 */
public class FuncCarInspection extends DevFunc {

    private static final String TAG = "FuncCarInspection";
    /**
     * Kept here because the DevFunc constructor only takes the resource id; isSupport and
     * onOperate check it for null.
     */
    private ITuyaMqttCameraDeviceManager mTuyaCamera;

    public FuncCarInspection(ITuyaMqttCameraDeviceManager tuyaCamera, int resId) {
        super(resId);
        mTuyaCamera = tuyaCamera;
    }

    @Override
    public String dynamicTypeName() {
        return "cameraSetting_carInspection";
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_vehicle_inspection;
    }

    @Override
    public boolean isSupport() {
        // Supported only when the device reports the "car_inspection" dp code.
        return mTuyaCamera != null && mTuyaCamera.querySupportByDPCode("car_inspection");
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        Boolean valueBoolean = mTuyaCamera.queryValueByDPCode("car_inspection",Boolean.class);
        // The null check runs before unboxing, so a missing value shows an unchecked switch and
        // does not throw.
        list.add(DelegateUtil.generateSwitchItem(getId(), context.getString(getNameResId()),NormaItem.LOCATE.MIDDLE,valueBoolean != null && valueBoolean));
        return list;
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean isChecked, final Handler handler) {
        if (mTuyaCamera != null) {
            // The click message goes out before the publish call, so the handler hears about the
            // tap before the asynchronous result arrives.
            handler.sendEmptyMessage(mMsgClick);
            // isChecked is the switch's new state and is published unchanged as the dp value.
            mTuyaCamera.publishDP("car_inspection", isChecked, new IPublishDpsCallback() {
                @Override
                public void onPublishDpsSuccess() {
                    handler.sendEmptyMessage(1327);
                }

                @Override
                public void onPublishDpsFail(String errorCode, String errorMsg) {
                    handler.sendEmptyMessage(1328);
                }
            });
        }
    }
}
