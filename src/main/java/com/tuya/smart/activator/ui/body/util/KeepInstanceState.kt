/*
 * Turns objects and lists into JSON strings with fastjson, stores them in a Bundle under a
 * caller's key, and parses them back using a reified type. Save and restore must use the same key
 * and a matching element type.
 */
package com.tuya.smart.activator.ui.body.util

import android.os.Bundle
import com.alibaba.fastjson.JSON

object KeepInstanceState {
    /**
     * The function is inline with a reified type so that T::class.java is available at runtime. It
     * returns null when the bundle or the key is missing.
     */
    inline fun <reified T> restoreInstanceState(bundle: Bundle?, instanceStateKey: String): T? {
        val instanceStr = bundle?.getString(instanceStateKey)
        return if (instanceStr != null) {
            JSON.parseObject(instanceStr, T::class.java)
        } else null
    }

    inline fun <reified T> restoreListInstanceState(
        bundle: Bundle?,
        instanceStateKey: String
    ): List<T>? {
        val instanceStr = bundle?.getString(instanceStateKey)
        return if (instanceStr != null) {
            JSON.parseArray(instanceStr, T::class.java)
        } else null
    }

    fun <T> saveInstanceState(bundle: Bundle, instanceStateKey: String, t: T): Boolean {
        val instanceStr = JSON.toJSONString(t)
        // A null or empty JSON string leaves the bundle untouched and returns false.
        return if (instanceStr == null || instanceStr.isEmpty()) {
            false
        } else {
            bundle.putString(instanceStateKey, instanceStr)
            true
        }
    }

    fun <T> saveListInstanceState(
        bundle: Bundle,
        instanceStateKey: String,
        t: List<T>
    ): Boolean {
        val instanceStr = JSON.toJSONString(t)
        return if (instanceStr == null || instanceStr.isEmpty()) {
            false
        } else {
            bundle.putString(instanceStateKey, instanceStr)
            true
        }
    }
}
