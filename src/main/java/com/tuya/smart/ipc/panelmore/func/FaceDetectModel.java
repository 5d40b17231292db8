/*
 * Settings entry for face recognition, shown only when the camera reports support for it. It keeps
 * the base class's item list and supplies its own name and dynamic config key.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.List;

public class FaceDetectModel extends DevFunc {
    private ITuyaMqttCameraDeviceManager mTuyaCamera;

    public FaceDetectModel(ITuyaMqttCameraDeviceManager tuyaCamera, int msgWhat) {
        super(msgWhat);
        this.mTuyaCamera = tuyaCamera;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        return super.getDisplayableItemClassType(context);
    }

    public int getNameResId() {
        return R.string.ipc_ai_fr;
    }

    @Override
    public boolean isSupport() {
        // Requires a non-null camera manager, since there is no null check here.
        return mTuyaCamera.isSupportFaceRecognition();
    }


    /**
     * Key under which the dynamic settings manager may hold a config for this entry.
     */
    public String dynamicTypeName(){
        return "cameraSetting_faceCfgItem";
    }
}
