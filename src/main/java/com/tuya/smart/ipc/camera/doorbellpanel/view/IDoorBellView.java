package com.tuya.smart.ipc.camera.doorbellpanel.view;

/**
 * The doorbell call screen: the picture the doorbell took when it rang, or why there is none.
 */
public interface IDoorBellView {
    void loadPicture(String url);

    void errorPictureStatue(String errorCode, int status);
}
