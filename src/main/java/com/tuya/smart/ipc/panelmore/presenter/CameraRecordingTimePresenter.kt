/*
 * Presents the recording-time settings list. The model is built on the shared mHandler. Its
 * listShowData is pushed to the nullable view at construction and again whenever the model posts
 * 1001 or 1002. Switch and click events go straight to the model. Progress changes are published
 * with a loading indicator around the call.
 */
package com.tuya.smart.ipc.panelmore.presenter

import android.content.Context
import android.os.Message

import com.tuya.smart.camera.base.view.IBaseListView
import com.tuya.smart.camera.devicecontrol.operate.IPublishDpsCallback
import com.tuya.smart.ipc.camera.ui.R
import com.tuya.smart.ipc.panelmore.model.CameraRecordingTimeModel
import com.tuya.smart.utils.ToastUtil

class CameraRecordingTimePresenter(val context: Context, view: IBaseListView?, devId: String) : BasePanelMorePresenter(context) {

    private var mModel: CameraRecordingTimeModel
    private var mView: IBaseListView? = null

    init {
        mModel = CameraRecordingTimeModel(context, devId, mHandler)
        setmModel(mModel)
        mView = view
        mView?.updateSettingList(mModel.listShowData)
    }

    override fun handleMessage(msg: Message?): Boolean {
        when (msg?.what) {
            // Messages 1001 and 1002 both redraw from listShowData, and 1002 also shows a failure
            // toast.
            1001 -> {
                mView?.updateSettingList(mModel.listShowData)
            }
            1002 -> {
                mView?.updateSettingList(mModel.listShowData)
                ToastUtil.shortToast(context, R.string.fail)
            }
        }
        return super.handleMessage(msg)
    }

    fun onSwitch(id: String, isOpen: Boolean) {
        mModel.onOperateSwitchItem(id, isOpen)
    }

    fun onClick(id: String) {
        mModel.onOperateClickItem(id)
    }

    fun onProgressChanged(id: String, progress: Int) {
        mView?.showLoading()
        mModel.onProgressChanged(id, progress, object : IPublishDpsCallback {
            override fun onPublishDpsSuccess() {
                mView?.hideLoading()
            }

            override fun onPublishDpsFail(errorCode: String?, errorMsg: String?) {
                // Loading is hidden on both outcomes. On failure the list is also redrawn from the
                // model, so the view shows the model's data rather than the progress just set.
                mView?.hideLoading()
                mView?.updateSettingList(mModel.listShowData)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        mModel.onDestroy()
    }
}
