package com.tuya.smart.ipc.camera.multipanel.view;

/**
 * The multi-camera panel's screen as CameraMutliPanelPresenter drives it: the grid's items (focus, sleep, the
 * recording time), the title, the preview tab, the controls and the results of snapshots and recordings.
 */
public interface ICameraMutliView {
    void initDataSuccess();

    void updateTitleName(String name);

    void updateMutliCameraGridViewByItem(int lastPosition, int position);

    void resetOperationView();

    void updateTabLayout(boolean isPreview);

    void isEnabledPreViewTab(boolean enabled);

    void sleepStatus(int position);

    void screenViewConfigurationChanged(boolean isPortrait);

    void startRecordRefresh();

    void stopRecordRefresh();

    void otherControllerBtnEableByRecordState(boolean enable);

    void showSnapShotView(String path, String tips);

    void talkOver();

    void muteView(int mute);

    void muteView();

    void showToast(int resId);
}
