package com.tuya.smart.homepage.common.block.common

import com.tuya.smart.activator.config.api.IResponse
import com.tuya.smart.sdk.bean.DeviceBean

/** A discovery answer that does nothing; the scan block keeps only the devices it is told of. */
open class SimpleIResponse : IResponse {
    override fun onResponse() {}

    override fun onDeviceFound(uuid: String?, deviceBean: DeviceBean?) {}
}
