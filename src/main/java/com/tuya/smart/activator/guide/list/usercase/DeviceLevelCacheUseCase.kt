/*
 * Serves a three-level device category tree and two gateway entries from an in-memory cache, then
 * a file cache kept through CacheUtils, then the network through DeviceLevelUseCase. The public
 * getDeviceLevel*Data methods answer from memory when they can and otherwise call a private
 * fetcher. On success the fetcher writes both memory and file; on error it falls back to the file
 * cache before reporting failure. getCache* methods read memory, then file, without any request;
 * getMemoryCache* read memory only; cleanMemoryCache empties memory but leaves the files in place.
 */
package com.tuya.smart.activator.guide.list.usercase

import com.tuya.smart.activator.extra.bean.CategoryLevelOneBean
import com.tuya.smart.activator.extra.bean.CategoryLevelThirdBean
import com.tuya.smart.activator.extra.bean.CategoryLevelTwoBean
import com.tuya.smart.activator.extra.bean.CategoryResultBean
import com.tuya.smart.activator.guide.api.callback.IResultResponse
import com.tuya.smart.activator.guide.list.contract.IDeviceLevelCacheUseCase
import com.tuya.smart.activator.guide.utils.CacheUtils

class DeviceLevelCacheUseCase: IDeviceLevelCacheUseCase {

    companion object {

        private const val CATEGORY_LEVEL_1 = "category_level_1"

        /**
         * Ends with an underscore because the level-one code is appended to form each file key, so
         * level-one code "A" is stored under this prefix plus "A".
         */
        private const val CATEGORY_LEVEL_2 = "category_level_2_"

        /**
         * The key appended here is bizValue followed by bizType, the same key used for
         * categoryMap.
         */
        private const val CATEGORY_LEVEL_3 = "category_level_3_"

        private const val WIFI_GATEWAY_TYPE_DATA = "wifi_gateway_type"

        private const val CABLE_GATEWAY_TYPE_DATA = "cable_gateway_type"

        /**
         * A gateway from the default list whose first link mode equals this value is stored as the
         * cable gateway; every other entry is stored as the wifi gateway.
         */
        private const val CONFIG_LINK_MODE_WN = 8
    }

    //一级分类数据
    private var level1List = ArrayList<CategoryLevelOneBean>()

    //二级分类数据
    private var level2Map = HashMap<String, List<CategoryLevelTwoBean>>()

    //三级分类数据
    private var categoryMap = HashMap<String, CategoryLevelThirdBean>()

    //线关联网关数据
    private var cableGateway: CategoryLevelThirdBean? = null

    //wifi关联网关数据
    private var wifiGateway: CategoryLevelThirdBean? = null

    /**
     * Every network request and onDestory go through this single instance, created on first use.
     */
    private val deviceLevelUseCase by lazy { DeviceLevelUseCase() }

    /**
     * 获取一级分类数据
     */
    private fun getDeviceLevelFirstDatas(callback: IResultResponse<List<CategoryLevelOneBean>>) {
        // Level-one data comes from the combined default-data request, which also carries default
        // level-two data and the gateway list.
        deviceLevelUseCase.getDeviceLevelDefaultData(object : IResultResponse<CategoryResultBean>{
            override fun onError(errorMessage: String, errorCode: String) {
                // 首先获取缓存数据
                val cacheList = CacheUtils.parseCacheArrayData(CATEGORY_LEVEL_1, CategoryLevelOneBean::class.java)
                // A null result means no file cache exists, so the server's message and code are
                // passed on unchanged.
                if (cacheList == null){
                    callback.onError(errorMessage, errorCode)
                } else {
                    level1List.clear()
                    // The file data becomes the in-memory list, so the next
                    // getDeviceLevelFirstData call is answered without a request.
                    this@DeviceLevelCacheUseCase.level1List = cacheList as? ArrayList ?: ArrayList()
                    callback.onSuccess(level1List)
                }
            }

            override fun onSuccess(result: CategoryResultBean?) {
                // All three parts must be present; if any is missing, nothing is cached, and the
                // caller gets an error with an empty code.
                if (result?.level1List == null || result.defaultLevel2List == null || result.defaultWglist == null) {
                    callback.onError("data is null", "")
                    return
                }
                level1List.clear()
                level1List.addAll(result.level1List!!)
                CacheUtils.setCacheData(level1List, CATEGORY_LEVEL_1)
                // 取第一个子item的二级分类数据
                if (level1List.isNotEmpty()) {
                    val firstCategory = level1List[0]
                    // Only the first level-one code gets level-two data from this response; with
                    // codes [A, B], level2Map gains key A, and B is fetched when requested.
                    level2Map[firstCategory.level1Code] = result.defaultLevel2List!!
                    CacheUtils.setCacheData(result.defaultLevel2List!!, CATEGORY_LEVEL_2 + firstCategory.level1Code)
                }
                // 设置网关缓存数据
                val wgList = result.defaultWglist
                if (wgList != null) {
                    // Each entry overwrites its slot, so the last matching entry in list order
                    // wins; an entry with a null or empty linkModes list counts as wifi.
                    for (level3 in wgList) {
                        val linkMode = level3.linkModes
                        if (!linkMode.isNullOrEmpty() && (linkMode[0].linkMode == CONFIG_LINK_MODE_WN)) {
                            cableGateway = level3
                        } else {
                            wifiGateway = level3
                        }
                    }
                }
                // A slot with no match in this response keeps any value set earlier and writes it
                // to file again.
                cableGateway?.let { CacheUtils.setCacheData(it, CABLE_GATEWAY_TYPE_DATA) }
                wifiGateway?.let { CacheUtils.setCacheData(it, WIFI_GATEWAY_TYPE_DATA) }
                callback.onSuccess(level1List)
            }

        })
    }

    /**
     * 获取二级分类数据
     */
    private fun getDeviceLevelSecondDatas(levelCode: String, type: Int, callback: IResultResponse<List<CategoryLevelTwoBean>>) {
        deviceLevelUseCase.getDeviceLevelSecondData(levelCode, type, object : IResultResponse<List<CategoryLevelTwoBean>>{
            override fun onSuccess(level2List: List<CategoryLevelTwoBean>?) {
                // An empty list is rejected like null, so nothing is cached for this code and the
                // next call requests again.
                if (level2List.isNullOrEmpty()) {
                    callback.onError("data is null", "")
                    return
                }
                //二级分类请求成功后，设置二级分类缓存数据
                level2Map[levelCode] = level2List
                CacheUtils.setCacheData(level2List, CATEGORY_LEVEL_2 + levelCode)
                callback.onSuccess(level2List)
            }

            override fun onError(errorMessage: String, errorCode: String) {
                // 首先获取缓存数据
                val cacheList = CacheUtils.parseCacheArrayData(CATEGORY_LEVEL_2 + levelCode, CategoryLevelTwoBean::class.java)
                if (cacheList == null){
                    callback.onError(errorMessage, errorCode)
                } else {
                    // The file data is also put into memory, so later calls for this code skip the
                    // network.
                    level2Map[levelCode] = cacheList
                    callback.onSuccess(cacheList)
                }
            }

        })
    }

    /**
     * 获取三级分类数据
     */
    private fun getDeviceLevelThirdDetailDatas(bizType: Int, bizValue: String, callback: IResultResponse<CategoryLevelThirdBean>) {
        deviceLevelUseCase.getDeviceLevelThirdDetailData(bizType, bizValue, object : IResultResponse<CategoryLevelThirdBean>{
            override fun onSuccess(result: CategoryLevelThirdBean?) {
                if (result == null) {
                    callback.onError("data is null", "")
                    return
                }
                // The key joins bizValue and bizType as text; bizValue "abc" with bizType 2 gives
                // "abc2".
                val key = bizValue + bizType
                //三级分类请求成功后,设置三级分类缓冲数据
                categoryMap[key] = result
                CacheUtils.setCacheData(result, CATEGORY_LEVEL_3 + key)
                callback.onSuccess(result)
            }

            override fun onError(errorMessage: String, errorCode: String) {
                // 首先获取缓存数据
                val key = bizValue + bizType
                val cacheBean = CacheUtils.parseCacheData(CATEGORY_LEVEL_3 + key, CategoryLevelThirdBean::class.java)
                if (cacheBean == null){
                    callback.onError(errorMessage, errorCode)
                } else {
                    categoryMap[key] = cacheBean
                    callback.onSuccess(cacheBean)
                }
            }

        })
    }

    // ******************************************具体方法实现**********************************************

    /**
     * 清除内存中的缓存数据（缓存文件不清除）
     */
    override fun cleanMemoryCache() {
        // The files stay on disk, so the getCache* methods still return file data after this call.
        level1List.clear()
        level2Map.clear()
        categoryMap.clear()
        cableGateway = null
        wifiGateway = null
    }


    /**
     * 获取线缆关联网关缓存数据
     */
    override fun getCacheCableGatewayData(): CategoryLevelThirdBean? {
        // The file copy is loaded once and kept in memory, so later calls skip the file read.
        if (cableGateway == null) {
            cableGateway = CacheUtils.parseCacheData(CABLE_GATEWAY_TYPE_DATA, CategoryLevelThirdBean::class.java)
        }
        return cableGateway
    }


    /**
     * 获取第一层数据（优先读取内存缓存，没有的话才走缓存文件）
     */
    override fun getCacheFirstData(): List<CategoryLevelOneBean>? {
        // An empty in-memory list counts as no data, so the file cache is read instead.
        if (level1List.isNotEmpty()) {
            return level1List
        }
        // Returns null when there is no file cache for level one.
        return CacheUtils.parseCacheArrayData(CATEGORY_LEVEL_1, CategoryLevelOneBean::class.java)
    }

    /**
     * 获取第二层数据（优先读取内存缓存，没有的话才走缓存文件）
     */
    override fun getCacheSecondData(levelCode: String, type: Int): List<CategoryLevelTwoBean>? {
        val beanList = level2Map[levelCode]
        // A stored empty list is treated as a miss, the same as getDeviceLevelSecondData does.
        if (!beanList.isNullOrEmpty()) {
            return beanList
        }
        return CacheUtils.parseCacheArrayData(CATEGORY_LEVEL_2 + levelCode, CategoryLevelTwoBean::class.java)
    }

    /**
     * 获取第三层数据（优先读取内存缓存，没有的话才走缓存文件）
     */
    override fun getCacheThirdDetailData(bizType: Int, bizValue: String): CategoryLevelThirdBean? {
        val key = bizValue + bizType
        val categoryBean = categoryMap[key]
        if (categoryBean != null) {
            return categoryBean
        }
        return CacheUtils.parseCacheData(CATEGORY_LEVEL_3 + key, CategoryLevelThirdBean::class.java)
    }

    /**
     * 获取WiFi关联网关缓存数据
     */
    override fun getCacheWifiGatewayData(): CategoryLevelThirdBean? {
        if (wifiGateway == null) {
            wifiGateway = CacheUtils.parseCacheData(WIFI_GATEWAY_TYPE_DATA, CategoryLevelThirdBean::class.java)
        }
        return wifiGateway
    }

    /**
     * 获取设备分类类目(一二三级)默认数据
     */
    override fun getDeviceLevelDefaultData(callback: IResultResponse<CategoryResultBean>?) {
        // Passes through to the network without touching either cache.
        deviceLevelUseCase.getDeviceLevelDefaultData(callback)
    }

    /**
     * 获取第一层数据
     * @param callback IResultResponse
     */
    override fun getDeviceLevelFirstData(callback: IResultResponse<List<CategoryLevelOneBean>>?) {
        // With no callback, nothing happens and no request is sent.
        callback ?: return
        // Any non-empty in-memory list is returned as is, even if the server data has changed
        // since.
        if (level1List.isNotEmpty()) {
            //成功返回缓存数据
            callback.onSuccess(level1List)
            return
        }
        //没有缓存数据走请求流程
        getDeviceLevelFirstDatas(callback)
    }

    /**
     * 获取第二层数据
     * @param levelCode String
     * @param callback IResultResponse
     */
    override fun getDeviceLevelSecondData(levelCode: String, type: Int, callback: IResultResponse<List<CategoryLevelTwoBean>>?) {
        callback ?: return
        val beanList = level2Map[levelCode]
        // A null or empty entry sends the call to the network, with file fallback on error.
        if (!beanList.isNullOrEmpty()) {
            callback.onSuccess(beanList)
            return
        }
        getDeviceLevelSecondDatas(levelCode, type, callback)
    }

    /**
     * 获取第三层数据
     * @param bizType Int
     * @param bizValue String
     * @param callback IResultResponse
     */
    override fun getDeviceLevelThirdDetailData(bizType: Int, bizValue: String, callback: IResultResponse<CategoryLevelThirdBean>?) {
        callback ?: return
        val key = bizValue + bizType
        val categoryBean = categoryMap[key]
        // A memory hit answers at once; otherwise the network is tried and the file cache is used
        // on error.
        if (categoryBean != null) {
            callback.onSuccess(categoryBean)
            return
        }
        getDeviceLevelThirdDetailDatas(bizType, bizValue, callback)
    }

    /**
     * 获取线缆关联网关内存缓存数据
     */
    override fun getMemoryCacheCableGatewayData(): CategoryLevelThirdBean? {
        return cableGateway
    }

    /**
     * 获取第一层内存缓存数据
     */
    override fun getMemoryCacheFirstData(): List<CategoryLevelOneBean>? {
        // Returns the live field, which may be empty but is never null.
        return level1List
    }

    /**
     * 获取第二层内存缓存数据
     */
    override fun getMemoryCacheSecondData(levelCode: String, type: Int): List<CategoryLevelTwoBean>? {
        return level2Map[levelCode]
    }

    /**
     * 获取第三层内存缓存数据
     */
    override fun getMemoryCacheThirdDetailData(bizType: Int, bizValue: String): CategoryLevelThirdBean? {
        val key = bizValue + bizType
        return categoryMap[key]
    }

    /**
     * 获取WiFi关联网关内存缓存数据
     */
    override fun getMemoryCacheWifiGatewayData(): CategoryLevelThirdBean? {
        return wifiGateway
    }

    /**
     * 销毁请求
     */
    override fun onDestory() {
        // Only forwards to the wrapped use case; neither cache is cleared.
        deviceLevelUseCase.onDestory()
    }

    /**
     * 设置线缆关联网关缓存数据
     */
    override fun setCacheCableGatewayData(bean: CategoryLevelThirdBean) {
        // Memory is updated first, then the same bean is written under the cable key, so
        // getCacheCableGatewayData returns it even after cleanMemoryCache.
        cableGateway = bean
        CacheUtils.setCacheData(bean, CABLE_GATEWAY_TYPE_DATA)
    }

    /**
     * 设置WiFi关联网关缓存数据
     */
    override fun setCacheWifiGatewayData(bean: CategoryLevelThirdBean) {
        // Same as the cable setter, but stored in the wifi slot and file key.
        wifiGateway = bean
        CacheUtils.setCacheData(bean, WIFI_GATEWAY_TYPE_DATA)
    }


}
