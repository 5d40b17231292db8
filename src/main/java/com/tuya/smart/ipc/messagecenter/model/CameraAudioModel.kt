/*
 * Plays, pauses, resumes and stops message audio through the inherited cloudVideo player, and
 * reports each result to the handler as a message whose second argument is 0 on success and 1 on
 * failure. A P2P listener is registered in onResume and removed by the base onPause. It feeds
 * progress and duration into mProgress and mDuration. The two-argument playAudio starts from
 * mProgress, so playback can continue where it left off, while onStopAudio resets that position to
 * 0.
 */
package com.tuya.smart.ipc.messagecenter.model

import android.content.Context

import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.camera.camerasdk.typlayer.callback.AbsP2pCameraListener
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationCallBack
import com.syteno.stencil.utils.MessageUtil

/**
 * class of camera audio model
 */
class CameraAudioModel(ctx: Context, devId: String, handler: SafeHandler?) :
    BaseMediaPlayerModel(ctx, devId, handler), ICameraAudioModel {

    override fun onResume() {
        cloudVideo?.registorOnP2PCameraListener(listener)
    }

    /**
     * Initialized while this class is constructed, after the base constructor has already built
     * cloudVideo; it is first read when onResume registers it.
     */
    private val listener: AbsP2pCameraListener =
        object : AbsP2pCameraListener() {
            override fun onReceiveAudioBufferData(
                nSampleRate: Int,
                nChannelNum: Int,
                nBitWidth: Int,
                nTimeStamp: Long,
                progress: Long,
                duration: Long
            ) {
                // A report with both values 0 is dropped so it cannot reset the saved position;
                // progress 0 with duration 30 still passes and sets mProgress to 0.
                if (progress == 0L && duration == 0L) {
                    return
                }
                // Long values are narrowed to Int to fit the fields; mProgress is what the
                // two-argument playAudio resumes from.
                mProgress = progress.toInt()
                mDuration = duration.toInt()
                val map = HashMap<String, Any>(2)
                map["progress"] = progress
                map["duration"] = duration
                mHandler.sendMessage(MessageUtil.getMessage(10100, 0, map))
            }
        }

    /**
     * Only clears the saved position and does not call the player; stopAudio is what stops
     * playback.
     */
    override fun onStopAudio() {
        mProgress = 0
    }

    /**
     * The result is reported as 11002; resumeAudio and stopAudio follow the same pattern with
     * 11003 and 11004.
     */
    override fun pauseAudio() {
        cloudVideo?.pauseAudio(object : OperationCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String, camera: Any) {
                mHandler.sendMessage(MessageUtil.getMessage(11002, 0, data))
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int, camera: Any) {
                mHandler.sendMessage(MessageUtil.getMessage(11002, 1, errCode))
            }
        })
    }

    /**
     * Starts at the caller's progress instead of the saved mProgress. The first callback reports
     * the start as 11001. The second calls audioClose before sending 10104, on success and on
     * failure alike.
     */
    override fun playAudio(audioUrl: String, encryptKey: String, progress: Int) {
        cloudVideo?.playAudio(
            audioUrl,
            progress,
            encryptKey,
            object : OperationCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String, camera: Any) {
                    mHandler.sendMessage(MessageUtil.getMessage(11001, 0, data))
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int, camera: Any) {
                    mHandler.sendMessage(MessageUtil.getMessage(11001, 1, errCode))
                }
            }, object : OperationCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String, camera: Any) {
                    cloudVideo?.audioClose()
                    mHandler.sendMessage(MessageUtil.getMessage(10104, 0, data))
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int, camera: Any) {
                    cloudVideo?.audioClose()
                    mHandler.sendMessage(MessageUtil.getMessage(10104, 1, errCode))
                }
            })
    }

    override fun resumeAudio() {
        cloudVideo?.resumeAudio(object : OperationCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String, camera: Any) {
                mHandler.sendMessage(MessageUtil.getMessage(11003, 0, data))
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int, camera: Any) {
                mHandler.sendMessage(MessageUtil.getMessage(11003, 1, errCode))
            }
        })
    }

    override fun stopAudio() {
        cloudVideo?.stopAudio(object : OperationCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String, camera: Any) {
                mHandler.sendMessage(MessageUtil.getMessage(11004, 0, data))
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int, camera: Any) {
                mHandler.sendMessage(MessageUtil.getMessage(11004, 1, errCode))
            }
        })
    }

    /**
     * Same as the three-argument overload, except the start point is mProgress: if the last
     * reported progress was 12, playback starts at 12, and after onStopAudio it starts at 0.
     */
    override fun playAudio(audioUrl: String, encryptKey: String) {
        cloudVideo?.playAudio(
            audioUrl,
            mProgress,
            encryptKey,
            object : OperationCallBack {
                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int, camera: Any) {
                    mHandler.sendMessage(MessageUtil.getMessage(11001, 1, errCode))
                }

                override fun onSuccess(sessionId: Int, requestId: Int, data: String, camera: Any) {
                    mHandler.sendMessage(MessageUtil.getMessage(11001, 0, data))
                }
            }, object : OperationCallBack {
                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int, camera: Any) {
                    cloudVideo?.audioClose()
                    mHandler.sendMessage(MessageUtil.getMessage(10104, 1, errCode))
                }

                override fun onSuccess(sessionId: Int, requestId: Int, data: String, camera: Any) {
                    cloudVideo?.audioClose()
                    mHandler.sendMessage(MessageUtil.getMessage(10104, 0, data))
                }
            })
    }

    companion object {
        const val TAG = "CameraAudioModel"
    }
}
