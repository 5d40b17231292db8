/*
 * Uploads the thumbnail image of a VideoBean by filling in the UploadImpl hooks. startTask asks
 * the storage-path API for a signed location for videoThumbFile and hands it to the inherited
 * upload, which works in the "Image" external directory. The hooks then store the destination
 * file, keys and URL on videoBean.videoThumb rather than on the video itself. Any failure is
 * written into videoBean.error and reported through uploadFail.
 */
package com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.video.impl

import com.facebook.react.bridge.ReactApplicationContext
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.bean.StorageSign
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.bean.VideoBean
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.utils.UploadHelper
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.video.UploadImpl
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.video.UploadVideoManager
import java.io.File
import okhttp3.MediaType
import okhttp3.RequestBody

internal class ImageUploadImpl(
        context: ReactApplicationContext,
        private val deviceId: String,
        private val videoBean: VideoBean,
        manager: UploadVideoManager
) : UploadImpl(context, deviceId, videoBean, manager) {

    /**
     * getExternalFilesDir returns null when shared storage is unavailable, and this value is
     * passed on as is to upload and to the cache cleanup.
     */
    private val imageFileDir = context.getExternalFilesDir("Image")

    /**
     * Plain file body with no progress reporting, unlike the video upload.
     */
    override fun createRequestBody(type: MediaType?, destFile: File): RequestBody =
            RequestBody.create(type, destFile)

    override fun deleteTempFile() {
        UploadHelper.deleteImageCacheFile(imageFileDir)
    }

    override fun saveDestFile(destFile: File) {
        videoBean.videoThumb.destFile = destFile
    }

    override fun saveParams(localKey: String, cloudKey: String, url: String) {
        videoBean.apply {
            videoThumb.localKey = localKey
            videoThumb.cloudKey = cloudKey
            videoThumb.imageUrl = url
        }
    }

    override fun startTask() {
        val file = videoBean.videoThumb.videoThumbFile
        // With no thumbnail file the method returns without calling uploadFail or any listener.
        if (file != null) {
            getBusiness().getImageStoragePath(deviceId, file.name, file.extension, file.length(),
                    object : Business.ResultListener<StorageSign> {
                        override fun onFailure(error: BusinessResponse?, storageSign: StorageSign?, apiName: String?) {
                            // A server error replaces videoBean.error wholesale; otherwise the
                            // existing error object is edited in place with an empty code and a
                            // fixed message naming the API.
                            if (error != null) {
                                videoBean.error = error
                            } else {
                                videoBean.error.apply {
                                    this.errorCode = ""
                                    this.errorMsg = "接口(tuya.m.photo.file.path)-onFailure"
                                }
                            }
                            uploadFail(videoBean)
                        }

                        override fun onSuccess(response: BusinessResponse?, storageSign: StorageSign?, apiName: String?) {
                            // A success callback without a parsed StorageSign is still treated as
                            // a failure.
                            if (storageSign != null) {
                                upload(imageFileDir, file, storageSign)
                            } else {
                                videoBean.error.apply {
                                    this.errorCode = ""
                                    this.errorMsg = "接口(tuya.m.photo.file.path)-onSuccess-bizResult为null"
                                }
                                uploadFail(videoBean)
                            }
                        }
                    })
        }
    }
}
