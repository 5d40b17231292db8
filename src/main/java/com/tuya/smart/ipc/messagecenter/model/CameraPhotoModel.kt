/*
 * Deletes one motion message through a camera message object created at construction, and destroys
 * that object in onDestroy. The outcome reaches the handler as message 11005, with 0 on success
 * and 1 on failure.
 */
package com.tuya.smart.ipc.messagecenter.model

import android.content.Context

import com.tuya.smart.android.camera.sdk.TuyaIPCSdk
import com.tuya.smart.android.camera.sdk.api.ITYCameraMessage
import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.android.mvp.model.BaseModel
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback
import com.syteno.stencil.utils.MessageUtil

/**
 * class of camera photo model
 */
class CameraPhotoModel(
    context: Context?,
    safeHandler: SafeHandler?
) : BaseModel(context, safeHandler) {
    /**
     * Null when the SDK message service is absent, in which case deleteMessage sends nothing to
     * the handler.
     */
    private var mCameraMessage: ITYCameraMessage? = null
    fun deleteMessage(id: String?) {
        mCameraMessage?.deleteMotionMessageList(arrayListOf(id),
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
        mCameraMessage?.destroy()
    }

    init {
        mCameraMessage = TuyaIPCSdk.getMessage()?.createCameraMessage()
    }
}
