/*
 * Wraps a cloud message player and a camera message object, both created when the model is built,
 * and forwards SDK results to the handler as messages whose second argument is 0 on success and 1
 * on failure. The constructor first runs initCameraVideoPlayer, which reports device creation as
 * 10099, then creates the message object that deleteMessage uses. Subclasses drive playback
 * through cloudVideo and keep the position in mProgress and mDuration. onPause removes the
 * player's listener, and onDestroy releases both SDK objects.
 */
package com.tuya.smart.ipc.messagecenter.model

import android.content.Context

import com.tuya.smart.android.camera.sdk.TuyaIPCSdk
import com.tuya.smart.android.camera.sdk.api.ITYCameraMessage
import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.android.mvp.model.BaseModel
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack
import com.tuya.smart.camera.ipccamerasdk.msgvideo.ITYCloudVideo
import com.tuya.smart.camera.utils.AppUtils
import com.tuya.smart.camera.utils.L
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback
import com.syteno.stencil.utils.MessageUtil

/**
 * class of media player base model
 */
abstract class BaseMediaPlayerModel(context: Context?, devId: String?, handler: SafeHandler?) :
    BaseModel(context, handler), IMediaPlayerModel {
    /**
     * Null when the SDK message service is absent; every use is a safe call, so those calls then
     * do nothing.
     */
    protected var cloudVideo: ITYCloudVideo? = null
    protected var mProgress = 0
    protected var mDuration = 0
    private var mCameraBusiness: ITYCameraMessage? = null

    private fun initCameraVideoPlayer(devId: String?) {

        cloudVideo = TuyaIPCSdk.getMessage()?.createVideoMessagePlayer()
        val cacheDir = AppUtils.getContext().cacheDir.path
        cloudVideo?.createCloudDevice(cacheDir, devId, object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                mHandler.sendMessage(MessageUtil.getMessage(10099, 0, data))
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                mHandler.sendMessage(MessageUtil.getMessage(10099, 1, errCode))
            }
        })
    }

    /**
     * An empty list only logs and returns, so no 11005 message reaches the handler in that case.
     */
    fun deleteMessage(ids: List<String>) {
        if (ids.isEmpty()) {
            L.e(TAG, "ids is null, deleteMessage fail")
            return
        }
        mCameraBusiness?.deleteMotionMessageList(
            ids,
            object : ITuyaResultCallback<Boolean?> {
                override fun onError(errorCode: String, errorMessage: String) {
                    mHandler.sendMessage(MessageUtil.getMessage(11005, 1))
                }

                override fun onSuccess(result: Boolean?) {
                    mHandler.sendMessage(MessageUtil.getMessage(11005, 0))
                }
            })
    }

    override fun onDestroy() {
        cloudVideo?.deinitCloudVideo()
        mCameraBusiness?.destroy()
    }

    override fun onPause() {
        cloudVideo?.removeOnDelegateP2PCameraListener()
    }

    companion object {
        const val TAG = "BaseMediaPlayerModel"
    }

    /**
     * Must stay below the property declarations: Kotlin runs initializers and init blocks in text
     * order, so moving it up would let the null initializers wipe the values set here.
     */
    init {
        initCameraVideoPlayer(devId)
        mCameraBusiness = TuyaIPCSdk.getMessage()?.createCameraMessage()
    }
}
