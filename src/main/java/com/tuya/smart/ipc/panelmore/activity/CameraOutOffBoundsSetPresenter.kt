/*
 * Connects the polygon editor screen to its model. The constructor creates the model with the
 * shared handler and shows the stored snapshot image at once. getData runs after the view knows
 * its size, and the model's list goes straight to updateItems. save publishes through the model.
 * Only the MSG_SCREENSHOT_SET message that follows a successful publish closes the screen.
 */
package com.tuya.smart.ipc.panelmore.activity

import android.content.Context
import android.os.Message

import com.tuya.smart.camera.utils.IPCCameraUtils
import com.tuya.smart.camera.utils.ImageUtils
import com.tuya.smart.ipc.panelmore.contract.CameraOutOffBoundsSetContract
import com.tuya.smart.ipc.panelmore.presenter.BasePanelMorePresenter

/**
 * @description 设备离界截图 多边形
 */
class CameraOutOffBoundsSetPresenter(
    context: Context,
    devId: String,
    view: CameraOutOffBoundsSetContract.View?
) :
    BasePanelMorePresenter(context) {
    private val mView: CameraOutOffBoundsSetContract.View
    private var mModel: CameraOutOffBoundsSetModel

    init {
        // The view must not be null; a null view throws here.
        mView = view!!
        mModel = CameraOutOffBoundsSetModel(context, devId, mHandler)
        setmModel(mModel)
        renderBitmap()
    }
    private fun handleScreenSet() {
        mView.finish()
    }
    private fun renderBitmap() {
        // Loads the snapshot file from the device's silence-snapshot folder; the view gets
        // whatever ImageUtils.getImage returns for that path.
        val path = IPCCameraUtils.silenceSnapshotPath(mModel.devId) + "tuya_camera.jpg"
        mView.setRenderBitmap(ImageUtils.getImage(path))
    }

    fun getData(
        width: Int,
        height: Int
    ) {
        mModel.getData(width, height) {
            mView.updateItems(it)
        }
    }

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            CameraOutOffBoundsSetModel.MSG_SCREENSHOT_SET -> handleScreenSet()
        }
        return super.handleMessage(msg)
    }


    override fun onDestroy() {
        super.onDestroy()
        mModel.onDestroy()
    }

    fun save() {
        mModel.save()
    }

}
