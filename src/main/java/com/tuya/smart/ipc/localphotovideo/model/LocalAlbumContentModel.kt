/*
 * Shows one item of a camera's device album and keeps its local copies in step: an original, a
 * thumbnail and, for videos, a cover, each kept in its own directory derived from the device id.
 * loadOriginImg picks a photo or video chain. Each chain first shows what is already on disk
 * through Fresco, pulls the original over P2P when needed, then shows the result. Every step of
 * the chain is reported to the base model as a numbered result code through a callback built per
 * call. Missing or unreadable thumbnails and covers are rebuilt from the local original along the
 * way.
 */
package com.tuya.smart.ipc.localphotovideo.model

import android.annotation.SuppressLint
import android.content.Context
import android.media.ThumbnailUtils
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.view.DraweeView
import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.camera.camerasdk.TuyaCameraSDK
import com.tuya.smart.camera.camerasdk.typlayer.callback.FileDownLoadProgressCallBack
import com.tuya.smart.camera.camerasdk.typlayer.callback.FileDownloadFinishCallBack
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack
import com.tuya.smart.camera.utils.BitmapUtils
import com.tuya.smart.camera.utils.IPCCameraUtils
import com.tuya.smart.camera.utils.L
import com.tuya.smart.ipc.localphotovideo.bean.DownloadAlbumFiledBean2
import com.tuya.smart.ipc.localphotovideo.bean.LocalAlbumBean
import com.tuya.smart.ipc.localphotovideo.utils.DeviceLocalAlbumTools
import com.tuya.smart.ipc.localphotovideo.utils.LoadOriginImgCallback
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * All constructor arguments go straight to AbsLocalAlbumModel; the ILocalAlbumContentModel
 * overrides below are the entry points callers use.
 */
class LocalAlbumContentModel(
    ctx: Context?,
    handler: SafeHandler,
    devId: String,
    albumName: String
) : AbsLocalAlbumModel(
    ctx,
    handler,
    devId,
    albumName
), ILocalAlbumContentModel {

    private val mTools = DeviceLocalAlbumTools()
    
    /**
     * File names are appended to these three prefixes by plain string concatenation, so any
     * separator must already be part of the returned path strings.
     */
    private val thumbnailPath: String = IPCCameraUtils.drivingRecorderThumbnailPath(devId)
    private val originPath: String = IPCCameraUtils.drivingRecorderOriginPath(devId)
    private val coverPath: String = IPCCameraUtils.drivingRecorderVideoCoverPath(devId)

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so mTools already
     * exists when this block registers the model with it.
     */
    init {
        mTools.setCallback(this)
    }

    override fun onDestroy() {
    }

    override fun onError(msg: String?) {
        // Only a non-empty message is passed on, as result code 116.
        if (!TextUtils.isEmpty(msg)) {
            resultSuccess(116, msg)
        }
    }

    /**
     * Rebuilds the thumbnail only when the file is missing or fails the image check; an existing
     * valid thumbnail is left alone.
     */
    private fun checkThumbnail(bean: LocalAlbumBean) {
        val filePath = thumbnailPath + bean.thumbnailName
        val file = File(filePath)
        val isExist = file.exists()
        val isImgAvailable = DeviceLocalAlbumTools.checkImgAvailable(filePath)

        // Equivalent to "missing or not a valid image"; the isExist test inside the parentheses
        // adds nothing.
        if (!isExist || (isExist && !isImgAvailable)) {
            // 视频无缩略图，由本地视频生成缩略图
            if (bean.isVideo) {
                // Videos get their thumbnail from a frame of the locally stored original, so this
                // works only once the original has been downloaded.
                TuyaCameraSDK.genMp4Thumbnail(
                    originPath + bean.filename,
                    thumbnailPath + bean.thumbnailName
                )
            } else {
                // 图片列表无缩略图，由列表大图生成
                DeviceLocalAlbumTools.getBitmapViaFresco(originPath + bean.filename) { bitmap ->
                    if (bitmap != null) {
                        // Scales so the long side becomes 480 with integer division: 1920x1080
                        // gives 480x270, 1080x1920 gives 270x480, and a square image falls to the
                        // else branch as 480x480.
                        var width: Int
                        var height: Int
                        // 按比例压缩，长边为480
                        if (bitmap.width > bitmap.height) {
                            width = 480
                            height = 480 * bitmap.height / bitmap.width
                        } else {
                            height = 480
                            width = 480 * bitmap.width / bitmap.height
                        }

                        // The thumbnail is written under bean.filename, not bean.thumbnailName,
                        // which is the name the existence check above looks for.
                        BitmapUtils.savePhotoToSDCard(
                            ThumbnailUtils.extractThumbnail(bitmap, width, height),
                            thumbnailPath,
                            bean.filename
                        )
                    }
                }
            }
        }
    }

    /**
     * Same missing-or-invalid test as checkThumbnail, but only videos get a cover; for photos
     * nothing is generated.
     */
    private fun checkVideoCover(bean: LocalAlbumBean) {
        val coverFilePath = coverPath + bean.thumbnailName
        val coverFile = File(coverFilePath)
        val isCoverExist = coverFile.exists()
        val isCoverAvailable = DeviceLocalAlbumTools.checkImgAvailable(coverFilePath)

        if (!isCoverExist || (isCoverExist && !isCoverAvailable)) {
            // 视频封面不存在，由本地视频生成
            if (bean.isVideo) {
                TuyaCameraSDK.genMp4Thumbnail(
                    originPath + bean.filename,
                    coverPath + bean.thumbnailName
                )
            }
        }
    }

    override fun cancelDownload() {
        // The null argument means no result is delivered for the cancel request itself.
        mSyteNoCamera.cancelDownloadAlbumFile(null)
    }

    /**
     * Removes all three local copies built from the item's names; deleting a cover that was never
     * created is also attempted for photos.
     */
    private fun deleteFilesSuc(item: LocalAlbumBean) {
        // 删除本地原图
        val filePath = originPath + item.filename
        DeviceLocalAlbumTools.deleteLocalFile(filePath)

        // 删除本地缩略图
        val thumbFilePath = thumbnailPath + item.thumbnailName
        DeviceLocalAlbumTools.deleteLocalFile(thumbFilePath)

        // 删除本地视频封面
        val coverFilePath = coverPath + item.thumbnailName
        DeviceLocalAlbumTools.deleteLocalFile(coverFilePath)
    }

    /**
     * Wraps the single file name in a list for deleteAlbumFiles and clears the local copies only
     * inside the block handed to it.
     */
    override fun deleteFile(mediaBean: LocalAlbumBean) {
        val list: MutableList<String> = mutableListOf()
        list.add(mediaBean.filename)
        deleteAlbumFiles(list) { deleteFilesSuc(mediaBean) }
    }

    /**
     * Returns a cold Observable: nothing is sent to the device until a downstream concatMap
     * subscribes. It emits a single true and completes when the named file finishes, or fails with
     * the error code as its message.
     */
    private fun downloadImgFromDevice(
        albumName: String,
        originName: String,
        callback: LoadOriginImgCallback?
    ): Observable<Boolean> {
        return Observable.create { emitter: ObservableEmitter<Boolean> ->
            // 通过p2p拉取文件到本地
            val list = ArrayList<String>()
            list.add(originName)
            // The download request carries its file list as a JSON string of this bean, holding
            // just the one name.
            val bean = DownloadAlbumFiledBean2(list)
            val param = JSON.toJSONString(bean)
            // The transfer is started only inside the block handed to checkP2PState, so the start
            // notice and the request both wait on it.
            checkP2PState {
                if (callback != null) {
                    callback.onDownloadStart()
                }
                mSyteNoCamera.startDownloadAlbumFile(albumName, originPath, param, false,
                    object : OperationDelegateCallBack {
                        // Acceptance of the request only logs; the stream ends from the finish
                        // callback.
                        override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                            L.i(TAG, "startDownloadAlbumFile suc")
                        }

                        override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                            // A disposed emitter means the subscriber has gone; the failure is
                            // then dropped without notifying the callback.
                            if (!emitter.isDisposed) {
                                callback?.onDownloadFailed(errCode.toString())
                                emitter.onError(Throwable("download failed: $errCode"))
                            }
                        }
                    }, null, object : FileDownLoadProgressCallBack {
                        override fun onProgress(
                            sessionId: Int,
                            requestId: Int,
                            pos: Int,
                            filename: String?,
                            userData: Any?
                        ) {
                            // pos is forwarded unchanged and surfaces in loadOriginImg as result
                            // code 100.
                            callback?.onLoading(pos)
                        }

                    }, object : FileDownloadFinishCallBack {
                        override fun onFinished(
                            sessionId: Int,
                            requestId: Int,
                            filename: String?,
                            reserveDataType: Int,
                            reservePara: Int,
                            userData: Any?
                        ) {
                            // The finish callback can report other file names, so only a match on
                            // the requested name decides success.
                            if (originName == filename) {
                                // 确定加载原图
                                if (reservePara == 0) {
                                    // 原图下载成功
                                    if (callback != null) {
                                        callback.onDownloadSuc()
                                    }
                                    // This true is what the following concatMap in loadPhoto or
                                    // loadVideo waits on before showing the downloaded file.
                                    emitter.onNext(true)
                                    emitter.onComplete()
                                } else {
                                    // 原图下载失败
                                    if (!emitter.isDisposed) {
                                        callback?.onDownloadFailed(reservePara.toString())
                                        emitter.onError(Throwable("download failed: $reservePara"))
                                    }
                                }
                            } else {
                                // A finish for another name fails the stream only when
                                // reserveDataType is -1 and reservePara is non-zero; any other
                                // case is ignored and the stream keeps waiting.
                                if (reserveDataType == -1 && reservePara != 0) {
                                    if (!emitter.isDisposed) {
                                        callback?.onDownloadFailed(reservePara.toString())
                                        emitter.onError(Throwable("download failed: $reservePara"))
                                    }
                                }
                            }
                        }
                    })
            }
        }
    }

    /**
     * The video itself is never shown here: after the original is present, its cover image is
     * loaded into the view instead.
     */
    private fun loadVideo(
        albumName: String,
        ig: DraweeView<GenericDraweeHierarchy>,
        bean: LocalAlbumBean,
        callback: LoadOriginImgCallback
    ): Observable<Boolean> {
        val filePath = originPath + bean.filename
        val file = File(filePath)
        var isExist = file.exists()
        //检查文件是否异常
        if (isExist && !DeviceLocalAlbumTools.checkVideoAvailable(filePath)) {
            // If the delete fails, isExist stays true and the abnormal file is treated as present,
            // so no download is started.
            if (file.delete()) {
                isExist = false
                L.i(TAG, "video file abnormal, delete and download")
            }
        }
        //视频文件不存在，则下载视频
        return (if (isExist) {
            Observable.just(true)
        } else {
            // The thumbnail is shown on the main thread first; the download and its callbacks then
            // run after a switch to the io scheduler.
            DeviceLocalAlbumTools.loadImgViaFresco(
                ig,
                thumbnailPath + bean.thumbnailName
            ).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .concatMap { isSuc ->
                    callback.onThumbnailShow(isSuc)
                    // 下载原文件
                    downloadImgFromDevice(albumName, bean.filename, callback)
                }
        }).doOnNext { checkVideoCover(bean) }
            .observeOn(AndroidSchedulers.mainThread())
            .concatMap {
                DeviceLocalAlbumTools.loadImgViaFresco(
                    ig,
                    coverPath + bean.thumbnailName
                )
            }
            .doOnNext {
                // onOriginShow reports whether the cover, not the video, could be loaded into the
                // view.
                callback.onOriginShow(it)
                checkThumbnail(bean)
            }
    }

    /**
     * Tries the local original first, falls back to the thumbnail plus a device download only if
     * that fails, then retries the original.
     */
    private fun loadPhoto(
        albumName: String,
        ig: DraweeView<GenericDraweeHierarchy>,
        bean: LocalAlbumBean,
        callback: LoadOriginImgCallback
    ): Observable<Boolean> {
        val name = bean.filename
        val filePath = originPath + name
        val file = File(filePath)
        // A corrupt original is removed so the first load below fails and the download path is
        // taken.
        if (file.exists() && !DeviceLocalAlbumTools.checkImgAvailable(filePath)) {
            L.e("LocalAlbumModel", "exist but err, delete and download: $filePath")
            val del = File(filePath)
            if (del.exists()) {
                del.delete()
            }
        }
        return DeviceLocalAlbumTools.loadImgViaFresco(
            ig,
            originPath + name
        ).subscribeOn(AndroidSchedulers.mainThread())
            .filter {
                // A successful first load is reported and filtered out, so the stream completes
                // empty and only doOnComplete runs checkThumbnail.
                if (it) {
                    callback.onOriginShow(true)
                }
                !it
            }
            .observeOn(AndroidSchedulers.mainThread())
            .concatMap {
                // 显示原图失败，显示缩略图
                DeviceLocalAlbumTools.loadImgViaFresco(
                    ig,
                    thumbnailPath + name
                )
            }.observeOn(Schedulers.io())
            .concatMap {
                // The thumbnail result is reported whether or not it loaded; the download starts
                // either way.
                callback.onThumbnailShow(it)
                // 下载原图
                downloadImgFromDevice(albumName, name, callback)
            }.observeOn(AndroidSchedulers.mainThread())
            .concatMap {
                // Second attempt at the original, now expected on disk after downloadImgFromDevice
                // emitted true.
                DeviceLocalAlbumTools.loadImgViaFresco(
                    ig,
                    originPath + name
                )
            }.doOnNext { callback.onOriginShow(it) }.observeOn(Schedulers.io())
            .doOnComplete { checkThumbnail(bean) }
    }

    /**
     * The Disposable from subscribe is discarded, so the chain runs until it completes or fails
     * and cannot be stopped from here.
     */
    @SuppressLint("CheckResult")
    override fun loadOriginImg(
        albumName: String,
        ig: DraweeView<GenericDraweeHierarchy>,
        bean: LocalAlbumBean
    ) {
        L.d(TAG, "loadOriginImg: ${bean.filename}")
        // Maps chain events to result codes: 100 progress percent, 101 download done, 102 download
        // error with its message, 103 download start, 104 thumbnail shown with its flag, 105 or
        // 106 original shown or not.
        val callback: LoadOriginImgCallback = object : LoadOriginImgCallback {
            override fun onDownloadStart() {
                L.i(TAG, "loadOriginImg onStart")
                resultSuccess(103, null)
            }

            override fun onThumbnailShow(isSuc: Boolean) {
                L.i(TAG, "loadOriginImg onThumbnailShow $isSuc")
                resultSuccess(104, isSuc)
            }

            override fun onOriginShow(isSuc: Boolean) {
                L.i(TAG, "loadOriginImg onOriginShow $isSuc")
                if (isSuc) {
                    resultSuccess(105, null)
                } else {
                    resultSuccess(106, null)
                }
            }

            override fun onLoading(percent: Int) {
                L.i(TAG, "loadOriginImg onLoading $percent")
                resultSuccess(100, percent)
            }

            override fun onDownloadSuc() {
                L.i(TAG, "loadOriginImg onDownloadSuc")
                resultSuccess(101, null)
            }

            override fun onDownloadFailed(errMsg: String) {
                L.i(TAG, "loadOriginImg onFailed $errMsg")
                resultError(102, null, errMsg)
            }
        }
        (if (bean.isVideo) loadVideo(albumName, ig, bean, callback) else loadPhoto(
            albumName,
            ig,
            bean,
            callback
        )).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Errors from either chain are only logged here; the failure has already reached
                // the base model as code 102 when it came from the download.
                L.i(TAG, "loadOriginImg finish")
            }, { e ->
                L.i(TAG, "loadOriginImg error $e")
            }, {
            })
    }

    companion object {
        const val TAG = "LocalAlbumContentModel"
    }
}
