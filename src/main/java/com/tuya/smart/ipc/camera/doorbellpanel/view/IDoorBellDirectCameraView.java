package com.tuya.smart.ipc.camera.doorbellpanel.view;

import com.tuya.smart.ipc.camera.doorbellpanel.bean.CameraLockBean;

import java.util.List;

/**
 * The answered doorbell call's screen, as its presenter reaches it: the live view and its state, talk and sound, the
 * bound door lock (its button, the unlock slider and its result), the doorbell's access locks, loading and toasts.
 */
public interface IDoorBellDirectCameraView {
    void showCameraInfoConnect(String state);

    void showCameraInfoFailed();

    void showCameraPlayView(boolean accepted);

    void setCameraViewRotateAngle(int rotateAngle);

    void showSpeakView(boolean talking);

    void showSpeakerOpera(boolean soundOn);

    void showDoorLock();

    void showSlideUnlockView();

    void showResetSlideUnlockView();

    void showAcceptOpenView();

    void showSupportLocks(List<CameraLockBean> locks);

    void updateSupportLock(int position);

    void showLoading();

    void hideLoading();

    void showToast(int resId);
}
