/*
 * Compresses and encodes a crash's stack trace, then hands it with the extra data to ReportService
 * as a Java crash report. The interface's default upload handling runs first.
 */
package com.tuya.smart.crashcaught.report.callback

import android.content.Context
import com.tuya.smart.crashcaught.ICrashUploadCallback
import com.tuya.smart.crashcaught.report.ReportService
import com.tuya.smart.crashcaught.report.util.Base64Codec
import com.tuya.smart.crashcaught.report.util.GzipCompressor
import java.nio.charset.Charset

class JavaCrashUploadCallback(private val context: Context) : ICrashUploadCallback {
    override fun onUpload(path: String, emergency: String, stackTrace: String, extra: Map<String, Any>?) {
        super.onUpload(path, emergency, stackTrace, extra)

        val base64Bytes = Base64Codec.encodeBase64(stackTrace.toByteArray(Charset.forName("UTF-8")))
        // The trace is encoded twice: its UTF-8 bytes become Base64 text, that text is gzipped,
        // and the gzip bytes are Base64-encoded again into the string that is reported.
        val compressedBytes = Base64Codec.encodeBase64(GzipCompressor.compress(String(base64Bytes)))
        val compressedStackTrace = String(compressedBytes)
        ReportService.reportJavaCrashFromSystem(context, compressedStackTrace, extra)
    }
}
