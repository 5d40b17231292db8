package com.tuya.smart.ipc.panelmore.view;

import android.graphics.Bitmap;

/** The detection area screen: the camera's snapshot with the area drawn on it. */
public interface IScreenNapShotView {

    void renderBitmap(Bitmap bitmap);

    void setNapShotView(int left, int top, int right, int bottom);

    void finish();
}
