/*
 * Fetches guide information by numeric type or by pid through a business object that this use case
 * owns. It turns that object's Business listener into the caller's IResultResponse. Both methods
 * work the same way: a failure becomes onError with a message and a code, and a success hands the
 * bean straight on. onDestory passes teardown to the business object.
 */
package com.tuya.smart.activator.guide.info.usecase

import com.tuya.smart.activator.guide.api.bean.TyGuideInfoBean
import com.tuya.smart.activator.guide.api.bean.TyPidGuideInfoBean
import com.tuya.smart.activator.guide.api.callback.IResultResponse
import com.tuya.smart.activator.guide.info.contract.IGuideInfoUseCase
import com.tuya.smart.activator.guide.model.business.ActivatorGuideBusiness
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse

class GuideInfoUseCase : IGuideInfoUseCase {
    private val activatorGuideBusiness = ActivatorGuideBusiness()

    override fun getGuideInfo(
        type: Int,
        callback: IResultResponse<TyGuideInfoBean>
    ) {
        activatorGuideBusiness.getGuideInfo(type, object : Business.ResultListener<TyGuideInfoBean> {
            override fun onFailure(
                bizResponse: BusinessResponse?,
                bizResult: TyGuideInfoBean?,
                apiName: String?
            ) {
                // A missing response still produces an error callback, with empty strings for both
                // message and code, so the caller is answered even then.
                callback.onError(bizResponse?.errorMsg ?: "", bizResponse?.errorCode ?: "")
            }

            override fun onSuccess(
                bizResponse: BusinessResponse?,
                bizResult: TyGuideInfoBean?,
                apiName: String?
            ) {
                // The bean is forwarded even when null, so onSuccess must accept a null value;
                // CategorySearchManager drops null results instead.
                callback.onSuccess(bizResult)
            }
        })
    }

    override fun getGuideInfoByPid(
        pid: String,
        callback: IResultResponse<TyPidGuideInfoBean>
    ) {
        activatorGuideBusiness.getGuideInfoByPid(pid,  object : Business.ResultListener<TyPidGuideInfoBean> {
            override fun onFailure(
                bizResponse: BusinessResponse?,
                bizResult: TyPidGuideInfoBean?,
                apiName: String?
            ) {
                // Same fallback as in getGuideInfo: a null response still yields onError with
                // empty strings for both message and code.
                callback.onError(bizResponse?.errorMsg ?: "", bizResponse?.errorCode ?: "")
            }

            override fun onSuccess(
                bizResponse: BusinessResponse?,
                bizResult: TyPidGuideInfoBean?,
                apiName: String?
            ) {
                callback.onSuccess(bizResult)
            }
        })
    }

    override fun onDestory() {
        activatorGuideBusiness?.onDestroy()
    }

}
