package com.tuya.smart.rnplugin.tyrctencryptimagedownloadmanager.bean

import com.facebook.react.bridge.Callback

/** An encrypted image to download: where it lies, its key, and what the panel is told at the end. */
class ImageDownLoadBean(
    var taskId: String = "",
    var imagePath: String = "",
    var encryptKey: String = "",
    var successCb: Callback? = null,
    var failureCb: Callback? = null
)
