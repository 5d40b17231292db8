/*
 * Drives a multi-area snapshot screen. The constructor creates a ScreenMultiNapShotModel on the
 * shared mHandler, registers it with the base presenter and loads a stored snapshot as the
 * backdrop. The view's size goes to the model through getData, and the result comes back as a
 * polygon-limit flag plus the item list. Add, remove and save calls are forwarded to the model. A
 * refresh happens only when the model returns true, and a remove first needs confirmation in a
 * dialog. Message 10001 finishes the view, and all messages still reach the base handler.
 */
package com.tuya.smart.ipc.panelmore.presenter

import android.app.Dialog
import android.content.Context
import android.os.Message

import com.tuya.smart.camera.utils.IPCCameraUtils
import com.tuya.smart.camera.utils.ImageUtils
import com.tuya.smart.ipc.panelmore.contract.CameraMultiScreenNapShotContract
import com.tuya.smart.ipc.panelmore.model.ScreenMultiNapShotModel
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils

class ScreenMultiNapShotPresenter(
    private val mContext: Context,
    devId: String,
    private val mView:CameraMultiScreenNapShotContract.View
) : BasePanelMorePresenter(mContext) {

    private var mRemoveDialog: Dialog? = null
    private var mModel: ScreenMultiNapShotModel

    init {
        // mModel is assigned before renderBitmap because that method builds the snapshot path from
        // mModel.devId.
        mModel = ScreenMultiNapShotModel(mContext, devId,mHandler)
        setmModel(mModel)
        renderBitmap()

    }

    private fun handleScreenSet() {
        mView.finish()
    }

    private fun renderBitmap() {
        val bitmap = ImageUtils.getImage(IPCCameraUtils.silenceSnapshotPath(mModel.devId) + "tuya_camera.jpg")
        bitmap?.let {
            mView.setRenderBitmap(it)
        }
    }

    override fun handleMessage(msg: Message?): Boolean {
        when (msg?.what) {
            10001 -> {
                handleScreenSet()
            }
        }
        return super.handleMessage(msg)
    }

    fun getData(width: Int, height: Int){

        // The callback hands back the polygon-limit flag, which sets the visibility of the
        // multiple-areas view, and then the data to display.
        mModel.getData(width, height) { isMaxPolygon, data ->
            mView.setMultipleDetectionAreasViewVisibility(isMaxPolygon)
            mView.updateItems(data)
        }
    }
    fun removeItem(){

        mRemoveDialog?.let {
            // The method returns early while the dialog is showing, which stops stacked confirm
            // dialogs.
            if (it.isShowing) return@removeItem
        }

        if (mModel.canRemoveItem()) {
            mRemoveDialog = FamilyDialogUtils.showConfirmAndCancelDialog(mContext,
                mContext.getString(com.tuya.smart.ipc.camera.ui.R.string.ipc_strong_prompt_title),
                mContext.getString(com.tuya.smart.ipc.camera.ui.R.string.ipc_strong_prompt_content),
                mContext.getString(com.tuya.smart.ipc.camera.ui.R.string.ipc_cloud_delete),
                mContext.getString(com.tuya.smart.ipc.camera.ui.R.string.cancel),
                object : BooleanConfirmAndCancelListener {
                    override fun onConfirm(o: Any?): Boolean {
                        // The view is notified only when the model reports that an item was
                        // removed.
                        if (mModel.removeItem()) {
                            mView.notifyDataSetChanged()
                        }
                        return true
                    }
                    override fun onCancel(o: Any?): Boolean {
                        return true
                    }
                })

            mRemoveDialog?.show()
        }
    }
    override fun onPause() {
        super.onPause()
        // Dismissing on pause keeps the confirm dialog from staying open while the screen is
        // paused.
        mRemoveDialog?.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        mModel.onDestroy()
    }

    fun addItem(){
        if (mModel.addItem()){
            mView.notifyDataSetChanged()
        }
    }
    fun save(){
        mModel.save()
    }
}
