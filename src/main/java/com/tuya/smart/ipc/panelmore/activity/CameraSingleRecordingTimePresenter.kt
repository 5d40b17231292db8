/*
 * Drives the single recording-time settings screen. It builds the model on the base presenter's
 * handler and pushes the first list to the view during construction. It shows loading before each
 * check toggle, and on message 1203 it hides loading and redraws the list from the model.
 */
package com.tuya.smart.ipc.panelmore.activity

import android.content.Context
import android.os.Message

import com.tuya.smart.camera.base.func.ICameraFunc
import com.tuya.smart.camera.base.view.IBaseListView
import com.tuya.smart.ipc.panelmore.presenter.BasePanelMorePresenter

class CameraSingleRecordingTimePresenter(context: Context, private val mView: IBaseListView, devId: String?) : BasePanelMorePresenter(context) {
    private val mModel: CameraSingleRecordingTimeModel = CameraSingleRecordingTimeModel(context, devId, mHandler)

    init {
        setmModel(mModel)
        mView.updateSettingList(mModel.getListShowData());
    }

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            1203 -> {
                mView.hideLoading()
                mView.updateSettingList(mModel.getListShowData());
            }
        }
        // Every message, 1203 included, continues to the base handler after the switch.
        return super.handleMessage(msg)
    }

    fun onChecked(id: String?, isChecked: Boolean) {
        mView.showLoading()
        id?.let { mModel.onOperate(it, ICameraFunc.OPERATE_TYPE.CHECK, isChecked) }
    }

    override fun onDestroy() {
        super.onDestroy()
        mModel.onDestroy()
    }
}
