package com.tuya.smart.activator.guide.utils

import com.alibaba.fastjson.JSON
import com.tuya.smart.android.base.utils.PreferencesUtil

/**
 * The pairing guide's offline copy: each value is kept as JSON in the app's preferences under its
 * key, so the category lists open when the cloud can't be reached.
 */
object CacheUtils {
    private const val PREFIX = "activator_guide_cache_"

    fun setCacheData(data: Any, key: String) {
        PreferencesUtil.set(PREFIX + key, JSON.toJSONString(data))
    }

    fun <T> parseCacheData(key: String, clazz: Class<T>): T? {
        val json = PreferencesUtil.getString(PREFIX + key) ?: return null
        return JSON.parseObject(json, clazz)
    }

    fun <T> parseCacheArrayData(key: String, clazz: Class<T>): List<T>? {
        val json = PreferencesUtil.getString(PREFIX + key) ?: return null
        return JSON.parseArray(json, clazz)
    }
}
