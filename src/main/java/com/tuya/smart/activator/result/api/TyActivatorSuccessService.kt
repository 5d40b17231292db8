package com.tuya.smart.activator.result.api

import android.app.Activity
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean
import com.tuya.smart.activator.result.api.interfaces.IResultListener
import com.tuya.smart.api.MicroContext
import com.tuya.smart.api.service.MicroService
import com.tuya.smart.sdk.bean.DeviceBean

/**
 * The success page's service. This class hands each call on to the implementation that the service
 * table registers under its name (TyActviatorSuccessServiceImpl), which overrides them.
 */
open class TyActivatorSuccessService : MicroService() {

    private fun registered(): TyActivatorSuccessService? {
        val service = MicroContext.findServiceByInterface<TyActivatorSuccessService>(TyActivatorSuccessService::class.java.name)
        return if (service === this) null else service
    }

    open fun actionStartPage(context: Activity, direction: Int, finishLastActivity: Boolean) {
        registered()?.actionStartPage(context, direction, finishLastActivity)
    }

    open fun setDeviceList(deviceList: List<DeviceBean>, failureList: List<TyDeviceActiveLimitBean>) {
        registered()?.setDeviceList(deviceList, failureList)
    }

    open fun registerResultListener(listener: IResultListener) {
        registered()?.registerResultListener(listener)
    }
}
