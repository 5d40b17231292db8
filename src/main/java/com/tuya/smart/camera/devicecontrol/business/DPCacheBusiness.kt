/*
 * Sends two device data-point requests through the `Business` base class's `asyncRequest`. One
 * reads cached data points for a device, and the other publishes data points for an offline
 * device. The result is delivered to the given listener. Both requests carry the current
 * `dpCacheType`.
 */
package com.tuya.smart.camera.devicecontrol.business

import com.alibaba.fastjson.JSONArray
import com.tuya.smart.android.base.ApiParams
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.TuyaApiParams

class DPCacheBusiness : Business() {

    /**
     * Included in every request from this class; it must be set before calling either method, and
     * it defaults to 0.
     */
    @JvmField
    var dpCacheType = 0

    fun getDeviceCache(devId: String?, listener: ResultListener<JSONArray?>?) {
        val api: TuyaApiParams = ApiParams("tuya.m.device.cache.dp.get", "2.0")
        api.putPostData("devId", devId)
        api.putPostData("dpCacheType", dpCacheType)
        asyncRequest(api, JSONArray::class.java, listener)
    }

    fun publishDP(devId: String?, dps: String?, listener: ResultListener<Boolean?>?) {
        // A null or empty devId or dps only logs both values and returns, so the listener is never
        // called.
        if (devId.isNullOrEmpty() || dps.isNullOrEmpty()) {
            L.e(TAG, "devId:$devId, dps:$dps")
            return
        }
        val api: TuyaApiParams = ApiParams("tuya.m.device.dp.publish", "2.0")
        api.setSessionRequire(true)
        // The same device id is sent both as gwId and as devId.
        api.putPostData("gwId", devId)
        api.putPostData("devId", devId)
        api.putPostData("dps", dps)
        api.putPostData("reason", "offline_device")
        api.putPostData("validity", 2147483)
        api.putPostData("dpCacheType", dpCacheType)
        asyncRequest(api, Boolean::class.java, listener)
    }

    companion object {
        const val TAG = "DPCacheBusiness"
    }
}
