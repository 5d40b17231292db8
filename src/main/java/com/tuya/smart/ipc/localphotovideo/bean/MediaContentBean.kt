package com.tuya.smart.ipc.localphotovideo.bean

/**
 * A file that an album's content screen shows: when it was taken (s), its type (1 picture, 2 video) and, for a
 * video, its length as text when known.
 */
interface MediaContentBean {
    val createTime: Long
    val type: Int
    val duration: String?
        get() = null
}
