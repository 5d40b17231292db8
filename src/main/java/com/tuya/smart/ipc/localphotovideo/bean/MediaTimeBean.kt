package com.tuya.smart.ipc.localphotovideo.bean

/**
 * The header of an album list's day (its title, "yyyy-MM-dd").
 */
class MediaTimeBean : IMediaBean {
    var title: String? = null
}
