package com.tuya.smart.activator.device.list.api

import com.tuya.smart.activator.device.list.api.interfaces.IDeviceListService
import com.tuya.smart.api.MicroContext
import com.tuya.smart.api.service.MicroService

/** The service (in the service table) that does the work of {@link IDeviceListService}. */
abstract class TyDeviceListService : MicroService(), IDeviceListService

fun createTyDeviceListService(): TyDeviceListService =
    MicroContext.getServiceManager().findServiceByInterface(TyDeviceListService::class.java.name)
