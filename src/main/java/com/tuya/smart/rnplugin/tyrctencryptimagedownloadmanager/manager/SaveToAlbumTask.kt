package com.tuya.smart.rnplugin.tyrctencryptimagedownloadmanager.manager

import android.media.MediaScannerConnection
import com.tuya.smart.api.MicroContext
import java.io.File

/** Puts a downloaded (decrypted) video into the phone's gallery. */
class SaveToAlbumTask(private val videoPath: String) : Runnable {
    override fun run() {
        if (!File(videoPath).exists()) return
        MediaScannerConnection.scanFile(MicroContext.getApplication(), arrayOf(videoPath), null, null)
    }
}
