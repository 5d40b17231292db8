package com.tuya.smart.activator.result.api

import android.app.Activity
import android.os.Bundle
import com.tuya.smart.api.MicroContext
import com.tuya.smart.api.service.MicroService

/**
 * The failure page's service. This class hands the call on to the implementation that the service
 * table registers under its name.
 */
open class TyActivatorFailureService : MicroService() {

    open fun dealFailureLogic(context: Activity, bundle: Bundle?) {
        val service = MicroContext.findServiceByInterface<TyActivatorFailureService>(TyActivatorFailureService::class.java.name)
        if (service != null && service !== this) {
            service.dealFailureLogic(context, bundle)
        }
    }
}
