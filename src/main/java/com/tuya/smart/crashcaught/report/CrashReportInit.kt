package com.tuya.smart.crashcaught.report

/** The crash report's settings: the app id its encryption key is made from (none until set). */
object CrashReportInit {
    @JvmField
    var appId: String? = null
}
