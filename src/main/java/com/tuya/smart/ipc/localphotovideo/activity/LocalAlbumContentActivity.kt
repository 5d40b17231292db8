package com.tuya.smart.ipc.localphotovideo.activity

import android.view.View
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.view.DraweeView
import com.tuya.smart.camera.uiview.view.CloudProgressView
import com.tuya.smart.camera.utils.IPCCameraUtils
import com.tuya.smart.ipc.camera.ui.R
import com.tuya.smart.ipc.localphotovideo.adapter.LocalAlbumContentAdapter
import com.tuya.smart.ipc.localphotovideo.bean.LocalAlbumBean
import com.tuya.smart.ipc.localphotovideo.bean.MediaContentBean
import com.tuya.smart.ipc.localphotovideo.presenter.IAlbumContentPresenter
import com.tuya.smart.ipc.localphotovideo.presenter.LocalAlbumContentPresenter
import com.tuya.smart.ipc.localphotovideo.view.ContentViewState
import com.tuya.smart.ipc.localphotovideo.view.ILocalAlbumContentView
import com.tuya.smart.ipc.localphotovideo.view.LocalAlbumVideoView

/**
 * The camera's own album, one file at a time (written from LocalAlbumContentPresenter and ILocalAlbumContentView):
 * the files come in ShareBeanListUtil, the chosen one at [AbsAlbumContentActivity.ACTIVITY_EXTRA_POSITION], the
 * camera in `extra_camera_uuid` and its album in `extra_album_name`. A file is fetched from the camera (its
 * progress shown, cancellable) into the phone's copy of the album and shown; a recording's cover and length;
 * sharing and deleting the shown file.
 */
class LocalAlbumContentActivity : AbsAlbumContentActivity(), ILocalAlbumContentView {

    private val devId: String by lazy { intent.getStringExtra(EXTRA_CAMERA_UUID) ?: "" }
    private val albumName: String by lazy { intent.getStringExtra(EXTRA_ALBUM_NAME) ?: "" }
    private val presenter: LocalAlbumContentPresenter by lazy { LocalAlbumContentPresenter(this, this, devId, albumName) }
    private var progressView: CloudProgressView? = null

    private fun show(view: DraweeView<GenericDraweeHierarchy>, bean: MediaContentBean) {
        if (bean is LocalAlbumBean) {
            presenter.loadOriginImg(view, bean)
        }
    }

    override fun getPresenter(): IAlbumContentPresenter = presenter

    override fun getShowPhotoListener() = object : LocalAlbumContentAdapter.ShowPhotoListener {
        override fun showPhoto(view: DraweeView<GenericDraweeHierarchy>, bean: MediaContentBean) = show(view, bean)
    }

    override fun getShowVideoCoverListener() = object : LocalAlbumVideoView.ShowVideoCoverListener {
        override fun showVideoCover(cover: DraweeView<GenericDraweeHierarchy>, bean: MediaContentBean) = show(cover, bean)
    }

    override fun getSharePath(): String? =
        (mCurrentMediaBean as? LocalAlbumBean)?.let { IPCCameraUtils.drivingRecorderOriginPath(devId) + it.filename }

    override fun updateViewState(state: ContentViewState) {
        tvError?.visibility = if (state == ContentViewState.ERROR) View.VISIBLE else View.GONE
    }

    override fun showDownloadProgress() {
        if (progressView == null) {
            progressView = CloudProgressView(this).apply {
                isShowCancel(true)
                setCancelTxt(getString(R.string.action_cancel))
                setOnCancelListener(object : CloudProgressView.OnCancelListener {
                    override fun onCancel() {
                        presenter.cancelDownload()
                    }
                })
                showDialog()
            }
        }
    }

    override fun updateProgress(progress: Int) {
        progressView?.setProgressTxt(progress, "")
    }

    override fun dismissProgress() {
        progressView?.onDestroy()
        progressView = null
    }

    /** The shown file is there: a recording's length and progress bar show. */
    override fun resetVideoView() {
        if ((mCurrentMediaBean as? LocalAlbumBean)?.isVideo == true) {
            updateView(View.VISIBLE)
        }
    }

    override fun deleting() {
        showLoading()
    }

    override fun deleteSuc() {
        hideLoading()
    }

    override fun deleteFailed() {
        hideLoading()
        showToast(R.string.fail)
    }

    override fun onDestroy() {
        dismissProgress()
        presenter.onDestroy()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_CAMERA_UUID = "extra_camera_uuid"
        const val EXTRA_ALBUM_NAME = "extra_album_name"
    }
}
