/*
 * A low light full color switch row. The switch reflects the manager's full color state, and each
 * toggle calls enableFullColor with the new state. Unlike FuncFaceDetection and FuncElectricLock,
 * it posts no result message to the Handler.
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

public class FuncFullColor extends DpFunc {

    public FuncFullColor(ITuyaMqttCameraDeviceManager iCameraP2P) {
        super(iCameraP2P);
    }

    @Override
    public String getDescribe(Context context) {
        // Empty description, because the label comes from the name resource.
        return "";
    }

    @Override
    Object getCurrentValue() {
        return mISyteNoCamera.isFullColorOpen();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        // The switch state is read from the manager each time the items are built, so it shows the
        // value at that moment.
        list.add(DelegateUtil.generateSwitchItem(getId(), context.getString(getNameResId()), NormaItem.LOCATE.MIDDLE, mISyteNoCamera.isFullColorOpen()));
        return list;
    }

    @Override
    public String getId() {
        return CameraNotifyModel.ACTION.LLL_FULL_COLOR.name();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_basic_shimmer_settings;
    }

    @Override
    public boolean isSupport() {
        return mISyteNoCamera.isSupportFullColor();
    }

    @Override
    public void onOperate(String itemId, ICameraFunc.OPERATE_TYPE operType, boolean checkState, final Handler handler) {
        // The operation type is not checked and the handler is unused; only the new check state is
        // forwarded.
        mISyteNoCamera.enableFullColor(checkState);
    }
}
