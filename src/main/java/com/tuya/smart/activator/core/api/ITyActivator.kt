package com.tuya.smart.activator.core.api

import com.tuya.smart.activator.core.api.callback.ILoopResultCallBack
import com.tuya.smart.activator.relation.api.callback.IDataCallBack

/**
 * The device activation module: pairing managers, device searches and the token calls.
 */
interface ITyActivator {
    fun getDeviceActiveToken(callBack: IDataCallBack<String>)

    fun loopQueryActiveResultByToken(token: String, callBack: ILoopResultCallBack)

    fun newTyLightningSearchManager(): ITyLightningSearchManager

    fun removeSubDevice(devId: String)

    fun resetDevice(tokens: MutableList<String>, devIds: MutableList<String>)

    fun newTyActiveManager(): ITyActiveManager

    fun newTyLocalNetworkSearchManager(): ITyLocalNetworkSearchManager

    fun createIpcQRCodeUrl(ssid: String, pass: String, token: String, callBack: IDataCallBack<String>)
}
