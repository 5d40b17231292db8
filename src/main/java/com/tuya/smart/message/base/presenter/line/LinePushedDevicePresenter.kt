/*
 * Drives the screen listing devices chosen for LINE push notifications. View requests go to a
 * model built on first use, and the model reports success through the presenter's handler, where
 * handleMessage turns each message into a view update. Removing a device asks for confirmation
 * first. Sending the final list of device ids is a separate call.
 */
package com.tuya.smart.message.base.presenter.line

import android.content.Context
import android.os.Message
import com.tuya.smart.android.mvp.bean.Result
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.message.R
import com.tuya.smart.message.base.bean.line.LinePushDeviceBean
import com.tuya.smart.message.base.model.line.ILinePushedDeviceModel
import com.tuya.smart.message.base.model.line.LinePushedDeviceModel
import com.tuya.smart.message.base.view.ILinePushedDeviceListView
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils

/**
 *@description: line 已被选的设备
 */
class LinePushedDevicePresenter constructor(
        context: Context,
        private val mView: ILinePushedDeviceListView
) : BasePresenter() {
    private val mContext = context

    /**
     * The model gets this presenter's mHandler, so its results come back through handleMessage
     * below.
     */
    private val iLinePushedDeviceModel: ILinePushedDeviceModel by lazy { LinePushedDeviceModel(context, mHandler) }


    /**
     *获取已被选择的设备列表
     */
    fun getCheckedDeviceList() {
        iLinePushedDeviceModel.getPushedDeviceList()
    }

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            LinePushedDeviceModel.WHAT_MESSAGE_GET_CHECKED_DEVICE_SUCCESS -> {
                // Expects msg.obj to be a Result whose obj is an ArrayList of LinePushDeviceBean;
                // anything else throws ClassCastException.
                val result = msg.obj as Result<*>
                val deviceList = result.obj as ArrayList<LinePushDeviceBean>
                mView.upDataDeviceList(deviceList)
            }

            LinePushedDeviceModel.WHAT_MESSAGE_SAVE_CHECKED_DEVICE_SUCCESS -> mView.savePushedDeviceSuccess()
        }
        // Message codes other than these two get only the base handling.
        return super.handleMessage(msg)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * When the model finishes, it posts WHAT_MESSAGE_SAVE_CHECKED_DEVICE_SUCCESS, which reaches
     * savePushedDeviceSuccess.
     */
    fun saveFinalPushDeviceList(devIds: List<String>) {
        iLinePushedDeviceModel.saveFinalPushDeviceList(devIds)
    }


    fun showDeleteDiaLog(bean: LinePushDeviceBean) {
        // Confirming only removes the bean from the view. The model is told nothing until
        // saveFinalPushDeviceList is called.
        FamilyDialogUtils.showConfirmAndCancelDialog(mContext, mContext.getString(R.string.ty_line_notify_device_remove),
            mContext.getString(R.string.ty_line_notify_device_remove_desc), object : FamilyDialogUtils.ConfirmAndCancelListener {
                override fun onConfirmClick() {
                    mView.removeItem(bean)
                }
                override fun onCancelClick() {
                }
            })
    }


}
