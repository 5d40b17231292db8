/*
 * Turns a view's request to delete a MediaBean into an AlbumContentModel call and reports back to
 * the view when the delete callback fires. The model is built with this presenter's mHandler, and
 * onDestroy tears down both.
 */
package com.tuya.smart.ipc.localphotovideo.presenter

import android.content.Context

import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.camera.utils.L
import com.tuya.smart.ipc.localphotovideo.bean.MediaBean
import com.tuya.smart.ipc.localphotovideo.utils.AlbumTools
import com.tuya.smart.ipc.localphotovideo.view.IAlbumContentView

class AlbumContentPresenter(context: Context?, private val mView: IAlbumContentView) : BasePresenter() {

    companion object {
        const val TAG = "AlbumContentPresenter"
    }

    private val mModel = AlbumContentModel(context, mHandler)

    override fun onDestroy() {
        super.onDestroy()
        mModel.onDestroy()
    }

    fun deleteFile(mediaBean: MediaBean?) {
        // A null bean, or a bean with a null path, is dropped silently, and the view gets no
        // finish call.
        mediaBean?.also {
            it.path?.let { path ->
                mModel.deleteFile(path, object : AlbumTools.AlbumDeleteCallback {
                    override fun onResult(isSuccess: Boolean) {
                        // A failure is only logged. The next line reports the bean to the view
                        // whether the delete succeeded or not.
                        if (!isSuccess) L.e(TAG, "delete fail, path: $path")
                        mView.onDeleteMediaFinish(it)
                    }
                })
            }
        }
    }

}
