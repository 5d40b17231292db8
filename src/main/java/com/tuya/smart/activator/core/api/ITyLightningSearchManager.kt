package com.tuya.smart.activator.core.api

import com.tuya.smart.activator.bluescan.api.bean.TyDiscoverDeviceData
import com.tuya.smart.activator.core.api.bean.SearchDeviceInfoBean
import com.tuya.smart.activator.core.api.callback.IDataResponse
import com.tuya.smart.home.sdk.bean.LightningSearchBean

/**
 * Searches the devices that announce themselves for lightning pairing.
 */
interface ITyLightningSearchManager {
    fun startSearch(devList: List<String?>, serverTimeout: Long, clientTimeout: Long, response: IDataResponse<SearchDeviceInfoBean>)

    fun startNewSearch(devList: List<String?>, serverTimeout: Long, clientTimeout: Long, response: IDataResponse<TyDiscoverDeviceData>)

    fun cancelActive(lightningSearchBeanList: List<LightningSearchBean?>)

    fun cancelNewActive(deviceList: List<TyDiscoverDeviceData?>)

    fun stopSearch()
}
