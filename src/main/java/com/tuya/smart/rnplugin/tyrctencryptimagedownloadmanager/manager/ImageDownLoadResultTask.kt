package com.tuya.smart.rnplugin.tyrctencryptimagedownloadmanager.manager

import android.media.MediaScannerConnection
import com.tuya.smart.api.MicroContext
import java.io.File

/** On the main thread after a download: the decrypted image joins the phone's gallery. */
class ImageDownLoadResultTask(private val file: File?) : Runnable {
    override fun run() {
        if (file == null || !file.exists()) return
        MediaScannerConnection.scanFile(MicroContext.getApplication(), arrayOf(file.path), null, null)
    }
}
