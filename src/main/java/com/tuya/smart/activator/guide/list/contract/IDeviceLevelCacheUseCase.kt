/*
 * Extends IDeviceLevelUseCase with the same cache getters, memory-cache getters and setters that
 * IDeviceLevelCache exposes. It also inherits the loaders with nullable callbacks, plus a default
 * load and a teardown hook that IDeviceLevelCache lacks.
 */
package com.tuya.smart.activator.guide.list.contract

import com.tuya.smart.activator.extra.bean.CategoryLevelOneBean
import com.tuya.smart.activator.extra.bean.CategoryLevelThirdBean
import com.tuya.smart.activator.extra.bean.CategoryLevelTwoBean

interface IDeviceLevelCacheUseCase: IDeviceLevelUseCase {

    fun cleanMemoryCache()

    /**
     * Same signature as in IDeviceLevelCache; a change here must be mirrored there and in
     * DeviceLevelCacheManager, which forwards each call one to one.
     */
    fun getCacheCableGatewayData() : CategoryLevelThirdBean?

    fun getCacheFirstData(): List<CategoryLevelOneBean>?

    fun getCacheSecondData(levelCode: String, type: Int): List<CategoryLevelTwoBean>?

    fun getCacheThirdDetailData(bizType: Int, bizValue: String): CategoryLevelThirdBean?

    fun getCacheWifiGatewayData(): CategoryLevelThirdBean?

    /**
     * 获取电线网关(三级列表流程)的从接口缓存到内存中的数据
     */
    fun getMemoryCacheCableGatewayData(): CategoryLevelThirdBean?

    /**
     * 获取缓存在内存中的第一层级数据
     */
    fun getMemoryCacheFirstData(): List<CategoryLevelOneBean>?

    /**
     * 获取缓存在内存中第二层级的数据
     */
    fun getMemoryCacheSecondData(levelCode: String, type: Int): List<CategoryLevelTwoBean>?

    /**
     * 根据bizType及bizValue获取内存中的Wifi/网关 列表数据。
     */
    fun getMemoryCacheThirdDetailData(bizType: Int, bizValue: String): CategoryLevelThirdBean?

    /**
     * 获取Wifi设备(三级列表流程)的从接口缓存到内存中的数据
     */
    fun getMemoryCacheWifiGatewayData(): CategoryLevelThirdBean?

    /**
     * 缓存电线网关(三级列表流程)的数据到内存中
     */
    fun setCacheCableGatewayData(bean: CategoryLevelThirdBean)

    /**
     * 缓存Wi-Fi设备(三级列表流程)的数据到内存中
     */
    fun setCacheWifiGatewayData(bean: CategoryLevelThirdBean)
}
