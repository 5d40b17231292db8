/*
 * Issues three category requests through the Business base, one for each level named in the API
 * constants. Each method builds ApiParams from an API name and version, sets
 * setSessionRequire(true) and setThrowCache(true), adds its post fields, and passes the result
 * class to an async call that answers through the caller's listener.
 */
package com.tuya.smart.activator.extra

import com.tuya.smart.activator.extra.bean.CategoryLevelThirdBean
import com.tuya.smart.activator.extra.bean.CategoryLevelTwoBean
import com.tuya.smart.activator.extra.bean.CategoryResultBean
import com.tuya.smart.android.base.ApiParams
import com.tuya.smart.android.network.Business

object TyActivatorExtraBusinessKit : Business() {

    /**
     * 获取一级分类
     */
    private const val API_LEVEL_FIRST = "tuya.m.category.scheme.level.one.list"

    /**
     * 获取二级分类
     */
    private const val API_LEVEL_SECOND = "tuya.m.category.scheme.sub.list"

    /**
     * 获取三级分类的详细信息
     */
    private const val API_LEVEL_THIRD_DETAIL = "tuya.m.category.scheme.third.detail"

    /**
     * 获取一级分类
     */
    fun getDeviceLevelFirstData(listener: Business.ResultListener<CategoryResultBean>) {
        // The level-one request sends no post fields, only the API name and version.
        ApiParams(API_LEVEL_FIRST, "2.0").apply {
            setSessionRequire(true)
            setThrowCache(true)
        }.also {
            asyncRequest(it, CategoryResultBean::class.java, listener)
        }
    }

    /**
     *获取二级分类
     */
    fun getDeviceLevelSecondData(
        levelCode: String,
        type: Int,
        listener: Business.ResultListener<ArrayList<CategoryLevelTwoBean>>,
    ) {
        ApiParams(API_LEVEL_SECOND, "2.0").apply {
            setSessionRequire(true)
            setThrowCache(true)
            // The levelCode argument is sent under the key levelOneCode, so the posted field name
            // differs from the parameter name.
            putPostData("levelOneCode", levelCode)
            putPostData("type", type)
        }.also {
            // asyncArrayList is used here instead of asyncRequest because this response is parsed
            // as a list of CategoryLevelTwoBean rather than a single bean.
            asyncArrayList(it, CategoryLevelTwoBean::class.java, listener)
        }
    }

    /**
     * 获取三级分类的详细信息
     */
    fun getDeviceLevelThirdDetailData(
        bizType: Int,
        bizValue: String,
        listener: Business.ResultListener<CategoryLevelThirdBean>,
    ) {
        // This request uses API version 1.0, while the other two use 2.0.
        ApiParams(API_LEVEL_THIRD_DETAIL, "1.0").apply {
            setSessionRequire(true)
            setThrowCache(true)
            putPostData("bizValue", bizValue)
            putPostData("bizType", bizType)
        }.also {
            asyncRequest(it, CategoryLevelThirdBean::class.java, listener)
        }
    }
}
