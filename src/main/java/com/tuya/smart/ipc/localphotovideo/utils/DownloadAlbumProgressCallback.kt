package com.tuya.smart.ipc.localphotovideo.utils

import com.tuya.smart.camera.camerasdk.typlayer.callback.FileDownLoadProgressCallBack
import com.tuya.smart.camera.utils.L

/** The panorama's files coming in from the camera's album: their progress, logged. */
class DownloadAlbumProgressCallback : FileDownLoadProgressCallBack {
    override fun onProgress(sessionId: Int, requestId: Int, pos: Int, filename: String?, userData: Any?) {
        L.d(DeviceAlbumManager.TAG, "download $filename: $pos%")
    }
}
