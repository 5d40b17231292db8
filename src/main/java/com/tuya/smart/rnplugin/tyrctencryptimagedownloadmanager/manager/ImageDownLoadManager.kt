/*
 * Downloads one encrypted image and decrypts it into a per-task JPEG under the app's external
 * pictures folder, reporting the outcome through callbacks carried by the bean. Callers set the
 * bean with addParams before calling downloadImage; without a bean, downloadImage does nothing.
 * The request is enqueued on the TuyaSmartNetWork OkHttp client. On failure, failureCb gets an
 * empty string. On success, an ImageDownLoadResultTask is posted to the UI thread and successCb
 * gets a map with success=true. onDestroy cancels the most recent call.
 */
package com.tuya.smart.rnplugin.tyrctencryptimagedownloadmanager.manager

import android.os.Environment

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.tuya.smart.android.network.TuyaSmartNetWork
import com.tuya.smart.asynclib.schedulers.ThreadEnv
import com.tuya.smart.rnplugin.tyrctencryptimagedownloadmanager.bean.ImageDownLoadBean
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.utils.EncryptUtils

import java.io.File
import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

class ImageDownLoadManager(reactContext: ReactApplicationContext) {
    private val parentDir: String = reactContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString() + File.separator + "EncryptImage"

    /**
     * Only the latest bean is kept; a second addParams replaces it.
     */
    private var mBean: ImageDownLoadBean? = null
    /**
     * Holds only the most recent call, which is the one onDestroy cancels.
     */
    private var newCall: Call? = null

    fun addParams(bean: ImageDownLoadBean) {
        mBean=bean

    }

    fun downloadImage() {
        mBean?.let {
            val request: Request = Request.Builder().url(it.imagePath).build()
            newCall = TuyaSmartNetWork.getOkHttpClient().newCall(request)
            newCall?.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    it.failureCb?.invoke("")
                }

                override fun onResponse(call: Call, response: Response) {
                    // A response without a body triggers neither callback.
                    response.body()?.run {
                        // The name comes from the task id, e.g. taskId 7 gives
                        // parentDir/image-7.jpg.
                        val file = File(parentDir, File.separator + "image-" + it.taskId + ".jpg")
                        val bitmap = EncryptUtils.decryptFile(it.encryptKey, byteStream(), file)
                        // A failed decryption leaves no file: the download failed
                        if (!bitmap.exists()) {
                            it.failureCb?.invoke("")
                            return
                        }
                        // The result task runs on the UI thread, while the success callback below
                        // runs on OkHttp's callback thread.
                        ThreadEnv.ui().execute(ImageDownLoadResultTask(bitmap))
                        val map = Arguments.createMap()
                        map.putBoolean("success", true)
                        it.successCb?.invoke(map)
                    }
                }
            })
        }
    }
    fun onDestroy(){
        newCall?.run {
            // The isCanceled check skips a call that is already cancelled.
            if (!isCanceled){
                cancel()
            }
        }
    }
}
