package com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.utils

import android.content.Context
import android.net.Uri
import java.io.File

/** Removes the files an upload leaves: encrypted copies, the cache folder's files, the video's thumbnail. */
object UploadHelper {
    fun deleteFile(file: File?) {
        if (file != null && file.exists()) {
            file.delete()
        }
    }

    fun deleteImageCacheFile(dir: File?) {
        dir?.listFiles()?.forEach { deleteFile(it) }
    }

    /** The thumbnail made for the upload (a file uri or path in the app's own folders); a picked image elsewhere stays. */
    fun deleteVideoThumbFile(context: Context, imageUri: String?) {
        if (imageUri.isNullOrEmpty()) return
        val path = if (imageUri.startsWith("file://")) Uri.parse(imageUri).path else imageUri
        val file = File(path ?: return)
        val own = listOfNotNull(context.getExternalFilesDir(null), context.cacheDir, context.filesDir)
        if (own.any { file.absolutePath.startsWith(it.absolutePath) }) {
            deleteFile(file)
        }
    }
}
