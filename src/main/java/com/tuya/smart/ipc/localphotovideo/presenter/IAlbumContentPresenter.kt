package com.tuya.smart.ipc.localphotovideo.presenter

import com.tuya.smart.ipc.localphotovideo.bean.MediaContentBean

/** An album's content screen's presenter: deletes the shown file, cancels its download. */
interface IAlbumContentPresenter {
    fun deleteFile(mediaBean: MediaContentBean?)
    fun cancelDownload()
}
