/*
 * Implements ITyActivator as a singleton that forwards every call unchanged to one
 * TyDeviceActiveService. That service is created lazily on first use and then shared by all
 * callers. Token fetching, active-result polling and IPC QR URL creation report back through
 * callbacks instead of return values. The manager factory methods return whatever the service
 * builds.
 */
package com.tuya.smart.activator.core.api

import com.tuya.smart.activator.core.api.callback.ILoopResultCallBack
import com.tuya.smart.activator.relation.api.callback.IDataCallBack

/**
 * ty小设备激活设备模块默认实现
 */
object TyDeviceActivator : ITyActivator {
    private val mTyDeviceActiveService : TyDeviceActiveService by lazy { TyDeviceActiveService() }
    override fun getDeviceActiveToken(callBack: IDataCallBack<String>) {
        mTyDeviceActiveService.getDeviceActiveToken(callBack)
    }

    override fun loopQueryActiveResultByToken(token: String, callBack: ILoopResultCallBack) {
        mTyDeviceActiveService.loopQueryActiveResultByToken(token, callBack)
    }

    override fun newTyLightningSearchManager(): ITyLightningSearchManager {
        return mTyDeviceActiveService.newTyLightningSearchManager()
    }

    override fun removeSubDevice(devId: String) {
        mTyDeviceActiveService.removeSubDevice(devId)
    }

    /**
     * tokens and devIds are passed as two separate lists, and any pairing between them is left to
     * the service.
     */
    override fun resetDevice(tokens: MutableList<String>, devIds: MutableList<String>) {
        mTyDeviceActiveService.resetDevice(tokens, devIds)
    }

    override fun newTyActiveManager(): ITyActiveManager {
        return mTyDeviceActiveService.newTyActiveManager()
    }

    override fun newTyLocalNetworkSearchManager(): ITyLocalNetworkSearchManager {
        return mTyDeviceActiveService.newTyLocalNetworkSearchManager()
    }
    override fun createIpcQRCodeUrl(ssid: String, pass: String, token: String, callBack: IDataCallBack<String>) {
        mTyDeviceActiveService.createIpcQRCodeUrl(ssid, pass, token, callBack)
    }
}
