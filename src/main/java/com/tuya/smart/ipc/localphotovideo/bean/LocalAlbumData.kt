package com.tuya.smart.ipc.localphotovideo.bean

/**
 * The index of a camera's own album, as the camera sends it: its count and its files.
 */
class LocalAlbumData {
    var count = 0
    var items: MutableList<LocalAlbumItemBean> = ArrayList()

    /** A file of the camera's album: its name, its thumbnail's name, when it was taken (s), type 1 picture, 2 video. */
    class LocalAlbumItemBean {
        var filename: String = ""
        var thumbnail: String = ""
        var createTime: Long = 0
        var type: Int = 0
    }
}
