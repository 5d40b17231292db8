// Stand-in for the cloud SDK (not served): TuyaActivityLifecycleCallback, written from its callers.
package com.tuya.smart.android.device.utils;

import android.app.Application;

public interface TuyaActivityLifecycleCallback {
    static Object getInstance(Application arg0) { return null; }
}
