/*
 * Exposes product search and a multi-language check as a singleton over one shared
 * ActivatorGuideBusiness. It turns that object's Business listener callbacks into the plain
 * callbacks the caller passes in. Because every caller goes through the same instance, onDestory
 * tears down the business object for all of them.
 */
package com.tuya.smart.activator.guide.categorysearch

import com.tuya.smart.activator.guide.api.bean.TyPageSearchBean
import com.tuya.smart.activator.guide.api.callback.IResultResponse
import com.tuya.smart.activator.guide.model.business.ActivatorGuideBusiness
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse

object CategorySearchManager : ICategorySearch {

    private val activatorGuideBusiness: ActivatorGuideBusiness =
        ActivatorGuideBusiness()

    override fun isSupportMultiLang(supportCall: (Boolean) -> Unit) {
        activatorGuideBusiness.isPidSearchSupportMultiLang(object : Business.ResultListener<Boolean> {
            override fun onFailure(
                businessResponse: BusinessResponse?,
                result: Boolean?,
                apiName: String?
            ) {
                // A failure is reported as unsupported rather than as an error.
                supportCall.invoke(false)
            }

            override fun onSuccess(
                businessResponse: BusinessResponse?,
                result: Boolean?,
                apiName: String?
            ) {
                // A null result on success is also treated as unsupported, so each listener
                // callback leads to exactly one supportCall with a plain Boolean.
                result?.let {
                    supportCall.invoke(it)
                } ?: supportCall.invoke(false)
            }

        })
    }

    override fun onDestory() {
        activatorGuideBusiness?.onDestroy()
    }

    override fun search(
        searchKey: String,
        pageNum: Int,
        pageSize: Int,
        resultCall: IResultResponse<TyPageSearchBean>
    ) {
        activatorGuideBusiness.getDeviceByPidSearch(searchKey, pageNum, pageSize, object: Business.ResultListener<TyPageSearchBean> {
            override fun onFailure(
                businessResponse: BusinessResponse?,
                result: TyPageSearchBean?,
                apiName: String?
            ) {
                // The error is forwarded only when a response object is present; with a null
                // response, resultCall receives no callback.
                businessResponse?.let {
                    resultCall.onError(it.errorMsg, it.errorCode)
                }
            }

            override fun onSuccess(
                businessResponse: BusinessResponse?,
                result: TyPageSearchBean?,
                apiName: String?
            ) {
                // A null page bean on success likewise produces no callback, unlike
                // GuideInfoUseCase, which passes nulls through.
                result?.let {
                    resultCall.onSuccess(it)
                }
            }
        })
    }
}
