/*
 * Presents one item of a device's local album. It forwards delete, cancel-download and
 * original-image requests to LocalAlbumContentModel, which is built with this presenter's
 * mHandler. handleMessage maps the model's numeric codes to view updates for download progress,
 * error state, deletion and loading. deleteFile stores the bean in deletingBean, so that when code
 * 110 arrives later the view can be told which item finished.
 */
package com.tuya.smart.ipc.localphotovideo.presenter

import android.content.Context
import android.os.Message

import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.view.DraweeView
import com.tuya.smart.android.mvp.bean.Result
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.utils.ToastUtil
import com.tuya.smart.camera.utils.L
import com.tuya.smart.ipc.camera.ui.R
import com.tuya.smart.ipc.localphotovideo.bean.LocalAlbumBean
import com.tuya.smart.ipc.localphotovideo.bean.MediaContentBean
import com.tuya.smart.ipc.localphotovideo.model.ILocalAlbumContentModel
import com.tuya.smart.ipc.localphotovideo.model.LocalAlbumContentModel
import com.tuya.smart.ipc.localphotovideo.view.ContentViewState
import com.tuya.smart.ipc.localphotovideo.view.ILocalAlbumContentView

class LocalAlbumContentPresenter(
        private val context: Context?,
        private val mView: ILocalAlbumContentView,
        devId: String,
        private val albumName: String
) : BasePresenter(), IAlbumContentPresenter {

    companion object {
        const val TAG = "AlbumContentPresenter"
    }

    private val mModel: ILocalAlbumContentModel = LocalAlbumContentModel(context, mHandler, devId, albumName)
    private var showThumbnailSuc = false
    /**
     * Holds the bean from the latest deleteFile call. handleMessage reads it on code 110.
     */
    private var deletingBean: MediaContentBean? = null

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            106 -> mView.updateViewState(ContentViewState.ERROR)
            103 -> { //显示下载中
                mView.showDownloadProgress()
            }
            100 -> { //更新下载进度
                // Code 100 must carry a Result whose obj is an Int. Any other type throws
                // ClassCastException here.
                val progress = (msg.obj as Result<*>).obj as Int
                mView.updateProgress(progress)
            }
            101 -> {
                mView.dismissProgress()
            }
            102 -> { //下载失败
                mView.dismissProgress()
                mView.updateViewState(ContentViewState.ERROR)
                ToastUtil.showToast(context, R.string.ipc_cloud_download_failed)
            }
            104 -> { //显示thumb
                // Code 104 must carry a Result whose obj is a Boolean.
                showThumbnailSuc = (msg.obj as Result<*>).obj as Boolean
            }
            105 -> {
                mView.resetVideoView()
            }
            109 -> mView.deleting()
            110 -> {
                // If no delete was started, deletingBean is null and only deleteSuc runs.
                deletingBean?.also {
                    mView.onDeleteMediaFinish(it)
                }
                mView.deleteSuc()
            }
            111 -> mView.deleteFailed()
            118 -> {
                mView.showLoading()
            }
            119, 120 -> {
                mView.hideLoading()
            }
        }
        // Every code, handled or not, is also passed to the base class, and its return value is
        // returned.
        return super.handleMessage(msg)
    }

    override fun deleteFile(mediaBean: MediaContentBean?) {
        // Null and MediaContentBean types other than LocalAlbumBean are ignored, and the view gets
        // no message.
        if (mediaBean is LocalAlbumBean) {
            deletingBean = mediaBean
            mModel.deleteFile(mediaBean)
        }
    }

    override fun cancelDownload() {
        mModel.cancelDownload()
        // The progress UI is dismissed right away instead of waiting for a model message.
        mView.dismissProgress()
    }

    fun loadOriginImg(ig: DraweeView<GenericDraweeHierarchy>, bean: LocalAlbumBean) {
        L.i(TAG, "loadOriginImg ${bean.filename}")
        // Setting NORMAL before loading clears any ERROR state left by codes 102 or 106.
        mView.updateViewState(ContentViewState.NORMAL)
        mModel.loadOriginImg(albumName, ig, bean)
    }
}
