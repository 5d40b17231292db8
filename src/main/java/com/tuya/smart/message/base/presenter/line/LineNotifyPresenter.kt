/*
 * Drives the LINE notification screen. It forwards requests to a lazily created LineModel and
 * turns the handler messages that come back into view updates: switch state, count of checked
 * devices, and LINE UUID. Turning the switch on opens an authorization URL in another activity,
 * while turning it off is done through the model.
 */
package com.tuya.smart.message.base.presenter.line

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Message

import com.tuya.smart.android.mvp.bean.Result
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.message.base.model.line.LineModel
import com.tuya.smart.message.base.view.ILineNotifyView

class LineNotifyPresenter(context: Context, iLineNotifyView: ILineNotifyView) : BasePresenter() {

    val mContext = context

    val mView: ILineNotifyView = iLineNotifyView

    /**
     * Created on first use and bound to mHandler, so its replies come back through handleMessage.
     */
    private val mLineModel: LineModel by lazy { LineModel(mContext, mHandler) }

    fun getPushSwitchStatusByType() {
        mLineModel.getSwitchStatus()
    }

    fun getEncryptUUid(nativeUrl: String, appId: Int) {
        mLineModel.getEncryptUUid(nativeUrl, appId)
    }

    /**
     * Fires an implicit VIEW intent for the URL from the stored context, so whatever app handles
     * that URI opens it.
     */
    private fun toAuthorActivity(url: String) {
        val intent = Intent()
        intent.action = "android.intent.action.VIEW"
        val contentUrl = Uri.parse(url)
        intent.data = contentUrl
        mContext.startActivity(intent)
    }

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            LineModel.WHAT_GET_SWITCH_STATUS_SUCCESS -> {
                val result = msg.obj
                // The cast assumes this code carries a Result wrapping a non-null Boolean.
                val pushStatus = (result as Result<Boolean>).obj as Boolean
                mView.upDateSwitchStatus(pushStatus)
            }

            LineModel.WHAT_SET_SWITCH_STATUS_SUCCESS -> {
                val result = msg.obj
                val pushStatus = (result as Result<Boolean>).obj as Boolean
                // The view gets the inverse of the reported value; for example, a Result of true
                // shows the switch as off.
                mView.upDateSwitchStatus(!pushStatus)
            }

            LineModel.WHAT_MESSAGE_GET_CHECKED_DEVICE_SUCCESS -> {
                val result = msg.obj as Result<Int>
                val deviceCount = result.obj as Int
                // The payload here is a count of devices, not the list itself.
                mView.upDateCheckedDevice(deviceCount)
            }

            LineModel.WHAT_GET_UUID_SUCCESS ->{
                val result = msg.obj as Result<String>
                val lineUuid = result.obj as String
                mView.upDateLineState(lineUuid)
            }
        }


        // Unknown codes, failures included, are left to the base class.
        return super.handleMessage(msg)
    }

    fun onItemClick() {
        mView.jumpToLineDeviceActivity()
    }


    fun refresh() {
        // Builds the rows synchronously from the model and pushes them to the view in the same
        // call.
        val lineNotifyItems = mLineModel.getLineNotifyItems()
        mView.updateList(lineNotifyItems)
    }

    fun onSwitchChecked(isChecked: Boolean, url: String) {
        // Turning on goes through external authorization at the given URL; turning off asks the
        // model to close push directly.
        if (isChecked) {
            toAuthorActivity(url)
        } else {
            mLineModel.closeLinePushStatus()
        }
    }

    fun getPushedDeviceCount() {
        mLineModel.getPushedDeviceCount()
    }

    fun getUserRegion():String {
        // A null region from the model becomes an empty string, so callers always get a non-null
        // value.
        return mLineModel.getUserRegion() ?: ""
    }
}
