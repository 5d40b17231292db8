// Stand-in for the QQ open SDK's constants class (the SDK is not served): only the member its
// log code reads.
package com.tencent.connect.common;

import android.os.Environment;

import java.io.File;

public final class OooO0O0_2 {
    /** The SDK's folder on shared storage. */
    public static final String OooO00o = Environment.getExternalStorageDirectory() + File.separator + "tencent";

    private OooO0O0_2() {
    }
}
