package com.tuya.smart.ipc.messagecenter.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.tuya.smart.ipc.camera.ui.R
import com.tuya.smart.utils.ToastUtil
import java.io.File

/**
 * Saves a message's picture or video into a folder of the phone: [save] writes the file and calls the callback's
 * `onSuc` when it is there; the phone's gallery is then told of the new file and the user that it was saved.
 */
object DownloadUtil {

    interface DownloadCallback {
        fun onSuc()
    }

    fun downloadCameraMedia(context: Context, fileName: String, folderPath: String,
                            save: (DownloadCallback) -> Unit, isImage: Boolean) {
        val file = File(folderPath, fileName)
        file.parentFile?.mkdirs()
        save(object : DownloadCallback {
            override fun onSuc() {
                context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
                ToastUtil.showToast(context, if (isImage) R.string.ipc_message_picture_saved else R.string.ipc_message_video_saved)
            }
        })
    }
}
