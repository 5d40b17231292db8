/*
 * Loads the device category tree level by level, and the activation guide info, from a
 * TyGuideDeviceService looked up on first use. Asynchronous answers go out through BaseModel's
 * resultSuccess and resultError, tagged with the MSG_ codes below. The cache getters instead
 * return stored data directly and report nothing. When no service is found, each request method
 * silently does nothing and each getter returns null.
 */
package com.tuya.smart.activator.device.list.contract.model

import android.content.Context

import com.tuya.smart.activator.device.list.contract.model.interfaces.INDeviceTypeModel
import com.tuya.smart.activator.extra.bean.CategoryLevelOneBean
import com.tuya.smart.activator.extra.bean.CategoryLevelThirdBean
import com.tuya.smart.activator.extra.bean.CategoryLevelTwoBean
import com.tuya.smart.activator.guide.api.TyGuideDeviceService
import com.tuya.smart.activator.guide.api.bean.TyGuideInfoBean
import com.tuya.smart.activator.guide.api.callback.IResultResponse
import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.android.mvp.model.BaseModel
import com.tuya.smart.api.MicroContext

class NDeviceTypeModel(ctx: Context, handler: SafeHandler) : BaseModel(ctx, handler),INDeviceTypeModel {

    companion object {
        /**
         * Error code for a service reply that succeeds but carries null data, so listeners can
         * tell it apart from a code sent by the service itself.
         */
        private const val WHAT_API_DATA_NULL = "data_empty"
        /**
         * One failure code is shared by all four requests, so the code alone does not say which
         * request failed.
         */
        const val MSG_QUERY_CATEGORY_FAIL = 1011111
        const val MSG_QUERY_LEVEL_1_CATEGORY_SUCC = 1021111
        const val MSG_QUERY_LEVEL_2_CATEGORY_SUCC = 1041111
        const val MSG_QUERY_LEVEL_3_DETAIL_SUCC = 1061111
        const val MSG_JUDEGE_SHOW_GUIDE_SUCC = 1081111

    }

    /**
     * Found once on first access; if the lookup yields null, lazy keeps that null and all
     * delegating methods below become no-ops.
     */
    private val tyGuideDeviceServiceImpl: TyGuideDeviceService? by lazy {
        MicroContext.getServiceManager().findServiceByInterface<TyGuideDeviceService>(TyGuideDeviceService::class.java.name)
    }


    override fun cleanMemoryCache() {
        tyGuideDeviceServiceImpl?.cleanMemoryCache()
    }

    /**
     * The cache getters only pass through what the service holds; null may mean either nothing
     * cached or no service.
     */
    override fun getCacheCableGatewayBean(): CategoryLevelThirdBean? {
        return tyGuideDeviceServiceImpl?.cacheCableGatewayData
    }

    override fun getCacheCategoryLevel2Data(level1Code: String, type: Int) : MutableList<CategoryLevelTwoBean>?{
        return tyGuideDeviceServiceImpl?.getCacheSecondData(level1Code, type)
    }

    override fun getCacheThirdDetailData(bizType: Int, bizValue: String): CategoryLevelThirdBean? {
        return tyGuideDeviceServiceImpl?.getCacheThirdDetailData(bizType, bizValue)
    }

    override fun getCacheWifiGatewayBean(): CategoryLevelThirdBean? {
        return tyGuideDeviceServiceImpl?.cacheWifiGatewayData
    }

    override fun getMemoryCacheCableGatewayBean(): CategoryLevelThirdBean? {
        return tyGuideDeviceServiceImpl?.memoryCacheCableGatewayData
    }

    override fun getMemoryCacheCategoryLevel2Data(level1Code: String, type: Int) : MutableList<CategoryLevelTwoBean>?{
        return tyGuideDeviceServiceImpl?.getMemoryCacheSecondData(level1Code, type)
    }

    override fun getMemoryCacheThirdDetailData(bizType: Int, bizValue: String): CategoryLevelThirdBean? {
        return tyGuideDeviceServiceImpl?.getMemoryCacheThirdDetailData(bizType,bizValue)
    }

    override fun getMemoryCacheWifiGatewayBean(): CategoryLevelThirdBean? {
        return tyGuideDeviceServiceImpl?.memoryCacheWifiGatewayData
    }

    override fun judgeConfigGuideSecond() {
        tyGuideDeviceServiceImpl?.getGuideInfo(1, object :
            IResultResponse<TyGuideInfoBean?> {
            override fun onSuccess(result: TyGuideInfoBean?) {
                // A result is reported only when it is non-null and has at least one lead entry. A
                // null or empty result sends neither success nor error, so a caller must not wait
                // for a reply.
                if (result != null && result.activatorLeadList.size > 0) {
                    resultSuccess(MSG_JUDEGE_SHOW_GUIDE_SUCC, result)

                }
            }

            override fun onError(errorMessage: String, errorCode: String) {
                // Guide failures reuse the category failure code.
                resultError(MSG_QUERY_CATEGORY_FAIL, errorCode, errorMessage)
            }
        })
    }

    override fun requestCategoryLevel1Data() {
        tyGuideDeviceServiceImpl?.getDeviceLevelFirstData(object : IResultResponse<List<CategoryLevelOneBean>?> {
            override fun onSuccess(result: List<CategoryLevelOneBean>?) {
                if (result != null) {
                    resultSuccess(MSG_QUERY_LEVEL_1_CATEGORY_SUCC, result)
                } else {
                    // Only null data turns into an error; an empty list is still reported as a
                    // success.
                    resultError(MSG_QUERY_CATEGORY_FAIL, WHAT_API_DATA_NULL, "data is null")
                }
            }

            override fun onError(errorMessage: String, errorCode: String) {
                resultError(MSG_QUERY_CATEGORY_FAIL, errorCode, errorMessage)
            }
        })
    }

    override fun requestCategoryLevel2Data(level1Code: String, type: Int) {
        tyGuideDeviceServiceImpl?.getDeviceLevelSecondData(level1Code, type, object : IResultResponse<List<CategoryLevelTwoBean>?> {
            override fun onSuccess(result: List<CategoryLevelTwoBean>?) {
                if (result != null) {
                    resultSuccess(MSG_QUERY_LEVEL_2_CATEGORY_SUCC, result)
                } else {
                    // Same null handling as level 1; level1Code and type only select the data on
                    // the service side.
                    resultError(MSG_QUERY_CATEGORY_FAIL, WHAT_API_DATA_NULL, "data is null")
                }
            }

            override fun onError(errorMessage: String, errorCode: String) {
                resultError(MSG_QUERY_CATEGORY_FAIL, errorCode, errorMessage)
            }
        })
    }

    override fun requestCategoryLevel3DataDetail(levelThirdBean: CategoryLevelThirdBean, bizType: Int, bizValue: String) {
        // levelThirdBean is not sent to the service; only bizType and bizValue choose which detail
        // is fetched.
        tyGuideDeviceServiceImpl?.getDeviceLevelThirdDetailData(bizType, bizValue, object : IResultResponse<CategoryLevelThirdBean?> {
            override fun onSuccess(result: CategoryLevelThirdBean?) {
                if (result != null) {
                    // Copies just display, isEnableLead and linkModes from the fetched detail into
                    // the caller's bean, in place, then reports that same bean. All other fields
                    // keep the caller's values, and the caller's reference sees the change even
                    // before the message is handled.
                    levelThirdBean.display = result.display
                    levelThirdBean.isEnableLead = result.isEnableLead
                    levelThirdBean.linkModes = result.linkModes
                    resultSuccess(MSG_QUERY_LEVEL_3_DETAIL_SUCC, levelThirdBean)
                } else {
                    resultError(MSG_QUERY_CATEGORY_FAIL, WHAT_API_DATA_NULL, "data is null")
                }
            }

            override fun onError(errorMessage: String, errorCode: String) {
                resultError(MSG_QUERY_CATEGORY_FAIL, errorCode, errorMessage)
            }
        })
    }

    /**
     * Nothing is released here; the lazily found service and any pending callbacks are left as
     * they are.
     */
    override fun onDestroy() {
    }

}
