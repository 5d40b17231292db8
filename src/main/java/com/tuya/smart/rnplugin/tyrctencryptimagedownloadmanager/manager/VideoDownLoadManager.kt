/*
 * Downloads encrypted videos, decrypts each into an MP4 under the app's external movies folder,
 * and reports results and progress to React Native through EventHelper. addParams stores the bean
 * and calls successCb with its task id right away. downloadVideo then uses that bean: it reuses an
 * existing decrypted file, or else builds a client whose network interceptor wraps the body in
 * DownloadResponseBody for progress. Each call is kept in callMap under its task id so cancelTask
 * and onDestroy can cancel it. Events carry status 0 on success and 2 on failure.
 */
package com.tuya.smart.rnplugin.tyrctencryptimagedownloadmanager.manager

import android.os.Environment

import com.facebook.react.bridge.ReactApplicationContext
import com.tuya.smart.android.network.TuyaSmartNetWork
import com.tuya.smart.asynclib.schedulers.ThreadEnv
import com.tuya.smart.rnplugin.tyrctencryptimagedownloadmanager.bean.VideoDownLoadBean
import com.tuya.smart.rnplugin.tyrctencryptimagedownloadmanager.download.DownloadResponseBody
import com.tuya.smart.rnplugin.tyrctencryptimagedownloadmanager.download.ProgressDownloadListenerImpl
import com.tuya.smart.rnplugin.tyrctencryptimagedownloadmanager.util.EventHelper
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.utils.EncryptUtils

import java.io.File
import java.io.IOException
import java.util.HashMap

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

class VideoDownLoadManager(private val reactContext: ReactApplicationContext) {
    private val parentDir: String = this.reactContext.getExternalFilesDir(Environment.DIRECTORY_MOVIES).toString() + File.separator + "EncryptVideo"
    private var mBean: VideoDownLoadBean? = null

    /**
     * Maps task id to call; a repeated task id replaces the older entry, so only the newer call
     * stays cancellable by id.
     */
    private val callMap: HashMap<String, Call> = HashMap()

    fun addParams(bean: VideoDownLoadBean) {
        mBean=bean
        // successCb acknowledges the task id here, before any download starts.
        bean.successCb?.invoke(bean.taskId)
    }

    fun cancelTask(taskId: String) {
        // An unknown task id does nothing.
        callMap[taskId]?.run {
            if (!isCanceled){
                cancel()
            }
        }
    }

    fun downloadFail(bean: VideoDownLoadBean, errorMsg: String){
        // The error code is blanked and only the message varies, so failures are told apart by
        // errorMsg.
        bean.error.errorCode=""
        bean.error.errorMsg=errorMsg
        EventHelper().sendEvent(reactContext, bean, 2)
    }

    fun downloadSuccess(bean: VideoDownLoadBean, response: Response) {
        response.body()?.run {
            // The name joins fileId and deviceId with no separator, e.g. fileId 12 and deviceId ab
            // give video-12ab.mp4; downloadVideo builds the same name to find a cached copy.
            val file = File(parentDir, File.separator + "video-" + bean.fileId + (bean.deviceId) + ".mp4")
         val filePath=   EncryptUtils.decryptFile(bean.encryptKey, byteStream(), file).path
            // A failed decryption leaves no file: the download failed
            if (!file.exists()) {
                downloadFail(bean, "视频下载-decrypt")
                return
            }
            // videoUri takes the path returned by decryptFile before the success event is sent.
            bean.videoUri=filePath
            EventHelper().sendEvent(reactContext, bean, 0)
        }
    }

    fun downloadVideo() {
         mBean?.let {
              // 首先检查是否存在
        val videoFile = File(parentDir, File.separator + "video-" + it.fileId + it.deviceId + ".mp4")
        // A file already present is reported as success with no network request, so a finished
        // video is not fetched again.
        if (videoFile.exists()) {
             it.videoUri =videoFile.path
            EventHelper().sendEvent(reactContext, it, 0)
        } else {
            val request = Request.Builder().url(it.videoPath).build()
            // newBuilder keeps the base client's settings but adds the interceptor only to this
            // call's client.
            val downloadCall  = TuyaSmartNetWork.getOkHttpClient().newBuilder().addNetworkInterceptor { chain ->
                val originalResponse = chain.proceed(chain.request())
                originalResponse.body()?.run {
                     // Progress is then reported as downloadSuccess reads this body during
                     // decryption.
                     return@run originalResponse.newBuilder().body(DownloadResponseBody(this, ProgressDownloadListenerImpl(reactContext,it))).build()
                }?:originalResponse.newBuilder().body(originalResponse.body()).build()
            }.build().newCall(request)

            callMap[it.taskId]=downloadCall

            downloadCall?.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    downloadFail(it,"视频下载-onFailure")
                }

                override fun onResponse(p0: Call, response: Response) {
                    // Non-2xx responses go to downloadFail without reading the body.
                    if (response.isSuccessful){
                        downloadSuccess(it, response)
                    }else{
                        downloadFail(it,"视频下载-onResponse")
                    }
                }
            })
            }
            }

    }

    fun onDestroy() {
        // Every tracked call is cancelled, then the map is cleared, so later cancelTask calls find
        // nothing.
        for ((_, value) in callMap) {
            if(!value.isCanceled ){
                value.cancel();
            }
        }
        callMap.clear()
    }

    fun saveToAlbum(videoPath: String) {
        // Saving runs as a task on the UI thread.
        ThreadEnv.ui().execute(SaveToAlbumTask(videoPath))
    }

}
