/*
 * Exposes the video layout setting as a settings-list entry. The panel identifies it by a dynamic
 * type name, and it is shown only when the camera reports video layout support; its items come
 * from DevFunc's default.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.List;

public class FuncVideoLayout extends DevFunc {

    /**
     * Camera manager used only by isSupport. It may be null, in which case the entry is hidden
     * rather than failing.
     */
    private ITuyaMqttCameraDeviceManager mTuyaCamera;

    public FuncVideoLayout(ITuyaMqttCameraDeviceManager tuyaCamera, int order) {
        super(order);
        this.mTuyaCamera = tuyaCamera;
    }

    @Override
    public String dynamicTypeName() {
        return "cameraSetting_videoLayoutCfgItem";
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_video_layout;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        return super.getDisplayableItemClassType(context);
    }

    @Override
    public boolean isSupport() {
        return mTuyaCamera != null && mTuyaCamera.isSupportVideoLayout();
    }

}
