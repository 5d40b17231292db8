// Stand-in for the QQ open SDK's system-info helper (the SDK is not served): only the members its
// log code calls, named by that use.
package com.tencent.open.utils;

import android.os.Build;
import android.os.Environment;

import java.io.File;

public final class SystemInfo {
    private SystemInfo() {
    }

    /** The banner written at the top of a log: the device and its Android version. */
    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }

    /** The folder that holds the SDK's private files. */
    public static File getFilesDir() {
        return Environment.getDataDirectory();
    }
}
