package com.tuya.smart.crashcaught

/**
 * Told by the crash catcher of a caught crash (onUpload: where its dump lies, the emergency note,
 * the stack trace and extra values) and of the upload's result. Both do nothing by default.
 */
interface ICrashUploadCallback {
    fun onResult(s: String?, s1: String?, s2: String?) {
    }

    fun onUpload(path: String, emergency: String, stackTrace: String, extra: Map<String, Any>?) {
    }
}
