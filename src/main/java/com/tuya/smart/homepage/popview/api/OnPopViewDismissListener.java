package com.tuya.smart.homepage.popview.api;

/** Told when a pop-up of the home page is dismissed; prepareForShow: it waits to show again. */
public interface OnPopViewDismissListener {

    void onDismiss(boolean prepareForShow);
}
