/*
 * Presenter for a video-message screen that forwards download, share, delete and frame extraction
 * to CameraMJEPGModel. The model posts its results to mHandler, and handleMessage maps each code
 * to a view call. A success on 10106 opens a download dialog, 10107 updates its progress, and
 * 10108 or 10109 closes it; 11006 loads the extracted images and starts the carousel. The dialogs
 * for choosing a download type and confirming a delete are built here and only pass the user's
 * choice on.
 */
package com.tuya.smart.ipc.messagecenter.presenter

import android.content.Context
import android.os.Message

import com.tuya.smart.android.common.utils.L
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.camera.camerasdk.typlayer.callback.IRegistorIOTCListener
import com.tuya.smart.ipc.camera.ui.R
import com.tuya.smart.ipc.messagecenter.bean.MJPEGInfoItemBean
import com.tuya.smart.ipc.messagecenter.contract.CameraMJEPGContract
import com.tuya.smart.ipc.messagecenter.model.CameraMJEPGModel
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.tuya.smart.uispecs.component.dialog.FamilyDialog
import com.tuya.smart.uispecs.component.dialog.FooterConfirmAndCancelManager
import com.tuya.smart.uispecs.component.dialog.TitleManager
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils

class CameraMJEPGPresenter(val mContext: Context, devId: String, private val mView: CameraMJEPGContract.View)
    : BasePresenter(mContext) {

    companion object {
        const val TAG = "CameraMJEPGPresenter"
    }

    /**
     * The model gets mHandler, so all of its results come back through handleMessage.
     */
    private val mModel: CameraMJEPGContract.Model = CameraMJEPGModel(mContext, devId, mHandler)

    fun generateMonitor(monitor: IRegistorIOTCListener) {
        mModel.generateMonitor(monitor)
    }

    fun cancelDownload() {
        mModel.cancelDownload()
    }

    /**
     * The choices are in order single picture, then picture collection, so onChoose receives 0 or
     * 1; cancelling does nothing.
     */
    fun showDownloadSelectedDialog(onChoose: (selectedIndex: Int) -> Unit) {
        FamilyDialogUtils.showBottomChooseDialog(mContext, arrayOf(
                mContext.getString(R.string.ipc_select_download_picture),
                mContext.getString(R.string.ipc_select_download_picture_collection)), object : FamilyDialogUtils.SingleChooseListener {
            override fun onChoose(selectedIndex: Int) {
                onChoose.invoke(selectedIndex)
            }

            override fun onCancelClick() {

            }
        })
    }

    fun downloadVideo(videoUrl: String?, encrypt: String?) {
        // If either value is null, nothing happens and no error is shown.
        if (videoUrl != null && encrypt != null)
            mModel.downloadVideoItem(videoUrl, encrypt)
    }

    /**
     * onResume
     */
    fun onResume() {
        mModel.onResume()
    }

    /**
     * onPause
     */
    fun onPause() {
        mModel.onPause()
    }

    /**
     * 分享影片
     */
    fun shareVideo(videoUrl: String, encrypt: String) {
        mModel.shareVideo(videoUrl, encrypt)
    }

    fun startConvertIFrameToImageForVideoMessage(videoUrl: String, encrypt: String) {
        // The loading state shown here is cleared only when 11006 arrives, whatever its arg1.
        mView.showLoading()
        mModel.startConvertIFrameToImageForVideoMessage(videoUrl, encrypt)
    }

    fun deleteMessage(ids: String) {
        val manager = FooterConfirmAndCancelManager(mContext, mContext.getString(R.string.ty_cancel), mContext.getString(R.string.ty_delete),
                object : BooleanConfirmAndCancelListener {
                    override fun onConfirm(p0: Any?): Boolean {
                        // The single id is wrapped in a one-element list only on confirm; cancel
                        // leaves the message in place.
                        val idList = ArrayList<String>()
                        idList.add(ids)
                        mModel.deleteMsg(idList)
                        return true
                    }

                    override fun onCancel(p0: Any?): Boolean {
                        return true
                    }
                })
        manager.setConfirmAndCancelColor(mContext.resources.getColor(R.color.orange_58), mContext.resources.getColor(R.color.uispecs_text_color_title_second))
        FamilyDialog.Builder.create().TitleBuild(TitleManager(mContext, mContext.getString(R.string.ipc_album_delete_hint), true)).FooterBuild(manager)
                .CancelBuild(true).build()
                .show(mContext)
    }

    /**
     * shareImage
     *
     */
    fun shareImageItem(bean: MJPEGInfoItemBean) {
        mModel.shareImage(bean)
    }

    fun downloadImageItem(bean: MJPEGInfoItemBean?) {
        // A null bean shows a failure toast instead of reaching the model.
        if (bean != null) {
            mModel.downloadImageItem(bean)
        } else mView.showToast(R.string.fail)
    }

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            // Unlike the audio presenter, this closes the screen on 11005 without checking arg1.
            11005 -> mView.finishActivity()
            10106 -> {
                // On success, the dialog opened here has its progress fed by 10107.
                if (msg.arg1 == 0) {
                    mView.showDownloadDialog()
                } else mView.showToast(R.string.fail)
            }
            10107 -> {
                L.d(TAG, "download video msg progress " + msg.obj)
                // The cast is unchecked, so obj must be an Int.
                mView.showDownloadProgress(msg.obj as Int)
            }
            10109 -> {
                mView.hideDownloadDialog()
            }
            10108 -> {
                mView.hideDownloadDialog()
                // Only arg1 1 shows a failure toast; any other value just closes the dialog.
                if (msg.arg1 == 1)
                    mView.showToast(R.string.fail)
            }
            11006 -> {
                // frames extracted from the video message
                mView.hideLoading()
                // On failure or a null obj, the previous images stay; the loading state is already
                // hidden.
                if (msg.arg1 == 0) {
                    if (msg.obj != null) {
                        val data = msg.obj as List<MJPEGInfoItemBean>
                        mView.updateImages(data)
                        mView.turnOnCarousel()
                    }
                }
            }
        }
        return super.handleMessage(msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        mModel.onDestroy()
    }
}
