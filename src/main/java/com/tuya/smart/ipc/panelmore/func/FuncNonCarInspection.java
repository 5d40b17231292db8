/*
 * Offers the non-motor-vehicle inspection feature as a switch backed by the "non_car_inspection"
 * DP. It extends DevFunc with a list position and keeps its own device manager reference rather
 * than using DpFunc's. Support and the shown state come from querying that DP code. A toggle first
 * reports the click, then publishes the boolean and reports success or failure to the Handler.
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

public class FuncNonCarInspection extends DevFunc {

    private static final String TAG = "FuncNonCarInspection";
    private ITuyaMqttCameraDeviceManager mTuyaCamera;

    public FuncNonCarInspection(ITuyaMqttCameraDeviceManager mTuyaCamera, int position) {
        super(position);
        this.mTuyaCamera = mTuyaCamera;
    }

    @Override
    public boolean isSupport() {
        return mTuyaCamera != null && mTuyaCamera.querySupportByDPCode("non_car_inspection");
    }

    @Override
    public int getNameResId() {
        return R.string.non_motor_vehicle_inspection;
    }

    @Override
    public String dynamicTypeName() {
        return "cameraSetting_nonCarInspection";
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean value, final Handler handler) {
        // With no device manager the toggle does nothing, not even the click message.
        if (mTuyaCamera != null) {
            // The click message goes out before the publish result, so the Handler sees mMsgClick
            // and later 1327 on success or 1328 on failure.
            handler.sendEmptyMessage(mMsgClick);
            mTuyaCamera.publishDP("non_car_inspection", value, new IPublishDpsCallback() {
                @Override
                public void onPublishDpsFail(String code, String error) {
                    handler.sendEmptyMessage(1328);
                }

                @Override
                public void onPublishDpsSuccess() {
                    handler.sendEmptyMessage(1327);
                }
            });
        }
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        Boolean nonCarInspectionResult = mTuyaCamera.queryValueByDPCode("non_car_inspection", Boolean.class);
        // A null DP value shows the switch as off.
        list.add(DelegateUtil.generateSwitchItem(getId(), context.getString(getNameResId()), NormaItem.LOCATE.MIDDLE, null != nonCarInspectionResult && nonCarInspectionResult));
        return list;
    }

}
