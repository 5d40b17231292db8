/*
 * Switch entry for the anti-dismantling alarm, tied to the "ipc_anti_dismantle" data point. The
 * switch state is read from the camera whenever the item is built, and toggling publishes the new
 * value. Success or failure goes to the handler as message code 1000001, carrying a success or
 * fail string resource. The entry shows only when the camera reports support for that data point.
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
import com.syteno.stencil.utils.MessageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 防拆卸
 *
 */
public class FuncAntiDismantle extends DevFunc {
    private ITuyaMqttCameraDeviceManager mTuyaCamera;

    public FuncAntiDismantle(ITuyaMqttCameraDeviceManager tuyaCamera, int msgWhat) {
        super(msgWhat);
        mTuyaCamera = tuyaCamera;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> newList = new ArrayList<>();
        // Boolean.TRUE.equals treats a missing or null value as off, so a camera that has not
        // reported the point shows the switch unchecked.
        boolean checkStatus = Boolean.TRUE.equals(mTuyaCamera.queryValueByDPCode("ipc_anti_dismantle", Boolean.class));
        newList.add(DelegateUtil.generateSwitchItem(getId(), context.getString(getNameResId()), NormaItem.LOCATE.MIDDLE, checkStatus));
        return newList;
    }

    public int getNameResId() {
        return R.string.ipc_anti_dismantling_alarm;
    }

    @Override
    public boolean isSupport() {
        // A null manager hides the entry instead of throwing.
        return mTuyaCamera != null && mTuyaCamera.querySupportByDPCode("ipc_anti_dismantle");
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE operate_type, boolean isChecked, final Handler handler) {
        // With no manager, the toggle is dropped and the handler receives nothing.
        if (mTuyaCamera != null) {
            // The callback runs after publishing, which is why the handler parameter is final;
            // isChecked is sent as the new value.
            mTuyaCamera.publishDP("ipc_anti_dismantle", isChecked, new IPublishDpsCallback() {
                @Override
                public void onPublishDpsFail(String errorCode, String errorMsg) {
                    // Same message code as success; only the string resource tells the two apart.
                    handler.sendMessage(MessageUtil.getMessage(1000001, R.string.fail));
                }

                @Override
                public void onPublishDpsSuccess() {
                    handler.sendMessage(MessageUtil.getMessage(1000001, R.string.success));
                }
            });
        }
    }

    @Override
    public String dynamicTypeName() {
        return "CameraSetting_antiDismantle";
    }
}
