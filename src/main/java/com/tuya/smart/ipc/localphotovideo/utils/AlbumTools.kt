package com.tuya.smart.ipc.localphotovideo.utils

import com.tuya.smart.ipc.localphotovideo.bean.IMediaBean
import com.tuya.smart.ipc.localphotovideo.bean.MediaBean
import com.tuya.smart.ipc.localphotovideo.bean.MediaTimeBean
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The phone's album of a camera: its snapshots (jpg, jpeg, png in the camera's photo folder) and
 * recordings (mp4 in its video folder, AlbumMigrateManager's folders), newest first under a header
 * for each day.
 */
class AlbumTools {

    interface AlbumCallback {
        fun onFindFinish(catalogTimeBeans: MutableList<out IMediaBean>?)

        fun onError(msg: String?)
    }

    interface AlbumDeleteCallback {
        fun onResult(isSuccess: Boolean)
    }

    private var mCallback: AlbumCallback? = null

    fun setCallback(callback: AlbumCallback?) {
        mCallback = callback
    }

    fun findAllFiles(devId: String) {
        val files = ArrayList<File>()
        File(AlbumMigrateManager.getPhotoAlbumDir(devId)).listFiles()?.filterTo(files) {
            it.isFile && it.extension.lowercase() in setOf("jpg", "jpeg", "png")
        }
        File(AlbumMigrateManager.getVideoAlbumDir(devId)).listFiles()?.filterTo(files) {
            it.isFile && it.extension.lowercase() == "mp4"
        }
        files.sortByDescending { it.lastModified() }
        val list = ArrayList<IMediaBean>()
        var lastTitle = ""
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        for (file in files) {
            val title = dateFormat.format(file.lastModified())
            if (title != lastTitle) {
                lastTitle = title
                list.add(MediaTimeBean().apply { this.title = title })
            }
            list.add(MediaBean(file.absolutePath))
        }
        mCallback?.onFindFinish(list)
    }

    fun removeFile(path: String, callBack: AlbumDeleteCallback) {
        callBack.onResult(File(path).delete())
    }

    fun removeFiles(paths: MutableList<String>?) {
        paths?.forEach { File(it).delete() }
    }

    companion object {
        /** A length in milliseconds as "mm:ss" ("h:mm:ss" from an hour on). */
        @JvmStatic
        fun parseDuration(durationMs: Long): String {
            val seconds = durationMs / 1000
            return if (seconds >= 3600) {
                String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
            } else {
                String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
            }
        }
    }
}
