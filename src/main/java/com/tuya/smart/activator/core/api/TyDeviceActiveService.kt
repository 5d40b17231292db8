package com.tuya.smart.activator.core.api

import com.tuya.smart.activator.core.TyDeviceActiveManager
import com.tuya.smart.activator.core.TyDeviceCommonManager
import com.tuya.smart.activator.core.TyIpcQRCodeManager
import com.tuya.smart.activator.core.TyLightningSearchManager
import com.tuya.smart.activator.core.TyLocalNetworkSearchManager
import com.tuya.smart.activator.core.api.callback.ILoopResultCallBack
import com.tuya.smart.activator.relation.api.callback.IDataCallBack

/**
 * The activation module's implementation: new managers for each run, the token and reset calls
 * through the common manager.
 */
class TyDeviceActiveService : ITyActivator {
    override fun getDeviceActiveToken(callBack: IDataCallBack<String>) {
        TyDeviceCommonManager.instance.getDeviceActiveToken(callBack)
    }

    override fun loopQueryActiveResultByToken(token: String, callBack: ILoopResultCallBack) {
        TyDeviceCommonManager.instance.loopQueryActiveResultByToken(token, callBack)
    }

    override fun newTyLightningSearchManager(): ITyLightningSearchManager = TyLightningSearchManager()

    override fun removeSubDevice(devId: String) {
        TyDeviceCommonManager.instance.removeSubDevice(devId)
    }

    override fun resetDevice(tokens: MutableList<String>, devIds: MutableList<String>) {
        TyDeviceCommonManager.instance.resetDevices(tokens, devIds)
    }

    override fun newTyActiveManager(): ITyActiveManager = TyDeviceActiveManager()

    override fun newTyLocalNetworkSearchManager(): ITyLocalNetworkSearchManager = TyLocalNetworkSearchManager()

    override fun createIpcQRCodeUrl(ssid: String, pass: String, token: String, callBack: IDataCallBack<String>) {
        TyIpcQRCodeManager.createIpcQRCodeUrl(ssid, pass, token, callBack)
    }
}
