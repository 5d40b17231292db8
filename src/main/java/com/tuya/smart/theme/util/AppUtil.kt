/*
 * Restarts the application by starting its launch activity in a fresh task and, if asked, killing
 * the current process afterwards, either at once or after a delay on a timer. It also forwards the
 * tablet check to PadUtil.
 */
package com.tuya.smart.theme.util

import android.app.Application
import android.content.Intent

import com.tuya.smart.api.MicroContext
import com.syteno.stencil.utils.PadUtil

import java.util.Timer
import java.util.TimerTask

 object AppUtil {
    @JvmStatic
    fun isPad(): Boolean {
        return PadUtil.isPad()
    }

    fun relaunchApp(isKillProcess: Boolean) {
        val application: Application = MicroContext.getApplication()
        val intent: Intent = application.packageManager
            .getLaunchIntentForPackage(application.packageName)
            ?: return
        // CLEAR_TASK together with NEW_TASK wipes the existing back stack so the launch activity
        // starts alone, and NEW_TASK is required when starting from an Application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        application.startActivity(intent)
        if (!isKillProcess) {
            return
        }
        android.os.Process.killProcess(android.os.Process.myPid())
        System.exit(0)
    }

    fun relaunchAppWithDelay(isKillProcess: Boolean, delay: Long) {
        val delayTask = object : TimerTask() {
            override fun run() {
                relaunchApp(isKillProcess)
            }
        }
        // The TimerTask runs on the Timer's own thread, so relaunchApp is called off the main
        // thread once delay milliseconds have passed.
        val timer = Timer()
        timer.schedule(delayTask, delay)
    }
}
