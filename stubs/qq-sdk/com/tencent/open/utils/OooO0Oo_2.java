// Stand-in for the QQ open SDK's system-info helper (the SDK is not served): only the members its
// log code calls.
package com.tencent.open.utils;

import android.os.Build;
import android.os.Environment;

import java.io.File;

public final class OooO0Oo_2 {
    private OooO0Oo_2() {
    }

    /** The banner written at the top of a log: the device and its Android version. */
    public static String OooO0O0() {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }

    /** The folder that holds the SDK's private files. */
    public static File OooO0OO() {
        return Environment.getDataDirectory();
    }
}
