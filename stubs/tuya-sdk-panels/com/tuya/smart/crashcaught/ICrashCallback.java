// Stand-in for the crash SDK (not served): the callback a native crash's report is handed to.
package com.tuya.smart.crashcaught;

/** Told of a native crash: the crash log's file, the crash's type and its thread. */
public interface ICrashCallback {
    void onResult(String absolutePath, String type, String thread);
}
