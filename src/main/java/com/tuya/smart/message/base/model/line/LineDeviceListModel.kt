/*
 * Fetches the push-capable devices of one home and turns the business callback into BaseModel
 * result messages. getHomeDeviceListByIds calls getPushDeviceList, and the listener then forwards
 * either the list or the error fields to the handler under the what codes below. The business
 * object is created together with the model and released in onDestroy.
 */
package com.tuya.smart.message.base.model.line

import android.content.Context
import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.android.mvp.model.BaseModel
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.message.base.bean.line.LinePushDeviceBean
import com.tuya.smart.message.base.business.LinePushDeviceManagerBusiness

class LineDeviceListModel(context: Context, mHandler: SafeHandler) : BaseModel(context, mHandler), ILineDeviceListModel {
    private val mBusiness = LinePushDeviceManagerBusiness()
    override fun getHomeDeviceListByIds(homeId: Long) {
        mBusiness.getPushDeviceList(
            homeId,
            object : Business.ResultListener<ArrayList<LinePushDeviceBean>> {
                override fun onFailure(
                    bizCode: BusinessResponse?,
                    arrayList: ArrayList<LinePushDeviceBean>?,
                    s: String?
                ) {
                    // Only errorCode and errorMsg are forwarded. If bizCode is null, both arrive
                    // as null.
                    resultError(WHAT_HOME_DEVICE_LIST_FAILURE, bizCode?.errorCode, bizCode?.errorMsg)
                }

                override fun onSuccess(
                    bizCode: BusinessResponse?,
                    arrayList: ArrayList<LinePushDeviceBean>?,
                    s: String?
                ) {
                    // The list is passed on unchanged and may be null.
                    resultSuccess(WHAT_HOME_DEVICE_LIST_SUCCESS, arrayList)
                }

            })
    }

    override fun onDestroy() {
        mBusiness.onDestroy()
    }

    /**
     * These what codes let the handler tell the two outcomes apart.
     */
    companion object {
        val WHAT_HOME_DEVICE_LIST_SUCCESS = 0x9000
        val WHAT_HOME_DEVICE_LIST_FAILURE = 0x9001
    }
}
