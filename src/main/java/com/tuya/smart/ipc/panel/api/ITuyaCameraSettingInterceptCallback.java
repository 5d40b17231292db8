package com.tuya.smart.ipc.panel.api;

/**
 * Handed to a settings entry before it acts: the entry (or a config that takes its operation over)
 * calls onContinue to let the operation go on.
 */
public interface ITuyaCameraSettingInterceptCallback {
    void onContinue();
}
