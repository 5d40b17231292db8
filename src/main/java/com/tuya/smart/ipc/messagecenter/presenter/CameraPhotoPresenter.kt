package com.tuya.smart.ipc.messagecenter.presenter

import android.content.Context
import android.os.Message

import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.ipc.messagecenter.model.CameraPhotoModel
import com.tuya.smart.ipc.messagecenter.view.ICameraPhotoView

/**
 * Deletes one photo message through CameraPhotoModel and closes the view once the model reports
 * success. The model posts its results to mHandler. handleMessage acts only on 11005 with arg1 0,
 * and onDestroy releases the model before the base presenter.
 */
class CameraPhotoPresenter(context: Context, view: ICameraPhotoView?) : BasePresenter(context) {
    private var mView: ICameraPhotoView? = view
    private var mModel:CameraPhotoModel? = CameraPhotoModel(context,mHandler)

    fun deleteMessage(id:String){
        mModel?.deleteMessage(id)
    }

    override fun handleMessage(msg: Message): Boolean {
        when(msg.what){
            11005->{
                if(msg.arg1 == 0){
                    mView?.finishActivity()
                }
            }
        }
        return super.handleMessage(msg)
    }

    override fun onDestroy() {
        mModel?.onDestroy()
        super.onDestroy()
    }
}
