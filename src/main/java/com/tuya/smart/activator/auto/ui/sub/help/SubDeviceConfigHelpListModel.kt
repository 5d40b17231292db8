/*
 * Fetches categories for a product id through ConfigBusiness and caches them, then reports the
 * outcome with the base model's result codes. The presenter receives these on the shared handler.
 * On success the cache is replaced whole and getList returns it; on failure the cache is left
 * untouched and the error code and message are passed on.
 */
package com.tuya.smart.activator.auto.ui.sub.help

import android.content.Context

import com.tuya.smart.activator.auto.ui.sub.ConfigBusiness
import com.tuya.smart.activator.extra.bean.CategoryLevelThirdBean
import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.android.mvp.model.BaseModel
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse

class SubDeviceConfigHelpListModel(ctx: Context, handler: SafeHandler) : BaseModel(ctx, handler), Contract.Model {

    /**
     * These codes become the handler's message what values, and the presenter switches on the same
     * constants.
     */
    companion object {
        const val GET_LIST_SUCCESS = 0
        const val GET_LIST_FAILED = 1
    }

    private val mList = ArrayList<CategoryLevelThirdBean>()
    /**
     * Created on first use, so if no query ran, onDestroy creates it only to release it.
     */
    private val mBusiness by lazy { ConfigBusiness() }

    override fun onDestroy() {
        mBusiness.onDestroy()
    }

    override fun queryList(gwPid: String) {
        mBusiness.requestCategoryLevel1ByGwPid(gwPid, object : Business.ResultListener<ArrayList<CategoryLevelThirdBean>> {
            override fun onFailure(businessResponse: BusinessResponse?, maps: ArrayList<CategoryLevelThirdBean>?, s: String?) {
                resultError(GET_LIST_FAILED, businessResponse?.errorCode, businessResponse?.errorMsg)
            }

            override fun onSuccess(businessResponse: BusinessResponse?, categoryLevelThirdBeans: ArrayList<CategoryLevelThirdBean>, s: String?) {
                // Clearing first makes each successful query replace earlier results instead of
                // appending to them.
                mList.clear()
                mList.addAll(categoryLevelThirdBeans)
                resultSuccess(GET_LIST_SUCCESS, null)
            }

        })
    }

    /**
     * Returns the cached list itself, so a later successful query changes what earlier callers
     * hold.
     */
    override fun getList() = mList
}
