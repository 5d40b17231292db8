package com.tuya.smart.activator.ui.body.ui.contract.view;

import android.graphics.Bitmap;

/** The camera pairing's QR page. */
public interface ICameraView {
    void showQRCode(Bitmap bitmap);
}
