package com.tuya.smart.ipc.panelmore.view;

import android.content.Intent;

import com.tuya.smart.camera.base.view.IBaseListView;

/** The camera settings list: its rows, the screens its entries open, its messages and its end. */
public interface ICameraSettingView extends IBaseListView {

    void gotoActivity(Intent intent, int requestCode);

    void showToast(int resId);

    void exit(int resultCode);
}
