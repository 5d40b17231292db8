/*
 * Builds the voice volume settings list and pushes microphone volume changes to the camera. The
 * function list holds the volume control, then a microphone title row only when the camera reports
 * mic-sensitivity support, then the sensitivity entry. Slider progress is remembered and sent to
 * the camera. When the camera answers a VOICE_VOLUME_SETTING, status 1 reports the remembered
 * value as success and anything else reports the error.
 */
package com.tuya.smart.ipc.panelmore.model;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.panelmore.func.FuncTitle;
import com.tuya.smart.ipc.panelmore.func.FuncVoiceMicSensitivity;
import com.tuya.smart.ipc.panelmore.func.FuncVolumeAdjust;

import java.util.ArrayList;
import java.util.List;

public class CameraVoiceVolumeAdjustModel extends BasePanelMoreModel implements ICameraVoiceVolumeAdjust {
    private List<ICameraFunc> mAllFuncList = new ArrayList<>();
    private List<IDisplayableItem> mData = new ArrayList<>();
    /**
     * Keeps the last slider value that was sent; the success result echoes this value instead of
     * any payload from the notification.
     */
    int mProgress;

    public static final int MSG_DEVICE_VOLUME_SETTING_SUCC = 1;
    public static final int MSG_DEVICE_VOLUME_SETTING_FAIL = 2;

    public CameraVoiceVolumeAdjustModel(Context context, String devId, SafeHandler handler) {
        super(context, devId, handler);
        initAllFuncList();
    }

    /**
     * Rebuilt on every call, and cleared first so rows are not repeated.
     */
    private List<IDisplayableItem> getShowData() {
        mData.clear();
        for (ICameraFunc func : mAllFuncList) {
            if (func.isSupport()) {
                mData.addAll(func.getDisplayableItemClassType(mContext));
            }
        }

        return mData;
    }

    private void initAllFuncList() {
        mAllFuncList.add(new FuncVolumeAdjust(mMQTTCamera));
        // Only the title row depends on this check; the sensitivity entry is always added and
        // relies on its own isSupport to decide whether it shows.
        if (mMQTTCamera != null && mMQTTCamera.isSupportMicSensitivity() ) {
            FuncTitle titleItem = new FuncTitle(-1);
            titleItem.setNameResId(R.string.ipc_settings_device_mic);
            mAllFuncList.add(titleItem);
        }
        mAllFuncList.add(new FuncVoiceMicSensitivity(1412, mMQTTCamera));
    }

    @Override
    public List<IDisplayableItem> getListShowData() {
        return getShowData();
    }

    @Override
    public void onEventMainThread(CameraNotifyModel msg) {
        super.onEventMainThread(msg);
        if (msg.getAction() == CameraNotifyModel.ACTION.VOICE_VOLUME_SETTING) {
            if (msg.getStatus() == 1) {
                // The result carries mProgress at the moment the reply arrives, so if several
                // changes were sent, each confirmation reports the latest value.
                resultSuccess(MSG_DEVICE_VOLUME_SETTING_SUCC, mProgress);
            } else {
                resultError(MSG_DEVICE_VOLUME_SETTING_FAIL, msg.getErrorCode(), msg.getErrorMsg());
            }
        }
    }

    @Override
    public void onProgressChanged(String key, int progress) {
        // Only the key "FuncVolumeAdjust" triggers a change; other keys are ignored.
        if (TextUtils.equals(key, "FuncVolumeAdjust")) {
            mProgress = progress;
            mMQTTCamera.setMicVolume(progress);
        }
    }

    @Override
    public void onOperateClickItem(String tag) {
        for (ICameraFunc func : mAllFuncList) {
            // Only exact ids match here, and the loop does not stop at the first match, so every
            // entry with that id receives the click.
            if (func.getId().equals(tag)) {
                func.onOperate(tag, ICameraFunc.OPERATE_TYPE.CLICK, false, mHandler);

            }
        }

    }
}
