/*
 * Passes keyword searches and the multi-language support check to CategorySearchManager and
 * reports the outcomes to the view given at construction. A failed search triggers
 * onGetDevicesFailure, and the support check hands its result straight to the view's
 * isSupportSearch.
 */
package com.tuya.smart.activator.device.list.search.presenter

import com.tuya.smart.activator.device.list.search.view.ISearchDevicesView
import com.tuya.smart.activator.guide.api.bean.TyPageSearchBean
import com.tuya.smart.activator.guide.api.callback.IResultResponse
import com.tuya.smart.activator.guide.categorysearch.CategorySearchManager

class NSearchDevicesPresenter(val mSearchDevicesView: ISearchDevicesView) :
    DeviceChoosePresenter() {
    /**
     * Paging values go to the search unchanged, so the caller decides page numbering and size.
     */
    fun getDevicesByKeyword(keyword: String, pageNo: Int, pageSize: Int) {
        CategorySearchManager.search(keyword, pageNo, pageSize, object : IResultResponse<TyPageSearchBean> {
            // Only the fact of failure reaches the view, because errorMessage and errorCode are
            // not passed on.
            override fun onError(errorMessage: String, errorCode: String) {
                mSearchDevicesView.onGetDevicesFailure()
            }

            override fun onSuccess(result: TyPageSearchBean) {
            }
        })
    }

    fun isSupportSearch() {
        CategorySearchManager.isSupportMultiLang {
            mSearchDevicesView.isSupportSearch(it)
        }

    }

}
