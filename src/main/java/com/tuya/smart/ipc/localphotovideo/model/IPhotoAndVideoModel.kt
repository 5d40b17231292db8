package com.tuya.smart.ipc.localphotovideo.model

import com.tuya.smart.ipc.localphotovideo.utils.AlbumTools

interface IPhotoAndVideoModel {
    fun deleteFile(path: String, callBack: AlbumTools.AlbumDeleteCallback)

    fun findAllFiles(devId: String)

    fun deleteFiles(paths: MutableList<String>?)
}
