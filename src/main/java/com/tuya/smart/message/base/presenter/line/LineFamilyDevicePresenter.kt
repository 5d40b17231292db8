/*
 * Loads the user's homes and saves the chosen push device IDs through its model, then routes the
 * handler messages that come back. Successes go to the view: the home list or a save confirmation.
 * Both failure codes share one path that shows a network error tip from the Result's code and
 * message.
 */
package com.tuya.smart.message.base.presenter.line

import android.content.Context
import android.os.Message

import com.tuya.smart.android.mvp.bean.Result
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.home.sdk.bean.HomeBean
import com.tuya.smart.message.base.model.line.ILineFamilyDeviceModel
import com.tuya.smart.message.base.model.line.LineFamilyDeviceModel
import com.tuya.smart.message.base.view.ILineFamilyDeviceView
import com.tuya.smart.network.error.api.NetworkErrorHandler

class LineFamilyDevicePresenter(context: Context, iLineFamilyDeviceView: ILineFamilyDeviceView) : BasePresenter() {

    val mContext = context
    val mView: ILineFamilyDeviceView = iLineFamilyDeviceView
    /**
     * The model gets mHandler, so its results come back into handleMessage.
     */
    private var mModel: ILineFamilyDeviceModel = LineFamilyDeviceModel(mContext, mHandler)


    override fun onDestroy() {
        super.onDestroy()

    }

    fun savePushDeviceIds(devIds: List<String>) {
        mModel.savePushDeviceList(devIds)
    }

    fun getFamilyDataInfo() {
        mModel.getFamilyList()
    }

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            LineFamilyDeviceModel.WHAT_MESSAGE_GET_HOME_IDS_SUCCESS -> {
                // Assumes the model wraps the home list in a Result for this code.
                val result = msg.obj as Result<MutableList<HomeBean>>
                val list = result.obj as MutableList<HomeBean>
                mView.getFamilyHomeIds(list)
            }

            LineFamilyDeviceModel.WHAT_MESSAGE_SAVE_DEVICE_IDS_SUCCESS -> {
                mView.savePushDeviceSuccess()
            }

            // Load and save failures are handled the same way, so the tip alone does not show
            // which request failed.
            LineFamilyDeviceModel.WHAT_MESSAGE_GET_HOME_IDS_FAILED, LineFamilyDeviceModel.WHAT_MESSAGE_SAVE_DEVICE_IDS_FAILED -> {
                val result = msg.obj as Result<*>
                NetworkErrorHandler.showErrorTip(mContext,result.errorCode,result.error)
            }

        }
        // Every message is passed to the base class as well, after any handling above.
        return super.handleMessage(msg)
    }
}
