package com.tuya.smart.panel.newota.check;

import android.content.Context;

import com.tuya.smart.panel.ota.api.IOTACheckResult;

/**
 * Checks a device for new firmware. With a result callback the answer goes to it; without one the
 * checker offers the upgrade itself (dialog or upgrade screen).
 */
public interface IOtaChecker {
    void autoCheck(Context context, String devId, IOTACheckResult iResultCallback, boolean isNightTheme);
}
