/*
 * Keeps a short history of crash timestamps in global preferences, one list for the main thread
 * and one for worker threads. Each list is stored as a JSON array of millisecond strings. The add
 * functions append the newest time and drop the oldest once the cap is reached, so the first
 * element is the oldest kept. The check functions read the same keys. They report too many crashes
 * when the list is full and its oldest time is less than ten minutes old.
 */
package com.tuya.smart.crashcaught.tuya.utils

import com.alibaba.fastjson.JSON
import com.tuya.smart.android.common.utils.L
import com.syteno.stencil.utils.PreferencesGlobalUtil
import java.util.ArrayList

private const val KEY_CRASH_TIME_MAIN_THREAD = "key_crash_time_main_thread"

private const val KEY_CRASH_TIME_WORK_THREAD = "key_crash_time_work_thread"

private const val TAG = "CacheUtils"

fun addMainThreadCrashTime(crashTime: Long) {
    try {
        // When parsing yields null, as when nothing is stored yet, a new empty list starts the
        // history.
        val times: MutableList<String>? = JSON.parseArray(getMainThreadCacheCrashTime(), String::class.java)?:ArrayList()

        var maxNum : Int = 3

        // Dropping index 0 before appending caps the list at 3. For example, [t1,t2,t3] plus t4
        // becomes [t2,t3,t4].
        if (times!!.size >= maxNum) {
            times.removeAt(0)
        }
        times.add(crashTime.toString())
        L.i(TAG, "main thread crash time:  $crashTime")
        setMainThreadCacheCrashTime(JSON.toJSONString(times))
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun addWorkThreadCrashTime(crashTime: Long) {
    try {
        val times: MutableList<String>? = JSON.parseArray(getWorkThreadCacheCrashTime(), String::class.java)?:ArrayList()

        var maxNum : Int = 6

        // The same rotation applies here with a cap of 6 for worker-thread crashes.
        if (times!!.size >= maxNum) {
            times.removeAt(0)
        }
        times.add(crashTime.toString())
        L.i(TAG, "work thread crash time:  $crashTime")
        setWorkThreadCacheCrashTime(JSON.toJSONString(times))
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun getMainThreadCacheCrashTime(): String {
    return PreferencesGlobalUtil.getString(KEY_CRASH_TIME_MAIN_THREAD);
}

fun getWorkThreadCacheCrashTime(): String {
    return PreferencesGlobalUtil.getString(KEY_CRASH_TIME_WORK_THREAD)
}

fun isMainThreadCrashTooMuch(): Boolean {
    try {
        val times: List<String>? = JSON.parseArray(getMainThreadCacheCrashTime(), String::class.java) ?: return false

        var maxNum : Int = 3
        // The window is 600000 ms. Example: crashes at t, t+2min and t+5min, checked at t+8min.
        // The list holds 3 entries and t is 8 minutes old, so the function returns true.
        var timeWindow : Long = 1000*60*10

        if (times != null && times.size == maxNum) {
            val minTime = times[0].toLong()
            if (System.currentTimeMillis() - minTime < timeWindow) {
                L.i(TAG, "main thread crash too much within 10 min")
                return true
            }
        }
    } catch (e: Exception) {
        // A parse or number error falls through to false.
        e.printStackTrace()
    }
    L.i(TAG, "main thread crash times not arrive max num")
    return false
}

fun isWorkThreadCrashTooMuch(): Boolean {
    try {
        val times: List<String>? = JSON.parseArray(getWorkThreadCacheCrashTime(), String::class.java)?:return false

        var maxNum : Int = 6
        var timeWindow : Long = 1000*60*10

        if (times != null && times.size == maxNum) {
            val minTime = times[0].toLong()
            if (System.currentTimeMillis() - minTime < timeWindow) {
                L.i(TAG, "work thread crash too much within 10 min")
                return true
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    L.i(TAG, "work thread crash times not arrive max num")
    return false
}

fun setMainThreadCacheCrashTime(cacheCrashTime: String) {
    PreferencesGlobalUtil.set(KEY_CRASH_TIME_MAIN_THREAD, cacheCrashTime)
}

fun setWorkThreadCacheCrashTime(cacheCrashTime: String) {
    PreferencesGlobalUtil.set(KEY_CRASH_TIME_WORK_THREAD, cacheCrashTime)
}
