/*
 * Sends the cloud request that sets up a P2P session for one device. The request posts the device
 * id and requires a logged-in session. The result comes back asynchronously through the caller's
 * listener.
 */
package com.tuya.smart.transferpeertopeer.business

import com.alibaba.fastjson.JSONObject
import com.tuya.smart.android.base.ApiParams
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.TuyaApiParams

class P2PBusiness : Business() {

    /**
     * 建立session网络请求
     */
    fun requestP2PSessionInit(devId: String, listener: ResultListener<JSONObject>) {
        val params: TuyaApiParams =
            ApiParams(API_REQUEST_SESSION_INIT, "1.0")
        params.putPostData("devId", devId)
        params.setSessionRequire(true)
        asyncRequest(params, listener)
    }

    companion object {
        const val API_REQUEST_SESSION_INIT = "tuya.m.rtc.session.init"
    }
}
