/*
 * Holds process-wide mutable state for one device activation flow: Wi-Fi credentials and their
 * callback, the gateway, the target category, guide info and retry flags. Screens write these
 * fields and later read or reset them. finishCurrentWifiOperate hands the cached SSID and password
 * to the callback and then clears all three. trackData builds tracking parameters from the target
 * category and a config mode, uploads them, and keeps the map in trackMap until clearCache.
 * Because this is a singleton, values persist across screens until they are reset.
 */
package com.tuya.smart.activator.ui.kit.constant

import android.text.TextUtils

import com.tuya.smart.activator.config.api.ITyWifiOperateCallback
import com.tuya.smart.activator.extra.bean.CategoryLevelThirdBean
import com.tuya.smart.activator.guide.api.bean.TyPidGuideInfoBean
import com.tuya.smart.activator.guide.api.constant.ConfigModeEnum
import com.tuya.smart.activator.ui.kit.R
import com.tuya.smart.activator.ui.kit.TuyaDataTrackManager
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.sdk.TuyaSdk
import com.tuya.smart.tuyapackconfig.PackConfig

import java.util.HashMap

/**
 * Description: 上下文类
 */
object ActivatorContext {

    /**
     * 当前wifi操作回调
     */
    var currentWifiOperateCallback: ITyWifiOperateCallback? =  null

    /**
     * 当前wifi-ssid
     */
    var currentSsid:String? = null

    /**
     * 当前wifi-password
     */
    var currentPass:String? = null

    /**
     * 当前网关id
     */
    var currentGatewayId:String? = null

    /**
     * 入口来自扫描气泡
     */
    var isFromBleWifiScanPop = false

    /**
     * 当前ez失败次数
     */
    var ezConfigFailureCount = 0

    /**
     * 当前激活品类
     */
    var targetActivatorCategory: CategoryLevelThirdBean? = null


    /**
     * 只支持ez 或 ap 模式
     */
    var justSupportEzOrApMode = false


    /**
     * 产品引导信息
     */
    var guideInfoBean: TyPidGuideInfoBean? = null


    /**
     * Holds the last map uploaded by trackData. It stays null until a non-empty map is built, and
     * clearCache sets it back to null.
     */
    var trackMap : Map<String,Any>? = null

    fun clearCache(){
        trackMap = null
    }

    /**
     * 是否为wifi重试
     */
    var isWifiRetry = false


    fun clearWifiOperateCallback(){
        currentWifiOperateCallback = null
    }


    /**
     * 回调wifi信息后清空callback和缓存的wifi信息
     */
    fun finishCurrentWifiOperate(){
        currentWifiOperateCallback?.apply {
            L.d("yyq","$currentSsid")
            wifiInfo(currentSsid,currentPass)
        }
        // The credentials are cleared even when no callback was set, so they do not carry into the
        // next flow.
        this.currentWifiOperateCallback = null
        this.currentSsid = null
        this.currentPass = null
    }
    fun trackData(configMode: ConfigModeEnum?){
        // A null mode maps to 0, which the Int overload treats as having no link mode.
        trackData(configMode?.type?:0)
    }
    fun trackData(configModeType: Int){
        // Nothing is tracked or stored when no target category is set.
        this.targetActivatorCategory?.let {
            val hashMap = HashMap<String, Any>()
            if (!TextUtils.isEmpty(it.category)){
                hashMap["category"] = it.category
            }
            // Zero means no mode, so linkmode is left out. With mode 0, only the category is sent.
            if (configModeType != 0){
                hashMap["linkmode"] = configModeType
            }
            // An empty map is neither uploaded nor stored, so trackMap keeps its previous value in
            // that case.
            if (!hashMap.isEmpty()){
                TuyaDataTrackManager.uploadTrackData(hashMap)
                L.d("autoTrackData",hashMap.toString())
                trackMap = hashMap
            }
        }
    }


    /**
     * Bluetooth counts as supported if either the mesh flag or the plain BLE flag is on. Each pack
     * config lookup takes the app's boolean resource of the same name as its default.
     */
    fun isSupportBluetooth() =
            PackConfig.getBoolean("is_need_blemesh_support",
                    TuyaSdk.getApplication().resources.getBoolean(R.bool.is_need_blemesh_support))
                    || PackConfig.getBoolean("is_need_ble_support",
                    TuyaSdk.getApplication().resources.getBoolean(R.bool.is_need_ble_support))
}
