/*
 * Drives a privacy-zone editing screen. The constructor builds a CameraPrivacyZoneSettingModel on
 * the shared mHandler, registers it with the base presenter and shows a stored snapshot as the
 * backdrop. The view passes its size to getData, and the model's callback returns both whether the
 * polygon limit is reached and the items to draw. Add and remove requests go to the model, and the
 * view refreshes only when the model reports a change. Removal asks for confirmation first.
 * Handler message 10001 closes the screen, and every message is also passed on to the base
 * handler.
 */
package com.tuya.smart.ipc.panelmore.presenter

import android.app.Dialog
import android.content.Context
import android.os.Message

import com.tuya.smart.camera.utils.IPCCameraUtils
import com.tuya.smart.camera.utils.ImageUtils
import com.tuya.smart.ipc.panelmore.contract.CameraMultiScreenNapShotContract
import com.tuya.smart.ipc.panelmore.model.CameraPrivacyZoneSettingModel
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils

class CameraPrivacyZoneSettingPresenter(
    private val mContext: Context,
    devId: String,
    private val mView:CameraMultiScreenNapShotContract.View
) : BasePanelMorePresenter(mContext) {

    private var mRemoveDialog: Dialog? = null
    private var mModel: CameraPrivacyZoneSettingModel

    init {
        // The model gets mHandler so that its messages come back through handleMessage.
        // renderBitmap must run after mModel is assigned because it reads mModel.devId.
        mModel = CameraPrivacyZoneSettingModel(mContext, devId,mHandler)
        setmModel(mModel)
        renderBitmap()

    }

    private fun handleScreenSet() {
        mView.finish()
    }

    private fun renderBitmap() {
        // The file name is appended to the device's snapshot directory. A null bitmap is skipped,
        // and the view then gets no backdrop.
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

        mModel.getData(width, height) { isMaxPolygon, data ->
            mView.setMultipleDetectionAreasViewVisibility(isMaxPolygon)
            mView.updateItems(data)
        }
    }
    fun removeItem(){

        // A second request while the confirm dialog is still showing returns early, so only one
        // dialog is open at a time.
        mRemoveDialog?.let {
            if (it.isShowing) return@removeItem
        }

        if (mModel.canRemoveItem()) {
            mRemoveDialog = FamilyDialogUtils.showConfirmAndCancelDialog(mContext,
                mContext.getString(com.tuya.smart.ipc.camera.ui.R.string.ipc_delate_privacy_zone_point),
                mContext.getString(com.tuya.smart.ipc.camera.ui.R.string.ipc_delate_privacy_zone_point_confirm),
                mContext.getString(com.tuya.smart.ipc.camera.ui.R.string.ipc_cloud_delete),
                mContext.getString(com.tuya.smart.ipc.camera.ui.R.string.cancel),
                object : BooleanConfirmAndCancelListener {
                    override fun onConfirm(o: Any?): Boolean {
                        // The list is refreshed only when the model reports that an item was
                        // actually removed.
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
        // The dialog is dismissed here so that it does not stay on screen across the pause.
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
