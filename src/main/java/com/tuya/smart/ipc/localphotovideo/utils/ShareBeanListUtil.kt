package com.tuya.smart.ipc.localphotovideo.utils

import com.tuya.smart.ipc.localphotovideo.bean.LocalAlbumBean

/**
 * Hands an album's files to its content screen (too many for an intent); the screen drops them when it closes.
 */
object ShareBeanListUtil {
    @JvmStatic
    var data: List<LocalAlbumBean>? = null
}
