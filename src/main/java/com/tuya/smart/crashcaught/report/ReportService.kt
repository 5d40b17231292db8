package com.tuya.smart.crashcaught.report

import android.content.Context
import com.alibaba.fastjson.JSON
import java.io.File

/**
 * Sends crash reports. The crash server can't be had: each report is kept, one JSON line a report,
 * in the app's file crash_reports.txt.
 */
object ReportService {
    fun reportJavaCrashFromSystem(context: Context, stackTrace: String, extra: Map<String, Any>?) {
        val report = mapOf("time" to System.currentTimeMillis(), "stackTrace" to stackTrace, "extra" to extra)
        File(context.filesDir, "crash_reports.txt").appendText(JSON.toJSONString(report) + "\n")
    }
}
