/*
 * Drives playback, muting, frame extraction, download and sharing of a camera's cloud video
 * message through the inherited cloudVideo object, and reports every outcome to the UI as numbered
 * messages on mHandler. Each request passes anonymous callbacks whose success branch updates
 * playState or the downloading flag before posting its message, so a reader of the handler sees
 * the state already changed. The frame listener only reports once onResume has registered it, and
 * onDestroy cancels frame conversion and releases the cloud video. Frames extracted from a video
 * are written to a cache folder, and image download or share later copies them from there.
 */
package com.tuya.smart.ipc.messagecenter.model

import android.content.Context
import com.alibaba.fastjson.JSON
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.camera.camerasdk.typlayer.callback.AbsP2pCameraListener
import com.tuya.smart.camera.camerasdk.typlayer.callback.IRegistorIOTCListener
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationCallBack
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack
import com.tuya.smart.camera.camerasdk.typlayer.callback.ProgressCallBack
import com.tuya.smart.camera.utils.FileUtils
import com.tuya.smart.camera.utils.IPCCameraUtils
import com.tuya.smart.transferpeertopeer.MD5Utils
import com.tuya.smart.camera.utils.chaos.thread.UPThreadPoolManager
import com.tuya.smart.ipc.messagecenter.bean.MJPEGInfoBean
import com.tuya.smart.ipc.messagecenter.bean.MJPEGInfoItemBean
import com.tuya.smart.ipc.messagecenter.contract.CameraMJEPGContract
import com.tuya.smart.ipc.messagecenter.contract.MJEPGPlayState
import com.tuya.smart.ipc.messagecenter.utils.DownloadUtil
import com.tuya.smart.ipc.messagecenter.utils.ShareUtil
import com.syteno.stencil.utils.MessageUtil
import java.io.File
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale

class CameraMJEPGModel(
    val ctx: Context,
    devId: String,
    handler: SafeHandler
) : BaseMediaPlayerModel(ctx, devId, handler), CameraMJEPGContract.Model {
    /**
     * Written only inside the callbacks below, so it reflects the last confirmed result rather
     * than the last request; a failed pause, resume or stop leaves it as it was.
     */
    override var playState: MJEPGPlayState = MJEPGPlayState.STATE_IDLE
        private set
    /**
     * Frame listener handed to cloudVideo in onResume; it does not report anything before that
     * registration.
     */
    private val listener: AbsP2pCameraListener = object : AbsP2pCameraListener() {
        override fun onReceiveFrameYUVData(
            sessionId: Int,
            y: ByteBuffer?,
            u: ByteBuffer?,
            v: ByteBuffer?,
            width: Int,
            height: Int,
            nFrameRate: Int,
            nIsKeyFrame: Int,
            timestamp: Long,
            nProgress: Long,
            nDuration: Long,
            camera: Any?
        ) {
            super.onReceiveFrameYUVData(
                sessionId,
                y,
                u,
                v,
                width,
                height,
                nFrameRate,
                nIsKeyFrame,
                timestamp,
                nProgress,
                nDuration,
                camera
            )
            // Posts progress and duration as a two-entry map under 10100, with 0 as the second
            // argument, so the UI can move its seek bar on each frame.
            val map: MutableMap<String, Any> = HashMap(2)
            map["progress"] = nProgress
            map["duration"] = nDuration
            mHandler.sendMessage(
                MessageUtil.getMessage(
                    10100,
                    0,
                    map
                )
            )
        }
    }

    override fun pauseVideo() {
        // On failure the state is left unchanged, so isPlaying keeps answering as before the pause
        // was requested.
        cloudVideo?.pauseVideo(object : OperationCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?, camera: Any?) {
                playState = MJEPGPlayState.STATE_PAUSED
                mHandler.sendMessage(
                    MessageUtil.getMessage(
                        10102,
                        0
                    )
                )
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int, camera: Any?) {
                mHandler.sendMessage(
                    MessageUtil.getMessage(
                        10102,
                        1
                    )
                )
            }
        })
    }

    override fun playVideo(videoUrl: String, startTime: Int, encrypt: String) {
        // Takes two callbacks. The first reports whether playback started: PLAYING or ERROR under
        // 10101. The second reports the end of playback under 10104.
        cloudVideo?.playVideo(videoUrl, startTime, encrypt, object : OperationCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?, camera: Any?) {
                playState = MJEPGPlayState.STATE_PLAYING
                mHandler.sendMessage(
                    MessageUtil.getMessage(
                        10101,
                        0
                    )
                )
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int, camera: Any?) {
                playState = MJEPGPlayState.STATE_ERROR
                mHandler.sendMessage(
                    MessageUtil.getMessage(
                        10101,
                        1
                    )
                )
            }
        }, object : OperationCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?, camera: Any?) {
                // Audio is closed on both outcomes of the second callback, but only its success
                // marks the video COMPLETED. Message 10104 is also posted by stopVideo, so the
                // handler cannot tell completion from stop by that number alone.
                playState = MJEPGPlayState.STATE_COMPLETED
                cloudVideo?.audioClose()
                mHandler.sendMessage(
                    MessageUtil.getMessage(
                        10104,
                        0
                    )
                )
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int, camera: Any?) {
                cloudVideo?.audioClose()
                mHandler.sendMessage(
                    MessageUtil.getMessage(
                        10104,
                        1
                    )
                )
            }
        })
    }

    override fun resumeVideo() {
        // Only a successful resume sets PLAYING again. On failure the state stays PAUSED or
        // whatever it was before.
        cloudVideo?.resumeVideo(object : OperationCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?, camera: Any?) {
                playState = MJEPGPlayState.STATE_PLAYING
                mHandler.sendMessage(
                    MessageUtil.getMessage(
                        10103,
                        0
                    )
                )
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int, camera: Any?) {
                mHandler.sendMessage(
                    MessageUtil.getMessage(
                        10103,
                        1
                    )
                )
            }
        })
    }

    override fun stopVideo() {
        // Success sets STOP and posts 10104, the same number used when playback ends in playVideo.
        cloudVideo?.stopVideo(object : OperationCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?, camera: Any?) {
                playState = MJEPGPlayState.STATE_STOP
                mHandler.sendMessage(
                    MessageUtil.getMessage(
                        10104,
                        0
                    )
                )
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int, camera: Any?) {
                mHandler.sendMessage(
                    MessageUtil.getMessage(
                        10104,
                        1
                    )
                )
            }
        })
    }

    override fun playVideoVoice() {
        // Mode 0 here and 1 in stopVideoVoice are the only two values this class passes to
        // setCloudVideoMute.
        setCloudVideoMute(0)
    }

    override fun stopVideoVoice() {
        setCloudVideoMute(1)
    }

    /**
     * Shared by both voice methods. Success forwards the SDK's data string with 10105, while
     * failure posts 10105 with 1 and no data.
     */
    private fun setCloudVideoMute(voiceMode: Int) {
        cloudVideo?.setCloudVideoMute(voiceMode, object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                mHandler.sendMessage(
                    MessageUtil.getMessage(
                        10105,
                        0,
                        data
                    )
                )
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                mHandler.sendMessage(
                    MessageUtil.getMessage(
                        10105,
                        1
                    )
                )
            }
        })
    }


    override fun downloadImageItem(bean: MJPEGInfoItemBean) {
        // The name comes from the current time in milliseconds, so two downloads in the same
        // millisecond would produce the same file name.
        val fileName = System.currentTimeMillis().toString() + ".jpg"
        DownloadUtil.downloadCameraMedia(
            mContext,
            fileName,
            IPCCameraUtils.DOWNLOAD_PATH,
            {
                // Uses the frame's filePath, which startConvertIFrameToImageForVideoMessage set
                // under the cache folder. It copies that file into the download folder, then
                // signals completion with it.onSuc().
                FileUtils.copy(File(bean.filePath), File(IPCCameraUtils.DOWNLOAD_PATH + "/" + fileName))
                it.onSuc()
            },
            true
        )

    }

    override fun downloadVideoItem(videoUrl: String, encrypt: String) {
        // File name built from the current time in milliseconds plus .mp4, as in
        // downloadImageItem.
        val fileName = System.currentTimeMillis().toString() + ".mp4"

        DownloadUtil.downloadCameraMedia(
            mContext,
            fileName,
            IPCCameraUtils.DOWNLOAD_PATH,
            {
                try {
                    // Three callbacks follow. The first reports the start under 10106, the second
                    // reports progress under 10107, and the third reports the finish under 10108.
                    // The downloading flag is true only between a successful start and any finish.
                    cloudVideo?.startVideoMessageDownload(videoUrl, encrypt, IPCCameraUtils.DOWNLOAD_PATH, fileName, null, object : OperationCallBack {
                        override fun onSuccess(sessionId: Int, requestId: Int, data: String?, camera: Any?) {
                            L.i(TAG, "startVideoMessageDownload begin")
                            downloading = true
                            mHandler.sendMessage(MessageUtil.getMessage(10106, 0))
                        }

                        override fun onFailure(sessionId: Int, requestId: Int, errCode: Int, camera: Any?) {
                            L.e(TAG, "startVideoMessageDownload onFailure $errCode")
                            downloading = false
                            mHandler.sendMessage(MessageUtil.getMessage(10106, 1, errCode))
                        }
                    },
                        object : ProgressCallBack {
                            override fun onProgress(sessionId: Int, requestId: Int, progress: Int, camera: Any?) {

                                L.i(TAG, "startVideoMessageDownload progress:" + progress)
                                mHandler.sendMessage(MessageUtil.getMessage(10107, 0, progress))
                            }
                        },
                        object : OperationCallBack {
                            override fun onSuccess(sessionId: Int, requestId: Int, data: String?, camera: Any?) {
                                L.i(TAG, "startVideoMessageDownload finish onSuccess")
                                downloading = false
                                mHandler.sendMessage(MessageUtil.getMessage(10108, 0))
                                // Only the finish success calls it.onSuc(). A failed start or
                                // finish posts its error code and never completes the download
                                // request.
                                it.onSuc()
                            }

                            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int, camera: Any?) {
                                L.e(TAG, "startVideoMessageDownload finish onFailure $errCode")
                                downloading = false
                                mHandler.sendMessage(MessageUtil.getMessage(10108, 1, errCode))
                            }
                        })

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
            false
        )


    }

    override fun deleteMsg(id: List<String>) {
        // Passes the ids straight to the base class deleteMessage.
        super.deleteMessage(id)
    }

    override fun cancelConvertIFrameToImageForVideoMessage() {
        cloudVideo?.cancelConvertIFrameToImageForVideoMessage()
    }




    override fun startConvertIFrameToImageForVideoMessage(videoUrl: String, encrypt: String) {



        // The folder is deleted and then recreated, so frames from any earlier conversion are gone
        // before the new one starts. This runs on the calling thread, before the work is queued.
        val cachepath = IPCCameraUtils.getCachePath(ctx, "IPC_MJPEG")
            val cacheFile=File(cachepath)
            FileUtils.delete(cacheFile)
            if (!cacheFile.exists()) {
                cacheFile.mkdirs()
            }


        L.d(TAG, "cache path: $cachepath")

        // The conversion request itself is made on a pool thread. Results come back only through
        // mHandler.
        UPThreadPoolManager.getInstance().execute(Runnable {

            cloudVideo?.startConvertIFrameToImageForVideoMessage(videoUrl, encrypt, cachepath, object : OperationDelegateCallBack{
                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    mHandler.sendMessage(
                        MessageUtil.getMessage(
                            11006,
                            1
                        )
                    )
                }

                override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                    if (data != null) {
                        // Each parsed frame gets its list position as index, plus a full path
                        // under the cache folder built from its filename. For example, a filename
                        // f.jpg becomes cachepath/f.jpg.
                        val mJPEGInfoBean= JSON.parseObject(data, MJPEGInfoBean::class.java)
                        mJPEGInfoBean.jpegInfo?.forEachIndexed { index, bean ->
                            bean.index = index
                            bean.filePath=cachepath+"/"+bean.filename
                            // SimpleDateFormat reads the number as milliseconds since the epoch in
                            // the default locale's time zone. A timestamp of 0 or less leaves
                            // timestampString unset.
                            if (bean.timestamp > 0){
                                bean.timestampString = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(bean.timestamp)
                            }
                        }
                        val msg = MessageUtil.getMessage(11006, 0)
                        // The list itself travels as the message object. It may be null if the
                        // JSON has no jpegInfo entry.
                        msg.obj=mJPEGInfoBean.jpegInfo

                        // When data is null, no message is posted at all, so the UI receives
                        // neither success nor failure for that conversion.
                        mHandler.sendMessage(msg)
                    }

                }


            })
        })

    }

    override fun onPause() {
        // Leaving the screen mid-download cancels it, using the flag that the start and finish
        // callbacks keep up to date.
        if (downloading) {
            cancelDownload()
        }
    }

    /**
     * Set true on a successful download start and false on any finish, start failure or cancel
     * outcome.
     */
    private var downloading: Boolean = false
    /**
     * Both outcomes clear the flag. 10109 carries 0 on success, or 1 with the error code on
     * failure.
     */
    override fun cancelDownload() {
        cloudVideo?.cancelCloudDataDownload(object : OperationCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?, camera: Any?) {
                L.i("CameraVideoActivity", "cancelCloudDataDownload onSuccess")
                downloading = false
                mHandler.sendMessage(MessageUtil.getMessage(10109, 0))
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int, camera: Any?) {
                L.i("CameraVideoActivity", "cancelCloudDataDownload onFailure")
                downloading = false
                mHandler.sendMessage(MessageUtil.getMessage(10109, 1, errCode))
            }
        })
    }


    override fun onResume() {
        // Registration happens on every resume. Without it, progress messages under 10100 are
        // never posted.
        cloudVideo?.registorOnP2PCameraListener(listener)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any frame extraction still running before the cloud video is deinitialised, after
        // the base class cleanup.
        cloudVideo?.cancelConvertIFrameToImageForVideoMessage()
        cloudVideo?.deinitCloudVideo()
    }

    override fun generateMonitor(monitor: IRegistorIOTCListener) {
        // Passes the monitor to generateCloudCameraView so video can render into it.
        cloudVideo?.generateCloudCameraView(monitor)
    }

    override fun isPlaying(): Boolean {
        // A PAUSED, COMPLETED or STOP state all count as not playing.
        return playState == MJEPGPlayState.STATE_PLAYING
    }

    override fun shareVideo(playUrl: String?, encryptK: String) {
        // Does nothing when the URL is null.
        playUrl?.let {
            // cache file name: md5 of the url without its query part
            val filename = it.run {
                // Cuts at the last question mark, so "a?b?c" becomes "a?b". The same video with a
                // different query therefore maps to the same cached file.
                if (contains("?")) {
                    substring(0, lastIndexOf("?"))
                } else {
                    it
                }
            }.let {
                MD5Utils.str2md5(it) + ".mp4"
            }

            ShareUtil.shareCameraMedia(
                mContext, filename,
                {

                    // Same three-callback download and the same message numbers as
                    // downloadVideoItem, but the file goes to the shared cache folder. Only the
                    // finish success calls it.onSuc(), and that lets ShareUtil share the file.
                    cloudVideo?.startVideoMessageDownload(playUrl, encryptK, IPCCameraUtils.CACHE_PATH, filename, null, object : OperationCallBack {
                        override fun onSuccess(sessionId: Int, requestId: Int, data: String?, camera: Any?) {
                            L.d("CameraVideoActivity", "startVideoMessageDownload begin")
                            downloading = true
                            mHandler.sendMessage(MessageUtil.getMessage(10106, 0))
                        }

                        override fun onFailure(sessionId: Int, requestId: Int, errCode: Int, camera: Any?) {
                            L.e("CameraVideoActivity", "startVideoMessageDownload onFailure $errCode")
                            downloading = false
                            mHandler.sendMessage(MessageUtil.getMessage(10106, 1, errCode))
                        }
                    },
                        object : ProgressCallBack {
                            override fun onProgress(sessionId: Int, requestId: Int, progress: Int, camera: Any?) {

                                mHandler.sendMessage(MessageUtil.getMessage(10107, 0, progress))
                            }
                        },
                        object : OperationCallBack {
                            override fun onSuccess(sessionId: Int, requestId: Int, data: String?, camera: Any?) {
                                L.d("CameraVideoActivity", "startVideoMessageDownload finish onSuccess")
                                downloading = false
                                mHandler.sendMessage(MessageUtil.getMessage(10108, 0))
                                it.onSuc()
                            }

                            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int, camera: Any?) {
                                L.e("CameraVideoActivity", "startVideoMessageDownload finish onFailure $errCode")
                                downloading = false
                                mHandler.sendMessage(MessageUtil.getMessage(10108, 1, errCode))
                            }
                        })
                },
                false
            )
        }

    }

    override fun shareImage(bean: MJPEGInfoItemBean) {

        // Shares under the frame's own filename. The lambda copies the extracted frame into the
        // cache folder under that name, then calls it.onSuc().
        ShareUtil.shareCameraMedia(mContext, bean.filename,
            {
                FileUtils.copy(File(bean.filePath), File(IPCCameraUtils.CACHE_PATH + "/" + bean.filename))
                it.onSuc()
            },
            true
        )
    }


    companion object  {
        /**
         * Used as the log tag in the video download and frame cache logs. The share and cancel
         * paths log under a separate literal tag.
         */
        const val TAG = "CameraMJEPGModel"
    }

}
