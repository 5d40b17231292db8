/*
 * Both onResult and onUpload call only the ICrashUploadCallback defaults, so whatever those
 * defaults do is the whole behaviour of this callback.
 */
package com.tuya.smart.crashcaught.report.callback

import android.content.Context
import com.tuya.smart.crashcaught.ICrashUploadCallback

class ForwardingCrashCallbackAlt(private val context: Context) : ICrashUploadCallback {
    override fun onResult(s: String?, s1: String?, s2: String?) {
        super.onResult(s, s1, s2)
    }

    override fun onUpload(path: String, emergency: String, stackTrace: String, extra: Map<String, Any>?) {
        super.onUpload(path, emergency, stackTrace, extra)
        return
    }
}
