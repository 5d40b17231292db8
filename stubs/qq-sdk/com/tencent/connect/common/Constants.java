// Stand-in for the QQ open SDK's constants class (the SDK is not served): only the member its
// log code reads, named by that use.
package com.tencent.connect.common;

import android.os.Environment;

import java.io.File;

public final class Constants {
    /** The SDK's folder on shared storage. */
    public static final String SDK_FOLDER = Environment.getExternalStorageDirectory() + File.separator + "tencent";

    private Constants() {
    }
}
