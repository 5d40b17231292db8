/*
 * Exposes the base station's indicator light as an on/off switch row in the camera settings list.
 * Support checks, toggling and the row's starting state all go through the camera manager kept in
 * mTuyaCamera, while getCurrentValue reads the open state through the inherited mISyteNoCamera
 * field. Flipping the switch calls onOperate, which forwards only the boolean to the camera and
 * ignores the id, operation type and handler.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class FuncStationIndicatorLight extends DpFunc {
    /**
     * The same camera instance handed to the superclass constructor, kept here in a typed field
     * for the direct calls below.
     */
    private ITuyaMqttCameraDeviceManager mTuyaCamera;

    public FuncStationIndicatorLight(ITuyaMqttCameraDeviceManager cameraInstance) {
        super(cameraInstance);
        mTuyaCamera = cameraInstance;
    }

    @Override
    public String getId() {
        // The row id is the enum constant's name, and generateSwitchItem below receives it as the
        // item id.
        return CameraNotifyModel.ACTION.STATION_INDICATOR.name();
    }


    @Override
    public int getNameResId() {
        return R.string.ipc_basic_status_indicator;
    }

    @Override
    public boolean isSupport() {
        return mTuyaCamera.isSupportStationIndicatorLight();
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE operType, boolean value, Handler handler) {
        mTuyaCamera.enableStationIndication(value);
    }

    @Override
    String getDescribe(Context context) {
        return null;
    }

    @Override
    Object getCurrentValue() {
        return mISyteNoCamera.isStationIndicatorOpen();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> mCamerasetting_UIList = new ArrayList<>();
        // The switch position is a snapshot of isStationIndicatorOpen taken when this list is
        // built.
        mCamerasetting_UIList.add(DelegateUtil.generateSwitchItem(getId(), context.getString(getNameResId()), NormaItem.LOCATE.MIDDLE, mTuyaCamera.isStationIndicatorOpen()));
        return mCamerasetting_UIList;
    }

    @Override
    public String dynamicTypeName() {
        return "CameraSetting_indicatorLightItem";
    }
}
