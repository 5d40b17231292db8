package com.tuya.smart.network.error.handler.listener;

/** Told when an error tip leaves the screen. */
public interface OnErrorTipDismissListener {
    void onDismiss();
}
