package com.tuya.smart.ipc.localphotovideo.bean

/**
 * A snapshot or recording of the phone's camera album, by its file path; isSelect marks it chosen
 * for deleting.
 */
class MediaBean(var path: String?) : IMediaBean {
    var isSelect = false
}
