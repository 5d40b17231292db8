package com.tuya.smart.ipc.localphotovideo.bean

/**
 * A row of a camera's own album: the file on the camera, its thumbnail (and whether it is on the
 * phone yet), whether it is chosen for deleting.
 */
class LocalAlbumBean(val filename: String, val thumbnailName: String, override val type: Int, override val createTime: Long) :
    IMediaBean, MediaContentBean {
    var status: ThumbnailStatus? = null
    var isSelect = false
    val isVideo: Boolean
        get() = type == 2
    /** The name of the file itself in the phone's copy of the album. */
    val originName: String
        get() = filename
}

enum class ThumbnailStatus {
    LOADING, SUCCESS, FAILED
}

fun LocalAlbumData.LocalAlbumItemBean.buildLocalAlbumBean(): LocalAlbumBean =
    LocalAlbumBean(filename, thumbnail, type, createTime)
