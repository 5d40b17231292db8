package com.tuya.smart.crashcaught.report.util

import android.util.Base64

/** Base64 (no line breaks) of the crash reports' bytes; no bytes give none. */
object Base64Codec {
    fun encodeBase64(bytes: ByteArray?): ByteArray = Base64.encode(bytes ?: ByteArray(0), Base64.NO_WRAP)
}
