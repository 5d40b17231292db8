/*
 * Singleton entry point that implements IDeviceListService by forwarding every call, unchanged, to
 * one TyDeviceListService made by createTyDeviceListService. It adds no logic of its own, so what
 * fragments are returned and how listeners are kept depend entirely on that service.
 */
package com.tuya.smart.activator.device.list.api

import android.app.Activity

import com.tuya.smart.activator.device.list.api.interfaces.IDeviceListService
import com.tuya.smart.activator.device.list.api.interfaces.IToolbarLineStateListener
import com.tuya.smart.activator.device.list.api.interfaces.IToolbarStateListener
import com.tuya.smart.activator.extra.bean.CategoryLevelThirdBean

object TyDeviceListManager : IDeviceListService {

    /**
     * Lazy, so the service is only built when a method first needs it, and that same instance then
     * serves every later call.
     */
    private val service: TyDeviceListService by lazy {
        createTyDeviceListService()
    }

    override fun getDeviceListFragment(): TyBaseDeviceListFragment {
        return service.deviceListFragment
    }

    override fun openManualPage(
        context: Activity,
        levelThirdBean: CategoryLevelThirdBean,
        isFinish: Boolean
    ) {
        service.openManualPage(context, levelThirdBean, isFinish)
    }

    override fun registerToolbarLineStateListener(listener: IToolbarLineStateListener) {
        service.registerToolbarLineStateListener(listener)
    }

    override fun registerToolbarStateListener(listener: IToolbarStateListener) {
        service.registerToolbarStateListener(listener)
    }

    override fun unRegisterToolbarLineStateListener() {
        service.unRegisterToolbarLineStateListener()
    }

    override fun unRegisterToolbarStateListener() {
        service.unRegisterToolbarStateListener()
    }
}
