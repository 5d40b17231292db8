package com.tuya.smart.panel.ota.listener;

/** Whether the device could be reached. */
public interface OnlineCheckCallback {
    void onResult(boolean success);
}
