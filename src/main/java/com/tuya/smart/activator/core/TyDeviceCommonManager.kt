/*
 * Wraps TyDeviceActiveBusiness to provide token-based activation helpers through one shared
 * instance. getDeviceActiveToken builds a token string from the network region plus the server's
 * token and secret. loopQueryActiveResultByToken and resetDevices cut the characters at indexes 2
 * through 9 out of such tokens before querying or resetting. Server results are converted into
 * DeviceBean and TyDeviceActiveLimitBean lists or error callbacks, and onDestory hands cleanup to
 * the business object.
 */
package com.tuya.smart.activator.core

import android.text.TextUtils
import com.tuya.smart.activator.core.api.TyActivatorDeviceCoreKit
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean
import com.tuya.smart.activator.core.api.callback.ILoopResultCallBack
import com.tuya.smart.activator.core.usecase.business.TyDeviceActiveBusiness
import com.tuya.smart.activator.relation.api.callback.IDataCallBack
import com.tuya.smart.android.config.bean.ConfigErrorRespBean
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.TuyaSmartNetWork
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.interior.config.bean.ActiveTokenBean
import com.tuya.smart.interior.config.bean.ConfigDevResp
import com.tuya.smart.interior.device.bean.GwDevResp
import com.tuya.smart.sdk.api.IResultCallback
import com.tuya.smart.sdk.bean.DeviceBean

class TyDeviceCommonManager {

    /**
     * Assigned only here, so the null checks below pass in the shown code.
     */
    private var mTyDeviceActiveBusiness: TyDeviceActiveBusiness? = TyDeviceActiveBusiness()

    companion object {

        // Reading instance initialises SingletonHolder, which creates the single shared manager.
        val instance: TyDeviceCommonManager = SingletonHolder.holder

        private object SingletonHolder {
            val holder = TyDeviceCommonManager()
        }
    }

    fun getDeviceActiveToken(callBack: IDataCallBack<String>) {
        if (mTyDeviceActiveBusiness != null) {
            mTyDeviceActiveBusiness!!.createActiveTokenNoBindHome(object : Business.ResultListener<ActiveTokenBean> {
                override fun onSuccess(bizResponse: BusinessResponse?, bizResult: ActiveTokenBean?, apiName: String?) {
                    // A successful response with a null body calls neither onSuccess nor onError.
                    bizResult?.let {
                        val token =
                                "${TuyaSmartNetWork.getRegion()}${bizResult.token}${bizResult.secret}"
                        callBack.onSuccess(token)
                    }

                }

                override fun onFailure(bizResponse: BusinessResponse?, bizResult: ActiveTokenBean?, apiName: String?) {
                    // A failure without a response object produces no callback.
                    bizResponse?.run {
                        val errorCode = this.errorCode
                        val errorMsg = this.errorMsg
                        callBack.onError(errorCode, errorMsg)
                    }
                }

            })
        }
    }


    fun loopQueryActiveResultByToken(token: String, callBack: ILoopResultCallBack) {

        // Any token shorter than 10 characters throws here, and the method returns without calling
        // the callback. For example, a 12-character token yields its characters at indexes 2 to 9.
        val subToken: String = try {
            token.substring(2, 10)
        } catch (e: Exception) {
            return
        }

        if (mTyDeviceActiveBusiness != null) {

            mTyDeviceActiveBusiness!!.queryDevicesByToken(subToken, object : Business.ResultListener<ConfigDevResp> {
                override fun onSuccess(bizResponse: BusinessResponse?, bizResult: ConfigDevResp?, apiName: String?) {
                    bizResult?.run {
                        // These locals shadow the response fields, so this.successDevices and
                        // this.errorDevices below refer to the server data.
                        val successDevices: MutableList<DeviceBean> = mutableListOf()
                        val errorList: MutableList<TyDeviceActiveLimitBean> = mutableListOf()
                        if (!this.successDevices.isNullOrEmpty()) {
                            this.successDevices.forEach { gwDevResp: GwDevResp ->
                                val deviceBean = DeviceBean()
                                deviceBean.iconUrl = gwDevResp.iconUrl
                                deviceBean.setIsOnline(gwDevResp.isOnline)
                                deviceBean.name = gwDevResp.name
                                deviceBean.uuid = gwDevResp.uuid
                                // devId prefers gwId and falls back to id when gwId is null or
                                // empty.
                                deviceBean.devId = if (TextUtils.isEmpty(gwDevResp.gwId)) {
                                    gwDevResp.id
                                } else {
                                    gwDevResp.gwId
                                }
                                successDevices.add(deviceBean)
                            }
                        }
                        if (!this.errorDevices.isNullOrEmpty()) {
                            this.errorDevices.forEach { errorDects: ConfigErrorRespBean ->
                                val limitBean = TyDeviceActiveLimitBean()
                                limitBean.errorCode = errorDects.errorCode
                                limitBean.errorMsg = errorDects.errorMsg
                                limitBean.iconUrl = errorDects.iconUrl
                                limitBean.id = errorDects.id
                                limitBean.name = errorDects.name
                                limitBean.uuid = errorDects.uuid
                                errorList.add(limitBean)
                            }
                        }
                        // Called even when both lists are empty, so each non-null response
                        // produces exactly one result callback.
                        callBack.onSuccessResult(successDevices, errorList)
                    }
                }

                override fun onFailure(bizResponse: BusinessResponse?, bizResult: ConfigDevResp?, apiName: String?) {
                    // As with the token request, a null response is dropped without calling
                    // onFailure.
                    bizResponse?.run {
                        val errorCode = this.errorCode
                        val errorMsg = this.errorMsg
                        callBack.onFailure(errorCode, errorMsg)
                    }
                }

            })
        }
    }



    fun onDestory() {
        // Releases the business object's resources, but the shared instance keeps the same
        // reference afterwards.
        mTyDeviceActiveBusiness?.onDestroy()
    }

    fun removeSubDevice(devId: String) {
        // Only devices already present in the local data cache are removed; unknown ids are
        // ignored.
        val devBean = TyActivatorDeviceCoreKit.getDataInstance().getDev(devId)
        if (devBean != null) {
            val iTuyaDevice = TyActivatorDeviceCoreKit.newDeviceInstance(devId)
            iTuyaDevice?.let {
                // Both outcomes are ignored, so callers get no signal about whether removal
                // succeeded.
                it.removeDevice(object : IResultCallback {
                    override fun onError(code: String?, error: String?) {
                    }

                    override fun onSuccess() {
                    }
                })
            }
        }
    }

    fun resetDevices(tokens: MutableList<String>, devIds: MutableList<String>) {
        val list: MutableList<String> = mutableListOf()
        // One token shorter than 10 characters aborts the whole call, and slices already collected
        // are discarded.
        try {
            for (token in tokens) {
                val substring = token.substring(2, 10)
                if (TextUtils.isEmpty(substring)) {
                    continue
                }
                list.add(substring)
            }

        } catch (e: Exception) {
            return
        }

        // The reset request is sent only if at least one slice was collected; devIds are passed
        // through unchanged.
        if (list.isNotEmpty()) {
            mTyDeviceActiveBusiness?.resetDevice(list, devIds)
        }
    }
}
