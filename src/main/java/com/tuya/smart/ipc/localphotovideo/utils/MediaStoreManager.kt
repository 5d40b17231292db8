package com.tuya.smart.ipc.localphotovideo.utils

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Copies a file of the old album folders into the phone's shared DCIM folder (MediaStore), one at
 * a time; cancelAllTask drops the copies not started yet.
 */
class MediaStoreManager {

    interface ISaveFileIntoDCIMCallback {
        fun onResult(isSuccess: Boolean, msg: String?)
    }

    private var executor: ExecutorService = Executors.newSingleThreadExecutor()

    @RequiresApi(Build.VERSION_CODES.Q)
    fun saveImageFileIntoDCIM(context: Context, path: String, dir: String, mimeType: String, deleteSource: Boolean,
                              callback: ISaveFileIntoDCIMCallback) {
        save(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, path, dir, mimeType, deleteSource, callback)
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    fun saveVideoFileIntoDCIM(context: Context, path: String, dir: String, mimeType: String, deleteSource: Boolean,
                              callback: ISaveFileIntoDCIMCallback) {
        save(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, path, dir, mimeType, deleteSource, callback)
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun save(context: Context, collection: Uri, path: String, dir: String, mimeType: String,
                     deleteSource: Boolean, callback: ISaveFileIntoDCIMCallback) {
        executor.execute {
            val src = File(path)
            try {
                val values = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, src.name)
                    put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/" + dir)
                }
                val resolver = context.contentResolver
                val uri = resolver.insert(collection, values)
                val out = uri?.let { resolver.openOutputStream(it) }
                if (out == null) {
                    callback.onResult(false, "insert failed: $path")
                } else {
                    out.use { o -> src.inputStream().use { it.copyTo(o) } }
                    if (deleteSource) src.delete()
                    callback.onResult(true, uri.toString())
                }
            } catch (e: Exception) {
                callback.onResult(false, e.message)
            }
        }
    }

    fun cancelAllTask() {
        executor.shutdownNow()
        executor = Executors.newSingleThreadExecutor()
    }
}
