package com.tuya.smart.homepage.popview.api;

/** Told when a pop-up of the home page shows. */
public interface OnPopViewShowListener {

    void onShow();
}
