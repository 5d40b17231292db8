/*
 * Lets callers fetch the devices already selected for push and save a new selection through a
 * lazily created business client. Each request is asynchronous, and its outcome comes back only as
 * a handler message tagged with one of the four codes below, through resultSuccess or resultError.
 * The list and save paths share only the business object.
 */
package com.tuya.smart.message.base.model.line

import android.content.Context

import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.android.mvp.model.BaseModel
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.message.base.bean.line.LinePushDeviceBean
import com.tuya.smart.message.base.business.LinePushDeviceManagerBusiness

class LinePushedDeviceModel(context: Context, handler: SafeHandler) : BaseModel(context, handler), ILinePushedDeviceModel {

    /**
     * Message codes that the handler's owner switches on to tell the four outcomes apart; the
     * setters are private, so only this class can reassign them.
     */
    companion object {
        var WHAT_MESSAGE_GET_CHECKED_DEVICE_SUCCESS: Int = 0x8000
            private set
        var WHAT_MESSAGE_GET_CHECKED_DEVICE_FAILED: Int = 0x8001
            private set
        var WHAT_MESSAGE_SAVE_CHECKED_DEVICE_SUCCESS: Int = 0x8002
            private set
        var WHAT_MESSAGE_SAVE_CHECKED_DEVICE_FAILED: Int = 0x8003
            private set
    }

    /**
     * Created on first use, so a model that never issues a request builds no business object.
     */
    private val mBusiness: LinePushDeviceManagerBusiness by lazy { LinePushDeviceManagerBusiness() }

    override fun getPushedDeviceList() {
        mBusiness.getCheckedPushDeviceList(object : Business.ResultListener<ArrayList<LinePushDeviceBean>> {
            override fun onFailure(response: BusinessResponse?, bean: ArrayList<LinePushDeviceBean>?, message: String?) {
                // Only the response's error code and message are forwarded; the failure bean and
                // message argument are dropped.
                resultError(WHAT_MESSAGE_GET_CHECKED_DEVICE_FAILED, response?.errorCode, response?.errorMsg)
            }

            override fun onSuccess(response: BusinessResponse?, bean: ArrayList<LinePushDeviceBean>?, message: String?) {
                // The list is passed through as received, so a null bean reaches the handler as a
                // null payload.
                resultSuccess(WHAT_MESSAGE_GET_CHECKED_DEVICE_SUCCESS, bean)
            }
        })
    }

    override fun saveFinalPushDeviceList(devIds: List<String>) {
        mBusiness.saveFinalPushDeviceList(devIds, object : Business.ResultListener<Boolean> {
            override fun onFailure(response: BusinessResponse?, bean: Boolean?, message: String?) {
                resultError(WHAT_MESSAGE_SAVE_CHECKED_DEVICE_FAILED, response?.errorCode, response?.errorMsg)
            }

            override fun onSuccess(response: BusinessResponse?, bean: Boolean?, message: String?) {
                // Success carries no payload; the Boolean the business returns is discarded, so
                // receivers learn only that the save completed.
                resultSuccess(WHAT_MESSAGE_SAVE_CHECKED_DEVICE_SUCCESS, null)
            }
        })
    }

    /**
     * Nothing is released here, so callbacks from requests already in flight can still post
     * messages.
     */
    override fun onDestroy() {
    }
}
