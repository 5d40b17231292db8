/*
 * Presents the camera's status indicator light as an on/off switch row, making every device call
 * through the inherited mISyteNoCamera. The row id comes from the INDICATOR_LIGHT action, the
 * switch starts from isIndicatorLightOpen, and onOperate passes the new boolean straight to
 * enableIndicatorLight. It shares its label resource with FuncStationIndicatorLight but uses a
 * different id and a different capability check.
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

public class FuncStatusLight extends DpFunc {

    public FuncStatusLight(ITuyaMqttCameraDeviceManager cameraInstance) {
        super(cameraInstance);
    }

    @Override
    public String getId() {
        return CameraNotifyModel.ACTION.INDICATOR_LIGHT.name();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_basic_status_indicator;
    }

    @Override
    public boolean isSupport() {
        return mISyteNoCamera.isSupportIndicatorLight();
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE operType, boolean value, Handler handler) {
        // id, operType and handler are unused, and nothing is posted back through the handler.
        mISyteNoCamera.enableIndicatorLight(value);
    }


    @Override
    public String getDescribe(Context context) {
        return "";
    }

    @Override
    Object getCurrentValue() {
        return mISyteNoCamera.isIndicatorLightOpen();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> mStatusLightUIList = new ArrayList<>();
        // The switch state is read once, when the list is built.
        mStatusLightUIList.add(DelegateUtil.generateSwitchItem(getId(), context.getString(getNameResId()), NormaItem.LOCATE.MIDDLE, mISyteNoCamera.isIndicatorLightOpen()));
        return mStatusLightUIList;
    }

}
