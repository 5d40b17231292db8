package com.tuya.smart.ipc.panel.api;

/**
 * A host's own handling of a settings entry's operation; it may go on with the default one
 * through the intercept callback.
 */
public interface ITuyaCameraSettingOperateCallback {
    void onOperate(ITuyaCameraSettingInterceptCallback callback);
}
