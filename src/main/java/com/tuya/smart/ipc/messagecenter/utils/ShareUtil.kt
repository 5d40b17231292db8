package com.tuya.smart.ipc.messagecenter.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.tuya.smart.camera.utils.IPCCameraUtils
import com.tuya.smart.ipc.camera.ui.R
import java.io.File

/**
 * Shares a message's picture or video: the file waits in [IPCCameraUtils.CACHE_PATH] under its name; one already
 * there is shared at once, else [fetch] puts it there and calls the callback's `onSuc`.
 */
object ShareUtil {

    fun shareCameraMedia(context: Context, fileName: String, fetch: (DownloadUtil.DownloadCallback) -> Unit, isImage: Boolean) {
        val file = File(IPCCameraUtils.CACHE_PATH, fileName)
        val share = object : DownloadUtil.DownloadCallback {
            override fun onSuc() {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = if (isImage) "image/jpeg" else "video/mp4"
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
                context.startActivity(Intent.createChooser(intent, context.getString(R.string.ipc_message_share))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }
        if (file.exists() && file.length() > 0) {
            share.onSuc()
        } else {
            file.parentFile?.mkdirs()
            fetch(share)
        }
    }
}
