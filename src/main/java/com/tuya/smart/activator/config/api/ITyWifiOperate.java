package com.tuya.smart.activator.config.api;

import android.app.Activity;

/** Asks the user for the Wi-Fi a device is to use. */
public interface ITyWifiOperate {
    void startWifiChangeOperate(Activity activity, String devId, ITyWifiOperateCallback callback);
}
