/*
 * Copies a camera device's older album files into the DCIM media store through MediaStoreManager.
 * The files are images in Camera/<devId> and mp4 files in Camera/Thumbnail/<devId> on external
 * storage. isNeedMigrateAlbum decides whether one device needs this, using a SharedPreferences
 * flag keyed "<devId>_migrateAlbum", and it writes that flag only when it finds nothing to move.
 * startMigrateAlbum lists the matching files, hands each one to the shared manager, and counts
 * result callbacks until every file has reported. The IPC functions take devices of product
 * category "sp" in the current home, keep those needing migration, and start them on an io thread,
 * posting progress and the overall finish to the ui thread.
 */
package com.tuya.smart.ipc.localphotovideo.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import androidx.annotation.RequiresApi
import com.tuya.smart.asynclib.schedulers.ThreadEnv
import com.tuya.smart.camera.base.HomeDataManagerUtil
import com.tuya.smart.camera.base.utils.FamilyManagerUtils
import com.tuya.smart.camera.utils.L
import com.tuya.smart.camera.utils.SharedPreferencesUtil
import com.tuya.smart.camera.utils.permission.PermissionChecker
import com.tuya.smart.sdk.bean.DeviceBean
import java.io.File

/**
 *  相册数据迁移管理类
 */
object AlbumMigrateManager {

    /**
     * One instance receives every save, so cancelMigrateAlbum's cancelAllTask acts on the manager
     * that holds all started tasks.
     */
    private val mediaStoreManager: MediaStoreManager = MediaStoreManager()

    private const val TAG = "AlbumMigrateManager"

    // 判断图片格式
    @SuppressLint("DefaultLocale")
    private fun checkIsImageFile(fileName: String): Boolean {
        // Compares the text after the last dot, lowercased; with no dot, lastIndexOf gives -1 and
        // the whole name is compared, e.g. "IMG.JPG" gives "jpg" and matches, while "clip.mp4"
        // does not.
        val isImageFile = fileName
            .substring(fileName.lastIndexOf(".") + 1)
            .lowercase()
        return isImageFile == "jpeg" || isImageFile == "png" || isImageFile == "jpg"
    }

    // 判断视频格式
    @SuppressLint("DefaultLocale")
    private fun checkIsVideoFile(fileName: String): Boolean {
        // Same extension rule, e.g. "a.MP4" gives "mp4" and matches.
        val isImageFile = fileName
            .substring(fileName.lastIndexOf(".") + 1)
            .lowercase()
        return isImageFile == "mp4"
    }

    /**
     * SharedPreferences中保存指定devId设备的相册数据迁移完成信息
     */
    private fun finishMigrateAlbum(devId: String?) {
        // A null or empty id writes nothing; id "abc" sets key "abc_migrateAlbum" to true.
        if (TextUtils.isEmpty(devId)) return
        SharedPreferencesUtil.set(devId + "_migrateAlbum", true)
    }

    /**
     * 判断指定devId的设备相册是否已经完成相册数据迁移
     */
    private fun isFinishedMigrateAlbum(devId: String?): Boolean {
        // An empty id counts as finished, so callers skip it; otherwise this reads the key written
        // by finishMigrateAlbum.
        if (TextUtils.isEmpty(devId)) return true
        return SharedPreferencesUtil.get(devId + "_migrateAlbum")
    }

    /**
     * 指定devId的设备相册存储目录
     */
    @SuppressLint("ExternalFilesUsage")
    fun getPhotoAlbumDir(devId: String?): String {
        // A null id is still built into the path, as "…/Camera/null"; the public entry points
        // return early on null first.
        return "${Environment.getExternalStorageDirectory().absolutePath}/Camera/$devId"
    }

    /**
     * 指定devId的设备缩略图目录
     */
    @SuppressLint("ExternalFilesUsage")
    fun getVideoAlbumDir(devId: String?): String {
        return "${Environment.getExternalStorageDirectory().absolutePath}/Camera/Thumbnail/$devId"
    }

    /**
     * 判断指定devId的设备是否需要进行相册数据迁移
     * 1、当前需要兼容存储，判断该devId的设备的相册目录下是否有图片文件
     * 2、如果没有则判断该devId的设备缩略图目录下是否有视频文件
     * 3、没有图片和视频文件则相册不需要迁移，直接保存记录
     */
    fun isNeedMigrateAlbum(deviceId: String?): Boolean {
        if (deviceId == null) {
            return false
        }
        if (isFinishedMigrateAlbum(deviceId)) {
            return false
        }
        // 1、判断是否需要兼容分区存储
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageLegacy()) {
                // 兼容分区存储，存储权限判断
                if (PermissionChecker.hasStoragePermission()) {
                    val photoAlbumDir = getPhotoAlbumDir(deviceId)
                    val photoFile = File(photoAlbumDir)
                    // listFiles gives null for a missing or unreadable directory, which is handled
                    // the same as an empty one; only top-level entries are examined.
                    val photoArray = photoFile.listFiles()
                    var firstPhotoFile: File? = null
                    // 目录下可能有图片文件也可能有文件夹，遍历查找第一个图片文件
                    if (!photoArray.isNullOrEmpty()) {
                        for (file in photoArray) {
                            if (checkIsImageFile(file.path)) {
                                firstPhotoFile = file
                                break
                            }
                        }
                    }
                    // One image is enough, so the video directory is not scanned in that case.
                    if (firstPhotoFile != null) {
                        return true
                    }
                    // 判断图片文件不存在再判断视频文件
                    val videoAlbumDir = getVideoAlbumDir(deviceId)
                    val videoFile = File(videoAlbumDir)
                    val videoArray = videoFile.listFiles()
                    var firstVideoFile: File? = null
                    if (!videoArray.isNullOrEmpty()) {
                        for (file in videoArray) {
                            if (checkIsVideoFile(file.path)) {
                                firstVideoFile = file
                                break
                            }
                        }
                    }
                    val needMigrate = firstVideoFile != null
                    // 不需要迁移，存储已完成迁移标记，下次打开不需要重复判断
                    if (!needMigrate) {
                        finishMigrateAlbum(deviceId)
                    }
                    return needMigrate
                }
                return false
            }
        }
        return false
    }

    /**
     * 判断是否需要迁移IPC设备相册
     * 遍历当前用户的家庭下IPC设备是否有需要迁移数据的设备
     */
    fun isNeedMigrateIPCAlbum(): Boolean {
        val currentHomeId = FamilyManagerUtils.getCurrentHomeId()
        val homeBean = HomeDataManagerUtil.getDataInstance()?.getHomeBean(currentHomeId)
        val devices = homeBean?.deviceList
        if (devices != null) {
            val ipcList = arrayListOf<DeviceBean>()
            for (device in devices) {
                // The safe calls turn a null device or product into a non-match, so only category
                // "sp" devices are kept.
                if (device?.productBean?.getCategory<Any>() == "sp") {
                    ipcList.add(device)
                }
            }
            // Returns at the first device that needs migration.
            for (ipc in ipcList) {
                if (isNeedMigrateAlbum(ipc.devId)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 开始迁移相册数据
     * 兼容分区存储，存储权限判断
     * @param context 上下文
     * @param deviceId 设备id
     * @param finishCallBack 迁移完成回调
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    fun startMigrateAlbum(
        context: Context,
        deviceId: String?,
        finishCallBack: () -> Unit
    ) {
        if (deviceId == null) {
            return
        }
        // Runs the need check again, which can itself record the flag when the directories hold
        // nothing.
        if (!isNeedMigrateAlbum(deviceId)) {
            return
        }
        var photoFileList: ArrayList<File>? = null
        val photoAlbumDir = getPhotoAlbumDir(deviceId)
        val photoFile = File(photoAlbumDir)
        val photoArray = photoFile.listFiles()
        // Unlike the check, this collects every matching file, not just the first.
        if (photoArray != null) {
            photoFileList = arrayListOf()
            for (file in photoArray) {
                if (checkIsImageFile(file.path)) {
                    photoFileList.add(file)
                }
            }
        }

        var videoFileList: ArrayList<File>? = null

        val videoAlbumDir = getVideoAlbumDir(deviceId)
        val videoFile = File(videoAlbumDir)
        val videoArray = videoFile.listFiles()
        if (videoArray != null) {
            videoFileList = arrayListOf()
            for (file in videoArray) {
                if (checkIsVideoFile(file.path)) {
                    videoFileList.add(file)
                }
            }
        }
        // For example, 3 images and 2 videos give total 5.
        var total = 0
        if (photoFileList != null) {
            total += photoFileList.size
        }
        if (videoFileList != null) {
            total += videoFileList.size
        }
        // One counter is shared by the image and video callbacks, so finishCallBack runs when the
        // combined result count reaches total; the fifth callback of five invokes it.
        var count = 0

        if (photoFileList != null) {
            for (file in photoFileList) {
                // The relative path copies the old folder layout under DCIM.
                mediaStoreManager.saveImageFileIntoDCIM(
                    context,
                    file.absolutePath,
                    "Camera/$deviceId",
                    "image/jpeg",
                    true,
                    object : MediaStoreManager.ISaveFileIntoDCIMCallback {
                        override fun onResult(isSuccess: Boolean, msg: String?) {
                            // A result counts toward completion whether or not isSuccess is true.
                            count++
                            L.i(TAG, "$deviceId migrating photo :$count/$total, ${file.name}")
                            if (count >= total) {
                                finishCallBack.invoke()
                            }
                        }
                    }
                )
            }
        }

        if (videoFileList != null) {
            for (file in videoFileList) {
                // Videos keep the Thumbnail subfolder in their relative path.
                mediaStoreManager.saveVideoFileIntoDCIM(
                    context,
                    file.absolutePath,
                    "Camera/Thumbnail/$deviceId",
                    "video/mp4",
                    true,
                    object : MediaStoreManager.ISaveFileIntoDCIMCallback {
                        override fun onResult(isSuccess: Boolean, msg: String?) {
                            count++
                            L.i(TAG, "$deviceId migrating video :$count/$total, ${file.name}")
                            if (count >= total) {
                                finishCallBack.invoke()
                            }
                        }
                    }
                )
            }
        }
    }

    /**
     * 开始迁移IPC设备的相册数据
     * @param context 上下文
     * @param progress 设备迁移国进度
     * @param finishCallBack 所有设备迁移完成回调
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    fun startMigrateIPCAlbum(
        context: Context,
        progress: (String) -> Unit,
        finishCallBack: () -> Unit
    ) {
        // When nothing needs migration, neither progress nor finishCallBack is invoked.
        if (!isNeedMigrateIPCAlbum()) {
            return
        }
        val currentHomeId = FamilyManagerUtils.getCurrentHomeId()
        val homeBean = HomeDataManagerUtil.getDataInstance()?.getHomeBean(currentHomeId)
        // Uses the same category filter as isNeedMigrateIPCAlbum.
        var ipcList = homeBean?.deviceList?.run {
            val ipcList = arrayListOf<DeviceBean>()
            for (device in this) {
                if (device?.productBean?.getCategory<Any>() == "sp") {
                    ipcList.add(device)
                }
            }
            ipcList
        }
        // Filters again; this pass can write the done flag for devices whose folders are empty.
        ipcList = ipcList?.run {
            val needMigrateAlbumList = arrayListOf<DeviceBean>()
            for (ipcBean in this) {
                if (isNeedMigrateAlbum(ipcBean.devId)) {
                    needMigrateAlbumList.add(ipcBean)
                }
            }
            needMigrateAlbumList
        }
        // A val copy lets the background lambda capture a list that cannot be reassigned.
        val finalIpcList = ipcList
        var finishedDeviceCount = 0
        // The loop starts each device's migration in turn on the io thread, and their completions
        // may arrive in any order.
        ThreadEnv.io().execute {
            finalIpcList?.forEachIndexed { index, ipcBean ->
                L.i(TAG, ipcBean.name + "(" + ipcBean.devId + ") migrate album start")
                startMigrateAlbum(context, ipcBean.devId) {
                    ThreadEnv.ui().execute {
                        // Reports the device's zero-based index over the device count, e.g. "0/3"
                        // for the first listed device, not the number finished so far.
                        progress.invoke("$index/${finalIpcList.size}")
                        L.i(TAG, ipcBean.name + "(" + ipcBean.devId + ") migrate album end")
                        // The overall finish fires once every device has called back, in any order.
                        finishedDeviceCount++
                        if (finishedDeviceCount >= finalIpcList.size) {
                            L.i(TAG, "all migrate album finish")
                            finishCallBack.invoke()
                        }
                    }
                }
            }
        }
    }

    /**
     * 取消所有未完成的图片写入媒体数据库
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    fun cancelMigrateAlbum() {
        // Delegates to the shared manager, so it covers saves from every device's migration.
        mediaStoreManager.cancelAllTask()
    }
}
