package com.tuya.smart.ipc.messagecenter.model

import android.content.Context
import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.camera.camerasdk.typlayer.callback.AbsP2pCameraListener
import com.tuya.smart.camera.camerasdk.typlayer.callback.IRegistorIOTCListener
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationCallBack
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack
import com.tuya.smart.camera.camerasdk.typlayer.callback.ProgressCallBack
import com.tuya.smart.camera.utils.IPCCameraUtils
import com.tuya.smart.ipc.messagecenter.utils.ShareUtil
import com.tuya.smart.transferpeertopeer.MD5Utils
import com.syteno.stencil.utils.MessageUtil
import java.nio.ByteBuffer

/**
 * The video message's player model (the MJPEG one's codes): 10101 started, 10100 progress (a map of "progress" and
 * "duration" in ms), 10102 paused, 10103 resumed, 10104 ended or stopped, 10105 muted, 10106 to 10109 a download's
 * start, progress, end and cancel; arg1 0 on success, 1 on failure.
 */
class CameraVideoPlayModel(ctx: Context, devId: String?, handler: SafeHandler?) :
    BaseMediaPlayerModel(ctx, devId, handler), ICameraVideoPlayModel {

    enum class CloudPlayState {
        STATE_IDLE, STATE_PLAYING, STATE_PAUSED, STATE_STOP, STATE_COMPLETED, STATE_ERROR
    }

    private var playState = CloudPlayState.STATE_IDLE
    private var encryptKey = ""
    private var downloading = false

    private val listener = object : AbsP2pCameraListener() {
        override fun onReceiveFrameYUVData(sessionId: Int, y: ByteBuffer?, u: ByteBuffer?, v: ByteBuffer?, width: Int,
                                           height: Int, frameRate: Int, keyFrame: Int, timestamp: Long,
                                           progress: Long, duration: Long, camera: Any?) {
            mProgress = progress.toInt()
            mDuration = duration.toInt()
            mHandler.sendMessage(MessageUtil.getMessage(10100, 0, mapOf("progress" to mProgress, "duration" to mDuration)))
        }
    }

    private fun answer(what: Int, done: () -> Unit = {}) = object : OperationCallBack {
        override fun onSuccess(sessionId: Int, requestId: Int, data: String?, camera: Any?) {
            done()
            mHandler.sendMessage(MessageUtil.getMessage(what, 0))
        }

        override fun onFailure(sessionId: Int, requestId: Int, errCode: Int, camera: Any?) {
            mHandler.sendMessage(MessageUtil.getMessage(what, 1, errCode))
        }
    }

    override fun playVideo(url: String, playDuration: Int, encryptKey: String?) {
        this.encryptKey = encryptKey ?: ""
        cloudVideo?.playVideo(url, 0, this.encryptKey, object : OperationCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?, camera: Any?) {
                playState = CloudPlayState.STATE_PLAYING
                mHandler.sendMessage(MessageUtil.getMessage(10101, 0))
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int, camera: Any?) {
                playState = CloudPlayState.STATE_ERROR
                mHandler.sendMessage(MessageUtil.getMessage(10101, 1, errCode))
            }
        }, answer(10104) { playState = CloudPlayState.STATE_COMPLETED })
    }

    override fun pauseVideo() {
        cloudVideo?.pauseVideo(answer(10102) { playState = CloudPlayState.STATE_PAUSED })
    }

    override fun resumeVideo() {
        cloudVideo?.resumeVideo(answer(10103) { playState = CloudPlayState.STATE_PLAYING })
    }

    override fun stopVideo() {
        cloudVideo?.stopVideo(answer(10104) { playState = CloudPlayState.STATE_STOP })
    }

    private fun mute(mode: Int) {
        cloudVideo?.setCloudVideoMute(mode, object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                mHandler.sendMessage(MessageUtil.getMessage(10105, 0, data))
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                mHandler.sendMessage(MessageUtil.getMessage(10105, 1))
            }
        })
    }

    override fun playVideoVoice() = mute(0)

    override fun stopVideoVoice() = mute(1)

    override fun isPlaying() = playState == CloudPlayState.STATE_PLAYING

    override fun getPlayState() = playState

    override fun generateMonitor(monitor: IRegistorIOTCListener) {
        cloudVideo?.generateCloudCameraView(monitor)
    }

    private fun download(url: String, folder: String, fileName: String, done: () -> Unit) {
        cloudVideo?.startVideoMessageDownload(url, encryptKey, folder, fileName, null, object : OperationCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?, camera: Any?) {
                downloading = true
                mHandler.sendMessage(MessageUtil.getMessage(10106, 0))
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int, camera: Any?) {
                downloading = false
                mHandler.sendMessage(MessageUtil.getMessage(10106, 1, errCode))
            }
        }, object : ProgressCallBack {
            override fun onProgress(sessionId: Int, requestId: Int, progress: Int, camera: Any?) {
                mHandler.sendMessage(MessageUtil.getMessage(10107, 0, progress))
            }
        }, object : OperationCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?, camera: Any?) {
                downloading = false
                mHandler.sendMessage(MessageUtil.getMessage(10108, 0))
                done()
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int, camera: Any?) {
                downloading = false
                mHandler.sendMessage(MessageUtil.getMessage(10108, 1, errCode))
            }
        })
    }

    override fun downloadVideo(url: String, savePath: String) {
        download(url, savePath, System.currentTimeMillis().toString() + ".mp4") {}
    }

    override fun isDownloading() = downloading

    override fun cancelDownload() {
        cloudVideo?.cancelCloudDataDownload(answer(10109) { downloading = false })
        downloading = false
    }

    override fun shareVideo(msgId: String, url: String) {
        val fileName = MD5Utils.str2md5(url.substringBefore('?')) + ".mp4"
        ShareUtil.shareCameraMedia(mContext, fileName, { share ->
            download(url, IPCCameraUtils.CACHE_PATH, fileName) { share.onSuc() }
        }, false)
    }

    override fun onResume() {
        cloudVideo?.registorOnP2PCameraListener(listener)
    }
}
