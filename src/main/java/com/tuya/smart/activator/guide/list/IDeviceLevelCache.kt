/*
 * Declares the cache-facing API for a three-level device category list. Synchronous getters return
 * a value or null, callback-based loaders fetch the levels, and two setters store the Wi-Fi and
 * cable gateway third-level beans. DeviceLevelCacheManager implements it by forwarding each method
 * to its use case.
 */
package com.tuya.smart.activator.guide.list

import com.tuya.smart.activator.extra.bean.CategoryLevelOneBean
import com.tuya.smart.activator.extra.bean.CategoryLevelThirdBean
import com.tuya.smart.activator.extra.bean.CategoryLevelTwoBean
import com.tuya.smart.activator.guide.api.callback.IResultResponse

/**
 * Loader callbacks here are non-null, whereas IDeviceLevelUseCase declares them nullable, so an
 * implementation can hand them to a use case without checks.
 */
interface IDeviceLevelCache {

    fun cleanMemoryCache()

    /**
     * These getCache methods return at once with a nullable value and take no callback, unlike the
     * getDeviceLevel loaders. The second and third level lookups take the same key arguments as
     * the matching loaders: levelCode with type, or bizType with bizValue.
     */
    fun getCacheCableGatewayData() : CategoryLevelThirdBean?
    fun getCacheFirstData(): List<CategoryLevelOneBean>?
    fun getCacheSecondData(levelCode: String, type: Int): List<CategoryLevelTwoBean>?
    fun getCacheThirdDetailData(bizType: Int, bizValue: String): CategoryLevelThirdBean?
    fun getCacheWifiGatewayData(): CategoryLevelThirdBean?

    //region 获取列表数据
    /**
     * 获取列表的第一层级数据
     */
    fun getDeviceLevelFirstData(callback: IResultResponse<List<CategoryLevelOneBean>>)

    /**
     * 获取词典二级联动数据
     */
    fun getDeviceLevelSecondData(levelCode: String, type: Int, callback: IResultResponse<List<CategoryLevelTwoBean>>)

    /**
     * 根据bizType及bizValue获取Wifi/网关 列表数据。
     *
     * @param bizType  因为目前缓存中有wifi设备和网关设备的配网流程。为了区分他们就会传入一个bizType
     * @param bizValue 如果是网关的情况，需要传入上一个页面的一级列表选择的categoryCode。以此来区分是那个网关的配网流程。
     * @param callback callback回调
     */
    fun getDeviceLevelThirdDetailData(
        bizType: Int,
        bizValue: String,
        callback: IResultResponse<CategoryLevelThirdBean>
    )

    //endregion
    //region 获取列表的内存缓存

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
    //endregion
    //region 设置和获取缓存

    /**
     * 缓存电线网关(三级列表流程)的数据到内存中
     */
    fun setCacheCableGatewayData(bean: CategoryLevelThirdBean)

    /**
     * 缓存Wi-Fi设备(三级列表流程)的数据到内存中
     */
    fun setCacheWifiGatewayData(bean: CategoryLevelThirdBean)

}
