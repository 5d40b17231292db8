/*
 * Presenter for the message-push settings list, linking a CameraMsgPushModel to an IBaseListView
 * through the base presenter's mHandler. Each user action shows a loading state and goes to the
 * model's onOperate with a CHECK, CLICK or SWITCH type. The model's replies come back as messages,
 * and each message code selects a success toast, a fail toast or a list refresh.
 */
package com.tuya.smart.ipc.panelmore.presenter

import android.content.Context
import android.os.Message

import com.tuya.smart.camera.base.func.ICameraFunc
import com.tuya.smart.camera.base.view.IBaseListView
import com.tuya.smart.ipc.camera.ui.R
import com.tuya.smart.ipc.panelmore.model.CameraMsgPushModel
import com.tuya.smart.utils.ToastUtil

class CameraMsgPushPresenter(private val mContext: Context, private val mView: IBaseListView, devId: String) : BasePanelMorePresenter(mContext) {
    private val mModel: CameraMsgPushModel = CameraMsgPushModel(mContext, mHandler, devId)

    init {
        setmModel(mModel)
        mView.updateSettingList(mModel.listShowData)
    }

    override fun handleMessage(msg: Message): Boolean {
        // Loading is hidden for every incoming message before its code is checked, and every
        // message then reaches the base presenter.
        mView.hideLoading()
        when (msg.what) {
            1679 -> {
                ToastUtil.shortToast(mContext, R.string.success)
                mView.hideLoading()
            }
            1680 -> {
                mView.hideLoading()
                ToastUtil.shortToast(mContext, R.string.fail)
            }
            1678 -> {
                mView.updateSettingList(mModel.listShowData)
            }
        }
        return super.handleMessage(msg)
    }

    fun onChecked(id: String?, isChecked: Boolean) {
        mView.showLoading()
        // The id is asserted non-null, so a null id throws before the model is called.
        mModel.onOperate(id!!, ICameraFunc.OPERATE_TYPE.CHECK, isChecked)
    }

    fun onClick(id: String?) {
        mView.showLoading()
        mModel.onOperate(id!!, ICameraFunc.OPERATE_TYPE.CLICK, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        mModel.onDestroy()
    }

    fun onSwitched(id: String?, isOpen: Boolean) {
        mView.showLoading()
        mModel.onOperate(id!!, ICameraFunc.OPERATE_TYPE.SWITCH, isOpen)
    }

    override fun onResume() {
        super.onResume()
        mView.updateSettingList(mModel.listShowData)
    }
}
