package com.tuya.smart.rnplugin.tyrctencryptimagedownloadmanager.bean

import com.facebook.react.bridge.Callback
import com.tuya.smart.android.network.http.BusinessResponse

/**
 * An encrypted video to download: the device and file it is, where it lies and its key; as the
 * download goes on, its progress in percent, the decrypted file's path or the error.
 */
class VideoDownLoadBean(
    var taskId: String = "",
    var deviceId: String = "",
    var fileId: String = "",
    var videoPath: String = "",
    var encryptKey: String = "",
    var successCb: Callback? = null
) {
    var videoUri: String = ""
    var progress: Int = 0
    var error: BusinessResponse = BusinessResponse()
}
