/*
 * Camera work-mode entry: one clickable row whose description names the current mode, low power or
 * continuous, read from the camera each time the row is built. A click posts the constructor's
 * message code to the handler; other operation types do nothing. It shows when the camera supports
 * a camera mode, and its id is the CAMERA_WORK_MODE action name.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.CameraWorkMode;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 摄像机工作模式
 *
 */
public class FuncBaseCameraMode extends DpFunc {
    private int mMsgWhat;

    public FuncBaseCameraMode(ITuyaMqttCameraDeviceManager iTuyaCamera, int msgWhat) {
        super(iTuyaCamera);
        mMsgWhat = msgWhat;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> newList = new ArrayList<>();
        CheckClickItem checkClickItem = DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId()), getDescribe(context), NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true);
        newList.add(checkClickItem);
        return newList;
    }

    public int getNameResId() {
        return R.string.ipc_settings_camera_mode;
    }

    @Override
    String getDescribe(Context context) {
        // String.valueOf turns null into "null", which matches neither mode.
        String cameraWorkMode = String.valueOf(getCurrentValue());
        if (CameraWorkMode.LOW_POWER.getDpValue().equals(cameraWorkMode)) {
            return context.getString(R.string.ipc_settings_camera_mode_save);
        } else if (CameraWorkMode.CONTINUOUS.getDpValue().equals(cameraWorkMode)) {
            return context.getString(R.string.ipc_settings_camera_mode_continue);
        }
        // An unknown or missing mode leaves the description empty, unlike anti-flicker, which
        // shows "None".
        return "";
    }



    @Override
    Object getCurrentValue() {
        return  mISyteNoCamera.getCameraModeValue();
    }

    @Override
    public String getId() {
        return CameraNotifyModel.ACTION.CAMERA_WORK_MODE.name();
    }

    @Override
    public boolean isSupport() {
        return mISyteNoCamera.isSupportCameraMode();
    }

    @Override
    public void onOperate(String id, OPERATE_TYPE operate_type, boolean isChecked, Handler handler) {
        // Only clicks post the message.
        if( operate_type == OPERATE_TYPE.CLICK){
            handler.sendEmptyMessage(mMsgWhat);
        }
    }

    @Override
    public String dynamicTypeName() {
        // Config key the dynamic settings manager is queried with in beforeOperate.
        return "cameraSetting_workModeCfgItem";
    }
}
