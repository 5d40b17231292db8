package com.tuya.smart.ipc.localphotovideo.bean

/**
 * A row of a camera's own album: the file on the camera, its thumbnail (and whether it is on the
 * phone yet), whether it is chosen for deleting.
 */
class LocalAlbumBean(val filename: String, val thumbnailName: String, val type: Int, val createTime: Long) : IMediaBean {
    var status: ThumbnailStatus? = null
    var isSelect = false
}

enum class ThumbnailStatus {
    LOADING, SUCCESS, FAILED
}

fun LocalAlbumData.LocalAlbumItemBean.buildLocalAlbumBean(): LocalAlbumBean =
    LocalAlbumBean(filename, thumbnail, type, createTime)
