/*
 * Builds a two-row check list for the camera work mode, low power and continuous, and passes the
 * chosen mode's dp value to the handler without publishing it here. Each item id is the func id
 * followed by the mode's dp value, so onOperate gets the value back by removing that prefix. A row
 * is checked when its dp value equals the camera's current mode value. The list is offered only
 * when the camera reports camera-mode support.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.CameraWorkMode;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 电池模式选择
 */
public class FuncCameraWorkModeChoose extends DpFunc {

    /**
     * TAG is also returned by getId, so it is the prefix of every item id built and parsed below.
     */
    private static final String TAG = "FuncCameraWorkModeChoose";

    public FuncCameraWorkModeChoose(ITuyaMqttCameraDeviceManager tuyaCamera){
        super(tuyaCamera);
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        String[] names = new String[]{context.getString(R.string.ipc_settings_camera_mode_save), context.getString(R.string.ipc_settings_camera_mode_continue)};
        String[] contents = new String[]{context.getString(R.string.ipc_settings_camera_mode_save_hint), context.getString(R.string.ipc_settings_camera_mode_continue_hint)};
        CameraWorkMode[] modes = new CameraWorkMode[]{CameraWorkMode.LOW_POWER, CameraWorkMode.CONTINUOUS};
        // The four arrays are index-aligned: entry i of names, contents, modes and locate_ all
        // describe the same option.
        NormaItem.LOCATE[] locate_=new NormaItem.LOCATE[]{
                NormaItem.LOCATE.START,
                NormaItem.LOCATE.END
        };
        for (int i = 0; i < names.length; i++) {
            // Item id is "FuncCameraWorkModeChoose" plus the dp value; equals is called on the
            // mode's dp value, so a null current mode value leaves both rows unchecked.
            list.add(DelegateUtil.generateCheckItem(getId() +modes[i].getDpValue(), names[i],contents[i],locate_[i], modes[i].getDpValue().equals(mISyteNoCamera.getCameraModeValue())));
        }
        return list;
    }

    @Override
    String getDescribe(Context context) {
        return null;
    }

    @Override
    public int getNameResId() {
        return 0;
    }

    @Override
    public String getId() {
        return TAG;
    }

    @Override
    public boolean isSupport() {
        // Without a camera the feature is reported as unsupported.
        if (mISyteNoCamera != null) return mISyteNoCamera.isSupportCameraMode();
        return false;
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean isChecked, Handler handler) {
        // Strips the id prefix, e.g. "FuncCameraWorkModeChoose" + dpValue gives dpValue, and sends
        // it as msg.obj with what 1000, leaving the apply step to the handler's owner.
        String valueDpModel = id.substring(getId().length());
        Message msg = new Message();
        msg.what = 1000;
        msg.obj = valueDpModel;
        handler.sendMessage(msg);
    }

    @Override
    Object getCurrentValue() {
        return null;
    }
}
