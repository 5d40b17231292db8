/*
 * Reads and writes the siren's volume, duration and sound on the camera's device manager for the
 * siren adjustment screen. Each getter checks that a manager exists and that the device supports
 * the feature. Otherwise it returns a neutral value, which is 0, an empty string or a {0, 0}
 * range, and the setters do nothing. Volume and duration changes come back as device
 * notifications. These are answered only when they carry this instance's identity hash, and are
 * then sent to the handler as messages 17011 and 17012.
 */
package com.tuya.smart.ipc.panelmore.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;

public class CameraSirenAdjustModel extends BasePanelMoreModel implements ICameraSirenAdjustModel {

    /**
     * Prefix carried by siren-sound values read from the device; getSirenSoundValue strips it
     * before the value reaches the screen.
     */
    private static String SIREN_SOUND_DP_VALUE_PRE = "item_";

    public CameraSirenAdjustModel(Context context, String devId, SafeHandler handler) {
        super(context, devId, handler);
    }

    @Override
    public int getSirenDurationProgress() {
        if (mMQTTCamera != null && mMQTTCamera.isSupportSirenDurationProgress()) {
            Object sirenDurationProgress = mMQTTCamera.getSirenDurationProgress();
            // Any value that is not an Integer, such as a Long or null, yields 0.
            if (sirenDurationProgress instanceof Integer) {
                return (int) sirenDurationProgress;
            }
        }
        return 0;
    }

    @Override
    public int[] getSirenDurationProgressRange() {
        // Starts as {0, 0}. If reading the maximum throws after the minimum succeeded, the minimum
        // is kept and the maximum stays 0; if the minimum throws, both stay 0.
        int[] progressRange = new int[] {0, 0};
        if (mMQTTCamera != null && mMQTTCamera.isSupportSirenDurationProgress()) {
            try {
                progressRange[0] = (int) mMQTTCamera.getMinDpSirenDurationContrast();
                progressRange[1] = (int) mMQTTCamera.getMaxDpSirenDurationContrast();
            }catch (Exception e) {

            }
        }
        return progressRange;
    }

    @Override
    public String getSirenDurationProgressUnit() {
        if (mMQTTCamera != null && mMQTTCamera.isSupportSirenDurationProgress()) {
            return mMQTTCamera.getUnitSirenDuration();
        }
        return "";
    }

    @Override
    public int getSirenDurationStep() {
        if (mMQTTCamera != null && mMQTTCamera.isSupportSirenDurationProgress()) {
            return mMQTTCamera.getStepSirenDuration();
        }
        return 0;
    }

    @Override
    public String getSirenSoundValue() {
        if (mMQTTCamera != null) {
            // Returns the part after the last "item_": "item_3" gives "3" and "item_item_a" gives
            // "a". Values without the prefix are returned unchanged.
            String value = mMQTTCamera.getSirenSoundValue().toString();
            if (value.contains(SIREN_SOUND_DP_VALUE_PRE)) {
                return value.substring(value.lastIndexOf(SIREN_SOUND_DP_VALUE_PRE)
                        + SIREN_SOUND_DP_VALUE_PRE.length());
            } else {
                return value;
            }
        }
        return "";
    }

    @Override
    public int getSirenVolumeProgress() {
        if (mMQTTCamera != null && mMQTTCamera.isSupportSirenVolumeProgress()) {
            Object sirenVolumeProgress = mMQTTCamera.getSirenVolumeProgress();
            if (sirenVolumeProgress instanceof Integer) {
                return (int) sirenVolumeProgress;
            }
        }
        return 0;
    }

    @Override
    public int[] getSirenVolumeProgressRange() {
        int[] progressRange = new int[] {0, 0};
        // Same partial-fill behaviour as the duration range: any field whose read throws keeps its
        // 0.
        if (mMQTTCamera != null && mMQTTCamera.isSupportSirenVolumeProgress()) {
            try {
                progressRange[0] = (int) mMQTTCamera.getMinDpSirenVolumeContrast();
                progressRange[1] = (int) mMQTTCamera.getMaxDpSirenVolumeContrast();
            }catch (Exception e) {

            }
        }
        return progressRange;
    }

    @Override
    public int getSirenVolumeStep() {
        if (mMQTTCamera != null && mMQTTCamera.isSupportSirenVolumeProgress()) {
            return mMQTTCamera.getSirenVolumeStep();
        }
        return 0;
    }

    @Override
    public String getSirenVolumeUnit() {
        if (mMQTTCamera != null && mMQTTCamera.isSupportSirenVolumeProgress()) {
            return mMQTTCamera.getSirenVolumeUnit();
        }
        return "";
    }

    /**
     * The three support checks use the same conditions as the matching getters, so false here
     * means those getters return their neutral values.
     */
    @Override
    public boolean isSupportSirenDuration() {
        return mMQTTCamera != null && mMQTTCamera.isSupportSirenDurationProgress();
    }

    @Override
    public boolean isSupportSirenSound() {
        return mMQTTCamera != null && mMQTTCamera.isSupportSirenSound();
    }

    @Override
    public boolean isSupportSirenVolume() {
        return mMQTTCamera != null && mMQTTCamera.isSupportSirenVolumeProgress();
    }

    @Override
    public void onEventMainThread(CameraNotifyModel resultModel) {
        super.onEventMainThread(resultModel);
        // The base class still sees every notification, but this model reacts only to ones stamped
        // with its own System.identityHashCode. Notifications tagged for another instance are
        // skipped.
        if (resultModel.getHashCode() != System.identityHashCode(this)) {
            return;
        }
        switch (resultModel.getAction()) {
            case SIREN_VOLUME:
                mHandler.sendEmptyMessage(17011);
                break;
            case SIREN_DURATION:
                mHandler.sendEmptyMessage(17012);
                break;
            default:
                break;
        }
    }

    @Override
    public void setSirenDurationProgress(int progress) {
        if (mMQTTCamera != null && mMQTTCamera.isSupportSirenDurationProgress()) {
            // Nothing is sent when the feature is unsupported, and the caller gets no indication
            // of that.
            mMQTTCamera.setSirenDurationProgress(progress);
        }
    }

    @Override
    public void setSirenVolumeProgress(int progress) {
        if (mMQTTCamera != null && mMQTTCamera.isSupportSirenVolumeProgress()) {
            mMQTTCamera.setSirenVolumeProgress(progress);
        }
    }

}
