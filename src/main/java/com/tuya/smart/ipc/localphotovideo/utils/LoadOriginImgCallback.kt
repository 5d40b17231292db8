package com.tuya.smart.ipc.localphotovideo.utils

/**
 * The steps of opening a file of the camera's album: its thumbnail shown, its download from the camera (start,
 * percent, done or failed), the file itself shown.
 */
interface LoadOriginImgCallback {
    fun onDownloadStart()
    fun onThumbnailShow(isSuc: Boolean)
    fun onOriginShow(isSuc: Boolean)
    fun onLoading(percent: Int)
    fun onDownloadSuc()
    fun onDownloadFailed(errMsg: String)
}
