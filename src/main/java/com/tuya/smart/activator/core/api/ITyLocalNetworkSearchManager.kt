package com.tuya.smart.activator.core.api

import com.tuya.smart.activator.core.api.bean.SearchDeviceInfoBean
import com.tuya.smart.activator.core.api.callback.IDataResponse

/**
 * Searches the gateways of the local network.
 */
interface ITyLocalNetworkSearchManager {
    fun startSearch(response: IDataResponse<SearchDeviceInfoBean>)

    fun stopSearch()
}
