/*
 * Helpers for music notifications: one tests a notification's extras for track metadata, and the
 * other stores the last music app's package name in preferences.
 */
package com.tuya.smart.messagepush.utils

import android.os.Bundle
import android.text.TextUtils

import com.tuya.smart.android.base.utils.PreferencesUtil
import com.tuya.smart.android.common.utils.L

object MusicUtils {

    /**
     * True only when the keys "artist" and "album" exist (their values may be null) and "track"
     * holds a non-empty string.
     */
    fun isMusicNotify(it: Bundle) =
        it.containsKey("artist")
            && it.containsKey("album")
            && !TextUtils.isEmpty(it.getString("track"))

    fun saveMusicAppName(packageName: String) {
        // Empty names are skipped, so the last stored app name is not overwritten.
        if (!TextUtils.isEmpty(packageName)) {
            L.d("MessagePush", "music app: $packageName")
            PreferencesUtil.set("music_last_app_name", packageName)
        }
    }

}
