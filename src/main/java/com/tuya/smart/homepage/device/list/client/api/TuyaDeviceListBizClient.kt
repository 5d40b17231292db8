/*
 * Lazily looks up the device-list use-case service through MicroContext, asks it for a manager,
 * and caches both in this singleton for reuse.
 */
package com.tuya.smart.homepage.device.list.client.api

import android.content.Context

import com.tuya.smart.api.MicroContext
import com.tuya.smart.homepage.device.list.usecase.ITuyaDeviceListBizManager
import com.tuya.smart.homepage.device.list.usecase.TuyaDeviceListUseCaseService

object TuyaDeviceListBizClient {
    private var service: TuyaDeviceListUseCaseService? = null
    private var manager: ITuyaDeviceListBizManager? = null

    private fun initService() {
        if (service == null) {
            service = MicroContext.findServiceByInterface(
                TuyaDeviceListUseCaseService::class.java.name
            ) as TuyaDeviceListUseCaseService?
        }
    }

    /**
     * The first manager obtained is returned on later calls, whatever context is passed then.
     */
    fun getManager(context: Context): ITuyaDeviceListBizManager {
        if (manager != null) {
            return manager!!
        }
        if (service != null) {
            manager = service!!.getDeviceListBizManager(context)
            return manager!!
        }
        initService()
        manager = service?.getDeviceListBizManager(context)
        // Throws IllegalStateException when no service was found or the service returned no
        // manager.
        return checkNotNull(manager) {
            "ITuyaDeviceListBizManager must not be null, pls check!!!"
        }
    }
}
