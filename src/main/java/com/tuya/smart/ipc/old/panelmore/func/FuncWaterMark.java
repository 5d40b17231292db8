/*
 * Shows the on-screen watermark setting as a switch row in the middle of a group. The row id is
 * the name of the WATERMARK notify action, and its state is read from the device manager when the
 * list is built. Each toggle forwards the new value to enableWaterMark, and support comes from the
 * manager's isSupportWaterMark.
 */
package com.tuya.smart.ipc.old.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.ui.old.R;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.camera.base.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

public class FuncWaterMark extends DpFunc {
    public FuncWaterMark(ITuyaMqttCameraDeviceManager mISyteNoCamera) {
        super(mISyteNoCamera);
    }

    @Override
    public String getDescribe(Context mContext) {

        // Empty; getDisplayableItemClassType takes the label from getNameResId instead.
        return "";
    }
    @Override
    Object getCurrentValue() {
        return mISyteNoCamera.isWaterMarkOpen();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> basic = new ArrayList<>();
        basic.add(DelegateUtil.generateSwitchItem(getId(), context.getString(getNameResId()), NormaItem.LOCATE.MIDDLE, mISyteNoCamera.isWaterMarkOpen()));
        return basic;
    }

    @Override
    public boolean isSupport() {
        return mISyteNoCamera.isSupportWaterMark();
    }

    @Override
    public String getId() {
        return CameraNotifyModel.ACTION.WATERMARK.name();
    }

    /**
     * Only the boolean value is used; the id, type and handler are ignored.
     */
    @Override
    public void onOperate(String id, OPERATE_TYPE type, boolean value, Handler handler) {
        mISyteNoCamera.enableWaterMark(value);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_basic_osd_watermark;
    }
}
