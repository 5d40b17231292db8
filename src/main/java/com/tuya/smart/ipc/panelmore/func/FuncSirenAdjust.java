/*
 * A siren settings entry that shows when the device supports either a siren volume progress or a
 * siren duration progress. Its rows come unchanged from DevFunc, and funSirenVolume is passed up
 * to DevFunc as the function id. dynamicTypeName returns the key
 * "cameraSetting_sirenSettingCfgItem".
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.List;

/**
 * 报警设置
 */
public class FuncSirenAdjust extends DevFunc {

    /**
     * Kept only so that isSupport can query siren capabilities.
     */
    private ITuyaMqttCameraDeviceManager mTuyaCamera;

    public FuncSirenAdjust(ITuyaMqttCameraDeviceManager mTuyaCamera, int funSirenVolume) {
        super(funSirenVolume);
        this.mTuyaCamera = mTuyaCamera;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        return super.getDisplayableItemClassType(context);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_siren_adjust_title;
    }

    @Override
    public boolean isSupport() {
        // Either capability alone is enough to show the entry.
        return mTuyaCamera.isSupportSirenVolumeProgress()
                || mTuyaCamera.isSupportSirenDurationProgress();
    }

    @Override
    public String dynamicTypeName() {
        return "cameraSetting_sirenSettingCfgItem";
    }
}
