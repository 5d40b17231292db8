/*
 * Shares a video message taken from a parameter map. It first resolves a URL from "mediaUrl", or
 * from the hex-decoded "hexUrl" when that is empty, and splits it into a media URL and an
 * encryption key. Only for type "3" does it ask ShareUtil.shareCameraMedia to share an MP4 named
 * after the MD5 of the media URL. The lambda passed there downloads the encrypted video through
 * the cloud video camera into IPCCameraUtils.CACHE_PATH. A full-page loading view stays up until
 * the download fails at either stage or finishes, and it calls onSuc on the lambda's parameter
 * only after a finished download.
 */
package com.tuya.smart.ipc.messagecenter.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import com.tuya.smart.android.common.utils.HexUtil
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationCallBack
import com.tuya.smart.camera.camerasdk.typlayer.callback.ProgressCallBack
import com.tuya.smart.camera.ipccamerasdk.msgvideo.ITYCloudVideo
import com.tuya.smart.camera.utils.ActivityUtils
import com.tuya.smart.camera.utils.IPCCameraUtils
import com.tuya.smart.transferpeertopeer.MD5Utils
import com.tuya.smart.uispecs.component.ProgressUtils

object ShareMessageUtil {
    const val TAG = "ShareMessageUtil"
    /**
     * Does nothing unless map["type"] equals the String "3" and a non-empty media URL was found; a
     * numeric 3 would not match that String comparison.
     */
    fun shareMediaWithParams(
        context: Context, map: Map<String, Any>?,
        mCloudVideoCamera: ITYCloudVideo?
    ) {
        // toString() accepts a value of any type; a null map or a missing key leaves url null.
        var url: String? = map?.get("mediaUrl")?.toString()
        // 兼容hexUrl字段
        if (TextUtils.isEmpty(url)) {
            // When "hexUrl" is absent or not a String, an empty value is used instead.
            val hexUrl = map?.get("hexUrl") as? String ?: ""
            if (!TextUtils.isEmpty(hexUrl)) {
                val bytes: ByteArray? = HexUtil.hexStringToBytes(hexUrl)
                if (bytes != null) {
                    // The decoded bytes are turned into text with the platform default charset.
                    url = String(bytes)
                }
            }
        }
        var mediaUrl = ""
        var encryptKey = ""
        // The media url and its encryption key are joined by the last '@'
        if (url != null && url.contains("@")) {
            mediaUrl = url.substring(0, url.lastIndexOf('@'))
            encryptKey = url.substring(url.lastIndexOf('@') + 1)
        }
        if (map?.get("type") == "3") {
            if (TextUtils.isEmpty(mediaUrl))
                return
            // Hashing the media URL gives the same media the same cache file name on every share.
            val fileName: String = MD5Utils.str2md5(mediaUrl) + ".mp4"
            // The current top activity is used when there is one; otherwise the caller's context
            // is used.
            ShareUtil.shareCameraMedia(
                ActivityUtils.getTopActivity() ?: context,
                fileName,
                {
                    if (mCloudVideoCamera != null) ProgressUtils.showLoadingViewFullPage(
                        ActivityUtils.getTopActivity()
                    )
                    // When no camera is given, no loading view is shown.
                    mCloudVideoCamera?.let { camera ->
                        camera.startVideoMessageDownload(
                            mediaUrl,
                            encryptKey,
                            IPCCameraUtils.CACHE_PATH,
                            fileName,
                            null,
                            object : OperationCallBack {
                                // This first callback only reports whether the download started.
                                // On failure it hides the loader, posting to the main looper so
                                // the UI change runs on the main thread.
                                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int, camera: Any?) {
                                    L.e(
                                        TAG,
                                        "startVideoMessageDownload onFailure $errCode"
                                    )
                                    Handler(Looper.getMainLooper()).post {
                                        ProgressUtils.hideLoadingViewFullPage()
                                    }
                                }

                                override fun onSuccess(sessionId: Int, requestId: Int, data: String?, camera: Any?) {
                                    L.d(TAG, "startVideoMessageDownload begin")
                                }
                            },
                            object : ProgressCallBack {
                                // Download progress is ignored, so the loader shows no percentage.
                                override fun onProgress(sessionId: Int, requestId: Int, progress: Int, camera: Any?) {}
                            },
                            object : OperationCallBack {
                                // This second callback reports the end of the download; a failure
                                // here also removes the loader.
                                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int, camera: Any?) {
                                    L.e(
                                        TAG,
                                        "startVideoMessageDownload finish onFailure $errCode"
                                    )
                                    Handler(Looper.getMainLooper()).post {
                                        ProgressUtils.hideLoadingViewFullPage()
                                    }
                                }

                                override fun onSuccess(sessionId: Int, requestId: Int, data: String?, camera: Any?) {
                                    L.d(
                                        TAG,
                                        "startVideoMessageDownload finish onSuccess"
                                    )
                                    ProgressUtils.hideLoadingViewFullPage()
                                    // `it` is the parameter of the lambda given to
                                    // shareCameraMedia, not a download callback. onSuc is called
                                    // only after the file is fully downloaded.
                                    it.onSuc()
                                }
                            })
                    }
                }, false
            )
        }
    }
}
