package com.tuya.smart.activator.device.list.contract.model.interfaces

import com.tuya.smart.activator.extra.bean.CategoryLevelThirdBean
import com.tuya.smart.activator.extra.bean.CategoryLevelTwoBean

/** The device type list's data: the guide service's categories, their caches and the guide. */
interface INDeviceTypeModel {
    fun cleanMemoryCache()
    fun getCacheCableGatewayBean(): CategoryLevelThirdBean?
    fun getCacheCategoryLevel2Data(level1Code: String, type: Int): MutableList<CategoryLevelTwoBean>?
    fun getCacheThirdDetailData(bizType: Int, bizValue: String): CategoryLevelThirdBean?
    fun getCacheWifiGatewayBean(): CategoryLevelThirdBean?
    fun getMemoryCacheCableGatewayBean(): CategoryLevelThirdBean?
    fun getMemoryCacheCategoryLevel2Data(level1Code: String, type: Int): MutableList<CategoryLevelTwoBean>?
    fun getMemoryCacheThirdDetailData(bizType: Int, bizValue: String): CategoryLevelThirdBean?
    fun getMemoryCacheWifiGatewayBean(): CategoryLevelThirdBean?
    fun judgeConfigGuideSecond()
    fun requestCategoryLevel1Data()
    fun requestCategoryLevel2Data(level1Code: String, type: Int)
    fun requestCategoryLevel3DataDetail(levelThirdBean: CategoryLevelThirdBean, bizType: Int, bizValue: String)
    fun onDestroy()
}
