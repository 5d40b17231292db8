/*
 * Requests the client configuration API, version 1.0, with a session required. asyncRequest
 * receives ConfigBean as the result type and listener.
 */
package com.tuya.smart.group.business

import com.tuya.smart.android.base.ApiParams
import com.tuya.smart.android.network.Business
import com.tuya.smart.group.mode.ConfigBean

class ConfigBusiness : Business() {

    fun getConfig(listener: ResultListener<ConfigBean>) {
        val apiParams = ApiParams("tuya.m.client.conf.get", "1.0")
        apiParams.setSessionRequire(true)
        asyncRequest(apiParams, ConfigBean::class.java, listener)
    }

}
