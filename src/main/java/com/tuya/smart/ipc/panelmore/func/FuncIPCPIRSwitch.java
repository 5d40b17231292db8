/*
 * A PIR on/off switch row built directly on DevFunc, keeping its own camera manager reference
 * instead of DpFunc's. A spacer comes before the switch, the switch state reflects isIpcPIROpen,
 * and toggles go to enableIpcPIR. Every method that uses the manager checks it for null first.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.SpaceItem;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class FuncIPCPIRSwitch extends DevFunc {
    private ITuyaMqttCameraDeviceManager mTuyaCamera;

    public FuncIPCPIRSwitch(ITuyaMqttCameraDeviceManager tuyaCamera, int panelMoreId) {
        super(panelMoreId);
        this.mTuyaCamera = tuyaCamera;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        list.add(new SpaceItem());

        // A null manager shows the switch off instead of throwing.
        list.add(DelegateUtil.generateSwitchItem(getId(), context.getString(getNameResId()), NormaItem.LOCATE.MIDDLE, mTuyaCamera != null && mTuyaCamera.isIpcPIROpen()));
        return list;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_pir_switch;
    }

    @Override
    public boolean isSupport() {
        // Reports unsupported when no manager was given.
        return mTuyaCamera != null && mTuyaCamera.isSupportIpcPIR();
    }

    @Override
    public void onOperate(String itemId, ICameraFunc.OPERATE_TYPE operType, boolean checkState, Handler handler) {
        if (mTuyaCamera != null) {
            // The new state is passed through unchanged. The operation type and handler are
            // ignored, so no result message is posted.
            mTuyaCamera.enableIpcPIR(checkState);
        }
    }
}
