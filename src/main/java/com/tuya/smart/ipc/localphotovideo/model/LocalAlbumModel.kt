/*
 * Loads a device album's file index over the mSyteNoCamera session and flattens it into one list
 * of day headers and album items, keeping a thumbnail download status on each item. connect opens
 * the session and, on success, calls getAllFiles, which rebuilds mData. Callers read that list
 * through getDatas and pass a visible index range to findUnCachedFile, which checks the local
 * thumbnail files and downloads missing or unreadable ones, reporting every status change as code
 * 107 with the list index. Deletion removes the local copies and list entries, then drops headers
 * left empty. Progress and results go out through resultSuccess and resultError with numeric
 * codes.
 */
package com.tuya.smart.ipc.localphotovideo.model

import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.camera.camerasdk.typlayer.callback.FileDownloadFinishCallBack
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack
import com.tuya.smart.camera.utils.IPCCameraUtils
import com.tuya.smart.camera.utils.L
import com.tuya.smart.camera.utils.event.CameraNotifyEvent
import com.tuya.smart.ipc.localphotovideo.bean.DownloadAlbumFiledBean2
import com.tuya.smart.ipc.localphotovideo.bean.IMediaBean
import com.tuya.smart.ipc.localphotovideo.bean.LocalAlbumBean
import com.tuya.smart.ipc.localphotovideo.bean.LocalAlbumData
import com.tuya.smart.ipc.localphotovideo.bean.MediaTimeBean
import com.tuya.smart.ipc.localphotovideo.bean.ThumbnailStatus
import com.tuya.smart.ipc.localphotovideo.bean.buildLocalAlbumBean
import com.tuya.smart.ipc.localphotovideo.utils.DeviceLocalAlbumTools
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

class LocalAlbumModel(ctx: Context?, handler: SafeHandler, devId: String, albumName: String
) : AbsLocalAlbumModel(ctx, handler, devId, albumName), ILocalAlbumModel, CameraNotifyEvent {

    /**
     * Flat list mixing MediaTimeBean headers and LocalAlbumBean items in display order; every
     * index sent with code 107 points into it, so clearing or removing entries shifts those
     * indexes.
     */
    private val mData = ArrayList<IMediaBean>()

    private val mTools = DeviceLocalAlbumTools()
    /**
     * Thumbnail files are located by joining this path directly with each item's thumbnailName
     * (see pathInside).
     */
    private val thumbnailPath = IPCCameraUtils.drivingRecorderThumbnailPath(devId)

    init {
        mTools.setCallback(this)
    }

    override fun isConnecting(): Boolean {
        return isConnect()
    }

    override fun isDevOnline(): Boolean {
        return inOnline()
    }

    override fun isConnect(): Boolean {
        return mSyteNoCamera.isConnecting
    }

    override fun connect() {
        // When a session is already connecting, nothing happens and no callback fires, so
        // getAllFiles is not rerun from here.
        if (!isConnecting()) {
            mSyteNoCamera.connect(devId, object: OperationDelegateCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                    resultSuccess(112, null)
                    // The file index is loaded only after the session opens successfully.
                    getAllFiles()
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    resultError(113, null, errCode.toString())
                }
            })
        }
    }

    override fun getAllFiles() {
        checkP2PState {
            resultSuccess(114, null)
            // Code 114 is reported before the query is sent; the reply arrives asynchronously
            // through the callback below.
            mSyteNoCamera.queryAlbumFileIndex(
                albumName,
                object: OperationDelegateCallBack {
                    override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                        try {
                            // A malformed or null payload throws here or at result.count, and the
                            // catch reports it as code 116.
                            val result: LocalAlbumData = JSON.parseObject(data, LocalAlbumData::class.java)
                            // The previous list is cleared first, so a zero count reports an empty
                            // album.
                            mData.clear()
                            if (result.count > 0) {
                                // A header is added whenever an item's formatted day differs from
                                // the previous item's, so items at day A, day A, day B become
                                // header, item, item, header, item; items out of day order would
                                // repeat headers.
                                var lastTimeTitle = ""
                                result.items.map {
                                    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                                    // createTime is multiplied by 1000, so it is read as seconds,
                                    // and it is formatted in the device's default time zone.
                                    val ts = dateFormat.format(it.createTime * 1000L)
                                    if (!TextUtils.equals(lastTimeTitle, ts)) {
                                        lastTimeTitle = ts
                                        mData.add(MediaTimeBean().apply {
                                            title = ts
                                        })
                                    }
                                    mData.add(it.buildLocalAlbumBean())
                                }
                            }
                            resultSuccess(115, null)
                        } catch (exception: Exception) {
                            L.e(TAG, "parse err: $exception")
                            resultError(116, "", "parse err: $exception")
                        }
                    }

                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        L.e(TAG, "queryAlbumFileIndex onFailure: $errCode")
                        resultError(116, errCode.toString(), "queryAlbumFileIndex onFailure")
                    }
                })
        }
    }

    /**
     * from and to are inclusive indexes into mData and must both be valid, because mData[idx] is
     * read directly.
     */
    override fun findUnCachedFile(from: Int, to: Int) {
        val names = ArrayList<String>()
        val indexes = ArrayList<Int>()
        for (idx in from..to) {
            val bean = mData[idx]
            if (bean is LocalAlbumBean) {
                val thumbnailName = bean.thumbnailName
                // An item whose thumbnail path does not resolve inside thumbnailPath is skipped
                // without any status change.
                val f = pathInside(thumbnailPath, thumbnailName) ?: continue
                val exist = File(f).exists()
                if (!exist) {
                    names.add(thumbnailName)
                    indexes.add(idx)
                } else {
                    // Code 107 is sent only when the status actually changes, so rescanning the
                    // same range does not repeat events.
                    if (bean.status != ThumbnailStatus.SUCCESS) {
                        bean.status = ThumbnailStatus.SUCCESS
                        resultSuccess(107, idx)
                    }
                }
                // A file that exists but fails the image check is deleted and queued again, so it
                // may be reported as SUCCESS above and then as LOADING below.
                if (exist && !DeviceLocalAlbumTools.checkImgAvailable(f)) {
                    L.e(TAG, "exist but err, delete and download: $f")
                    val file = File(f)
                    if (file.exists()) {
                        file.delete()
                    }

                    names.add(thumbnailName)
                    indexes.add(idx)
                }
            }
        }
        if (names.isNotEmpty()) {
            val files = JSON.toJSONString(DownloadAlbumFiledBean2(names))
            // Every queued item is set to LOADING and reported before the download request is
            // made.
            indexes.map {
                val b = mData[it]
                if (b is LocalAlbumBean) {
                    b.status = ThumbnailStatus.LOADING
                    resultSuccess(107, it)
                }
            }
            checkP2PState {
                mSyteNoCamera.startDownloadAlbumFile(albumName, thumbnailPath, files, true,
                    object : OperationDelegateCallBack {
                        override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                            L.i(TAG, "begin download album")
                        }

                        override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                            // When the request fails, every queued item is marked FAILED;
                            // getOrNull is used because mData may have shrunk by then.
                            indexes.map {
                                val b = mData.getOrNull(it)
                                if (b is LocalAlbumBean) {
                                    b.status = ThumbnailStatus.FAILED
                                    resultSuccess(107, it)
                                }
                            }
                        }
                    },
                    null,
                    null,
                    object : FileDownloadFinishCallBack {
                        override fun onFinished(
                            sessionId: Int,
                            requestId: Int,
                            name: String?,
                            index: Int,
                            result: Int,
                            camera: Any?
                        ) {
                            // These two results fail every index still pending in indexes, not
                            // just the named file.
                            if (result == -10007 || result == -30061) {
                                indexes.map {
                                    val b = mData.getOrNull(it)
                                    if (b is LocalAlbumBean) {
                                        b.status = ThumbnailStatus.FAILED
                                        resultSuccess(107, it)
                                    }
                                }
                            } else if (result == -30062) {
                                // Single-file results are matched by thumbnail name within the
                                // original range.
                                val index = indexOf(from, to, name)
                                if (index >= 0) {
                                    // With an Int argument on a list of Int, remove drops the
                                    // matching value rather than a position, so this index leaves
                                    // the pending set and a later batch failure will not overwrite
                                    // its status.
                                    indexes.remove(index)
                                    (mData[index] as LocalAlbumBean).status = ThumbnailStatus.FAILED
                                    resultSuccess(107, index)
                                }
                            } else if (result == 0) {
                                val index = indexOf(from, to, name)
                                if (index >= 0) {
                                    indexes.remove(index)
                                    (mData[index] as LocalAlbumBean).status = ThumbnailStatus.SUCCESS
                                    resultSuccess(107, index)
                                }
                            }
                        }

                    })
            }
        }
    }

    /**
     * Returns base + name only if its canonical path lies under the canonical base directory, so a
     * name such as "../x" gives null; a null name or an I/O error also gives null. The result is
     * the joined string, not the canonical path.
     */
    private fun pathInside(base: String, name: String?): String? {
        if (name == null) return null
        val path = base + name
        return try {
            val basePath = File(base).canonicalPath
            // The trailing separator keeps a sibling directory whose name starts with the base
            // name from passing the prefix check.
            val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
            if (File(path).canonicalPath.startsWith(prefix)) path else null
        } catch (e: Exception) {
            null
        }
    }

    private fun indexOf(start: Int, end: Int, thumbnailName: String?): Int {
        // The end is clamped to the current list size so a shrunken list does not throw, but start
        // is not clamped; the first match wins and -1 means none.
        for (idx in start..minOf(end, mData.size - 1)) {
            val b = mData[idx]
            if (b is LocalAlbumBean) {
                if (b.thumbnailName == thumbnailName) {
                    return idx
                }
            }
        }
        return -1
    }

    override fun deleteFiles(filenames: List<String>) {
        // Local cleanup runs only in the success block of deleteAlbumFiles.
        deleteAlbumFiles(filenames) {
            deleteFilesSuc(filenames)
        }
    }

    override fun cancelDownload() {
        mSyteNoCamera.cancelDownloadAlbumFile(null)
    }

    override fun getDatas(): ArrayList<IMediaBean> {
        return mData
    }

    override fun onError(msg: String?) {
        // Only a non-empty message is forwarded, as result code 116.
        if (!TextUtils.isEmpty(msg)) {
            resultSuccess(116, msg)
        }
    }

    override fun stateSDCard(): Int {
        // Provider 3 reads station storage fields from mMQTTGWCamera; every other provider reads
        // the SD card status from mMQTTCamera; a missing camera or an unsupported field falls back
        // to 5.
        val sdcardState =
            if (3 == sdkProvider) {
                mMQTTGWCamera?.run {
                    if (this.isSupportStationStorageCurSet() && this.isSupportStationStorageType()) {
                        val sdcardType = this.stationStorageCurSet
                        // Non-Int values count as 0, which makes the mask test below fail and
                        // return 5.
                        val sdcardTypeValue = if (sdcardType is Int) sdcardType else 0
                        val store = this.stationStorageType
                        val storeValue = if (store is Int) store else 0
                        // The infix and binds tighter than !=, so this tests (set and type) != 0:
                        // set 2 with type 3 gives 2 and continues, set 4 with type 3 gives 0 and
                        // returns 5.
                        if (sdcardTypeValue and storeValue != 0) {
                            if (this.isSupportStationSDState()) {
                                val stateSDcard = this.stationSDState
                                if (stateSDcard is Int) {
                                    // A non-Int station SD state, or no support for it, yields 1.
                                    stateSDcard
                                } else
                                    1
                            } else {
                                1
                            }
                        } else {
                            5
                        }
                    } else {
                        5
                    }
                } ?: 5
            } else {
                mMQTTCamera?.run {
                    if (this.isSupportSDcardStatus) {
                        val sdcardStatus = this.sdCardStatusValue
                        if (sdcardStatus is Int) {
                            sdcardStatus
                        } else {
                            5
                        }
                    } else {
                        5
                    }
                } ?: 5
            }
        return sdcardState
    }

    private fun deleteFilesSuc(names: List<String>) {
        // The explicit iterator allows removal during the loop without
        // ConcurrentModificationException.
        val iterator = mData.iterator()
        while (iterator.hasNext()) {
            val bean = iterator.next()
            if (bean is LocalAlbumBean) {
                if (names.contains(bean.filename)) {
                    // Matching is by filename; the origin file, the thumbnail and the video cover
                    // are each deleted, and the cover is found by thumbnailName.
                    val originPath = IPCCameraUtils.drivingRecorderOriginPath(devId)
                    pathInside(originPath, bean.filename)?.let { DeviceLocalAlbumTools.deleteLocalFile(it) }
                    pathInside(thumbnailPath, bean.thumbnailName)?.let { DeviceLocalAlbumTools.deleteLocalFile(it) }
                    val coverPath = IPCCameraUtils.drivingRecorderVideoCoverPath(devId)
                    pathInside(coverPath, bean.thumbnailName)?.let { DeviceLocalAlbumTools.deleteLocalFile(it) }
                    iterator.remove()
                }
            }
        }
        // drop date headers that no longer have any item below them
        val dates = ArrayList<IMediaBean>()
        for (i in mData.indices) {
            val b = mData[i]
            if (b is MediaTimeBean) {
                // A header is marked when it is the last entry or is followed directly by another
                // header, so [H1, H2, item] drops only H1.
                if (i == mData.size - 1 || mData[i + 1] is MediaTimeBean) {
                    dates.add(mData[i])
                }
            }
        }
        mData.removeAll(dates)
    }



    companion object {
        const val TAG = "LocalAlbumModel"
    }

}
