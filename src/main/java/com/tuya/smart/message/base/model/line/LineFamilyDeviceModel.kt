/*
 * Loads the user's homes and saves the device ids chosen for push. The home list comes straight
 * from the TuyaHomeSdk home manager, while saving goes through LinePushDeviceManagerBusiness. Both
 * report to the handler through resultSuccess and resultError, using the what codes in the
 * companion object. The business object is created lazily, so onDestroy must check whether it
 * exists.
 */
package com.tuya.smart.message.base.model.line

import android.content.Context
import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.android.mvp.model.BaseModel
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.bean.HomeBean
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback
import com.tuya.smart.message.base.business.LinePushDeviceManagerBusiness

class LineFamilyDeviceModel(context: Context, handler: SafeHandler) :
    BaseModel(context, handler), ILineFamilyDeviceModel {
    private lateinit var mBusiness: LinePushDeviceManagerBusiness
    val mHandler = handler
    override fun getFamilyList() {
        TuyaHomeSdk.getHomeManagerInstance().queryHomeList(object : ITuyaGetHomeListCallback {
            override fun onSuccess(homeList: List<HomeBean>?) {
                // homeList is forwarded as it is and may be null.
                resultSuccess(WHAT_MESSAGE_GET_HOME_IDS_SUCCESS, homeList)
            }

            override fun onError(errorCode: String?, error: String?) {
                resultError(
                    WHAT_MESSAGE_GET_HOME_IDS_FAILED, errorCode,
                    error
                )
            }
        })
    }

    override fun onDestroy() {
        // mBusiness is assigned only inside savePushDeviceList. Without this check, calling
        // onDestroy before any save would throw UninitializedPropertyAccessException.
        if (::mBusiness.isInitialized) mBusiness.onDestroy()
    }

    override fun savePushDeviceList(list: List<String>) {
        // Each save call assigns a new business instance, and onDestroy acts on the latest one.
        mBusiness = LinePushDeviceManagerBusiness()
        mBusiness.savePushDeviceList(list, object : Business.ResultListener<Boolean> {
            override fun onFailure(bizCode: BusinessResponse?, aBoolean: Boolean?, s: String?) {
                resultError(
                    WHAT_MESSAGE_SAVE_DEVICE_IDS_FAILED, bizCode?.errorCode,
                    bizCode?.errorMsg
                )
            }

            override fun onSuccess(bizCode: BusinessResponse?, aBoolean: Boolean?, s: String?) {
                // The server's Boolean is dropped, and success is posted with a null payload.
                resultSuccess(WHAT_MESSAGE_SAVE_DEVICE_IDS_SUCCESS, null)
            }

        })

    }

    companion object {
        val WHAT_MESSAGE_GET_HOME_IDS_SUCCESS = 0x12C
        val WHAT_MESSAGE_GET_HOME_IDS_FAILED = 0x12D
        val WHAT_MESSAGE_SAVE_DEVICE_IDS_SUCCESS = 0x12E
        val WHAT_MESSAGE_SAVE_DEVICE_IDS_FAILED = 0x12F
    }
}
