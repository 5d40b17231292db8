package com.tuya.smart.camera.base.callback;

/** Hears what a running recording's owner decided before a switch: stopped (onStop), or kept on (onContinue). */
public interface RecordCallback {
    void onStop();

    void onContinue();
}
