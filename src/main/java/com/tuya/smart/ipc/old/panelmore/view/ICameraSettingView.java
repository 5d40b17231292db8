package com.tuya.smart.ipc.old.panelmore.view;

import android.content.Intent;

import com.tuya.smart.camera.base.view.IBaseListView;

/**
 * The camera settings screen: its list, the screens its entries open, its dialogs and its end.
 */
public interface ICameraSettingView extends IBaseListView {
    void gotoActivity(Intent intent, int requestCode);

    void showToast(int resId);

    void exit(int resultCode);

    void showPIRDialog();

    void showMotionTrackingDialog();
}
