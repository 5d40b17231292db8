/*
 * Binds the camera's watermark on/off state to a single switch row. The row is built from
 * isWaterMarkOpen, and toggling it passes the new checked state to enableWaterMark.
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

public class FuncWaterMark extends DpFunc {
    public FuncWaterMark(ITuyaMqttCameraDeviceManager mITuyaCameraController) {
        super(mITuyaCameraController);
    }

    @Override
    Object getCurrentValue() {
        // Read from the camera on each call. The switch row below queries the camera directly
        // rather than through this method.
        return mISyteNoCamera.isWaterMarkOpen();
    }

    @Override
    public String getId() {
        // The row id is the name of the WATERMARK action constant.
        return CameraNotifyModel.ACTION.WATERMARK.name();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_basic_osd_watermark;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> displayableItemList = new ArrayList<>();
        displayableItemList.add(DelegateUtil.generateSwitchItem(getId(), context.getString(getNameResId()), NormaItem.LOCATE.MIDDLE, mISyteNoCamera.isWaterMarkOpen()));
        return displayableItemList;
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean isCheck, Handler handler) {
        // Only isCheck is used. The id, type and handler are ignored, so nothing is reported back
        // through the handler.
        mISyteNoCamera.enableWaterMark(isCheck);
    }

    @Override
    public boolean isSupport() {
        return mISyteNoCamera.isSupportWaterMark();
    }

    @Override
    public String getDescribe(Context context)
    {
        // The switch row carries its own title, so no description text is supplied.
        return "";
    }
}
