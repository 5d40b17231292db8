package com.tuya.smart.activator.guide

import com.tuya.smart.activator.extra.bean.CategoryLevelOneBean
import com.tuya.smart.activator.extra.bean.CategoryLevelThirdBean
import com.tuya.smart.activator.extra.bean.CategoryLevelTwoBean
import com.tuya.smart.activator.guide.api.TyGuideDeviceService
import com.tuya.smart.activator.guide.api.bean.TyGuideInfoBean
import com.tuya.smart.activator.guide.api.callback.IResultResponse
import com.tuya.smart.activator.guide.info.GuideInfoManager
import com.tuya.smart.activator.guide.list.DeviceLevelCacheManager

/**
 * The guide service (service table): the category lists go through [DeviceLevelCacheManager], which
 * keeps them in memory and in the offline cache; the guides through [GuideInfoManager].
 */
class TyGuideDeviceServiceImpl : TyGuideDeviceService() {

    override fun getDeviceLevelThirdDetailData(bizType: Int, bizValue: String, callback: IResultResponse<CategoryLevelThirdBean>) {
        DeviceLevelCacheManager.getDeviceLevelThirdDetailData(bizType, bizValue, callback)
    }

    override fun getDeviceLevelFirstData(callback: IResultResponse<List<CategoryLevelOneBean>>) {
        DeviceLevelCacheManager.getDeviceLevelFirstData(callback)
    }

    override fun getDeviceLevelSecondData(levelCode: String, type: Int, callback: IResultResponse<List<CategoryLevelTwoBean>>) {
        DeviceLevelCacheManager.getDeviceLevelSecondData(levelCode, type, callback)
    }

    override fun cleanMemoryCache() = DeviceLevelCacheManager.cleanMemoryCache()

    override fun getCacheCableGatewayData(): CategoryLevelThirdBean? = DeviceLevelCacheManager.getCacheCableGatewayData()

    override fun getCacheWifiGatewayData(): CategoryLevelThirdBean? = DeviceLevelCacheManager.getCacheWifiGatewayData()

    override fun getCacheSecondData(levelCode: String, type: Int): List<CategoryLevelTwoBean>? =
        DeviceLevelCacheManager.getCacheSecondData(levelCode, type)

    override fun getCacheThirdDetailData(bizType: Int, bizValue: String): CategoryLevelThirdBean? =
        DeviceLevelCacheManager.getCacheThirdDetailData(bizType, bizValue)

    override fun getMemoryCacheCableGatewayData(): CategoryLevelThirdBean? = DeviceLevelCacheManager.getMemoryCacheCableGatewayData()

    override fun getMemoryCacheWifiGatewayData(): CategoryLevelThirdBean? = DeviceLevelCacheManager.getMemoryCacheWifiGatewayData()

    override fun getMemoryCacheSecondData(levelCode: String, type: Int): List<CategoryLevelTwoBean>? =
        DeviceLevelCacheManager.getMemoryCacheSecondData(levelCode, type)

    override fun getMemoryCacheThirdDetailData(bizType: Int, bizValue: String): CategoryLevelThirdBean? =
        DeviceLevelCacheManager.getMemoryCacheThirdDetailData(bizType, bizValue)

    override fun setCacheCableGatewayData(bean: CategoryLevelThirdBean?) {
        bean?.let { DeviceLevelCacheManager.setCacheCableGatewayData(it) }
    }

    override fun setCacheWifiGatewayData(bean: CategoryLevelThirdBean?) {
        bean?.let { DeviceLevelCacheManager.setCacheWifiGatewayData(it) }
    }

    override fun getGuideInfo(type: Int, callback: IResultResponse<TyGuideInfoBean>) {
        GuideInfoManager.getGuideInfo(type, callback)
    }
}
