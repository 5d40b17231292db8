/*
 * Shared upload flow for one part of a video task. A subclass supplies the file bookkeeping and
 * the request body, and this class encrypts the file, PUTs it to a signed storage URL, and then
 * registers the result with the server. upload reads key and header values from the StorageSign,
 * encrypts the source with localKey into fileDir, and enqueues the request; on success it calls
 * saveParams and then saveToServer. Failures and the server's answer end in uploadSuccess or
 * uploadFail. Both delete the encrypted copies, emit an event and call manager.finishWork.
 */
package com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.video

import com.alibaba.fastjson.JSON
import com.facebook.react.bridge.ReactApplicationContext
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.TuyaSmartNetWork
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.bean.StorageSign
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.bean.VideoBean
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.utils.EncryptUtils
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.utils.EventHelper
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.utils.UploadHelper
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

internal abstract class UploadImpl(
    private val context: ReactApplicationContext,
    private val deviceId: String,
    private val videoBean: VideoBean,
    val manager: UploadVideoManager
) {

    /**
     * Setting this also copies the flag onto the shared bean, where saveToServer and uploadFail
     * read it.
     */
    var isCancel = false
        set(value) {
            field = value
            videoBean.isCancel = value
        }

    /**
     * Kept so that onDestroy can cancel a request that is still in flight.
     */
    private var newCall: Call? = null

    private val business = UploadVideoBusiness()

    protected fun getBusiness(): UploadVideoBusiness {
        return business
    }

    /**
     * Stops the business layer's requests, cancels the upload call if it is not already cancelled,
     * and deletes the file at the bean's thumbnail URI.
     */
    fun onDestroy() {
        business.onDestroy()
        if (newCall != null && !newCall!!.isCanceled) {
            newCall!!.cancel()
        }
        UploadHelper.deleteVideoThumbFile(context, videoBean.videoThumb.imageUri)
    }

    abstract fun startTask()

    abstract fun deleteTempFile()

    abstract fun saveDestFile(destFile: File)

    abstract fun saveParams(localKey: String, cloudKey: String, url: String)

    abstract fun createRequestBody(type: MediaType?, destFile: File): RequestBody

    fun upload(fileDir: File?, originFile: File, sign: StorageSign) {
        // With no directory the upload is reported as failed and the method returns.
        if (fileDir == null) {
            uploadFail(videoBean)
            return
        }

        // A missing sign value becomes an empty string, so an absent header is still sent, with an
        // empty value. Authorization is added only when it is present and nonempty.
        val url = sign.url ?: ""
        var authorization = ""
        val cloudKey: String = sign.headers["cloudKey"] as String? ?: ""
        val localKey: String = sign.headers["localKey"] as String? ?: ""
        val contentType: String = sign.headers["Content-Type"] as String? ?: ""
        val xMsDate: String = sign.headers["x-ms-date"] as String? ?: ""
        val xMsBlobType: String = sign.headers["x-ms-blob-type"] as String? ?: ""
        val date: String = sign.headers["Date"] as String? ?: ""
        if (sign.headers["Authorization"] != null) {
            authorization = sign.headers["Authorization"] as String
        }

        // The encrypted copy keeps the source file's name inside fileDir; for example, clip.mp4
        // becomes fileDir/clip.mp4.
        val destFile = EncryptUtils.encryptFile(localKey, originFile, "${fileDir}${File.separator}${originFile.name}")
        // A failed encryption is also reported as failed before returning.
        if (destFile == null) {
            uploadFail(videoBean)
            return
        }
        saveDestFile(destFile)

        // An empty or malformed Content-Type parses to null, which is passed to createRequestBody
        // unchanged.
        val mediaType: MediaType? = MediaType.parse(contentType)

        val requestBuilder = Request.Builder()
            .url(url)
            .put(createRequestBody(mediaType, destFile))
            .addHeader("Content-Type", contentType)
            .addHeader("x-ms-date", xMsDate)
            .addHeader("x-ms-blob-type", xMsBlobType)
            .addHeader("Date", date)

        if (authorization.isNotEmpty()) requestBuilder.addHeader("Authorization", authorization)

        newCall = TuyaSmartNetWork.newOkHttpClient().newCall(requestBuilder.build())
        // Both callbacks run on an OkHttp worker thread, not on the thread that called upload.
        newCall?.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                videoBean.error.errorMsg = "OSS-onFailure-" + e.message
                uploadFail(videoBean)
            }

            override fun onResponse(call: Call, response: Response) {
                // Only 2xx responses count as success. Any other response records the HTTP code
                // and message and fails.
                if (response.isSuccessful) {
                    saveParams(localKey, cloudKey, url)
                    saveToServer()
                } else {
                    videoBean.error.errorCode = response.code().toString()
                    videoBean.error.errorMsg = "OSS-onResponse-" + response.message()
                    uploadFail(videoBean)
                }
            }
        })
    }

    private fun saveToServer() {
        // Returns without sending any event or calling finishWork while either URL is still empty
        // or the task is cancelled.
        if (videoBean.videoUrl.isEmpty() || videoBean.videoThumb.imageUrl.isEmpty() || videoBean.isCancel) return
        val smallPictures = HashMap<String, Any>()
        smallPictures["cloudKey"] = videoBean.videoThumb.cloudKey
        smallPictures["localKey"] = videoBean.videoThumb.localKey
        // The thumbnail size falls back to 0 when no thumbnail file is set.
        smallPictures["size"] = videoBean.videoThumb.videoThumbFile?.length() ?: 0L
        val smallPicture = JSON.toJSONString(smallPictures)

        // The video entry is serialized as {cloudKey, localKey, size, duration, videoRange:{width,
        // height}}.
        val picFileMap = HashMap<String, Any>()

        picFileMap["cloudKey"] = videoBean.cloudKey
        picFileMap["localKey"] = videoBean.localKey
        picFileMap["size"] = videoBean.size
        picFileMap["duration"] = videoBean.duration

        val videoRange = HashMap<String, Any>()
        videoRange["width"] = videoBean.videoWidth
        videoRange["height"] = videoBean.videoHeight

        picFileMap["videoRange"] = videoRange

        val picFile = JSON.toJSONString(picFileMap)

        business.saveToServer(deviceId, videoBean.name, smallPicture, picFile, object : Business.ResultListener<String> {
            override fun onFailure(bizResponse: BusinessResponse?, bizResult: String?, apiName: String?) {
                if (bizResponse != null) {
                    videoBean.setError(bizResponse)
                } else {
                    videoBean.error.errorCode = ""
                    videoBean.error.errorMsg = "接口(tuya.m.photo.file.add)-onFailure"
                }
                uploadFail(videoBean)
            }

            override fun onSuccess(businessResponse: BusinessResponse?, result: String?, apiName: String?) {
                if (businessResponse != null) {
                    // The server result is parsed as the file id; toLong throws if the result is
                    // not numeric.
                    val result = businessResponse.result
                    videoBean.fileId = result.toLong()
                }
                uploadSuccess(videoBean)
            }
        })
    }

    /**
     * Deletes both encrypted copies, sends code 0 and tells the manager this work is finished.
     */
    fun uploadSuccess(videoBean: VideoBean) {
        UploadHelper.deleteFile(videoBean.videoThumb.destFile)
        UploadHelper.deleteFile(videoBean.destFile)
        EventHelper().sendEvent(context, videoBean, 0)
        manager.finishWork()
    }

    fun uploadFail(videoBean: VideoBean) {
        UploadHelper.deleteFile(videoBean.videoThumb.destFile)
        UploadHelper.deleteFile(videoBean.destFile)
        EventHelper().sendEvent(
            context, videoBean,
            if (videoBean.isCancel) 3 else 2
        )
        manager.finishWork()
    }

}
