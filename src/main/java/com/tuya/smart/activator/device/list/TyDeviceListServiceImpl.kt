package com.tuya.smart.activator.device.list

import android.app.Activity
import com.tuya.smart.activator.device.list.api.TyBaseDeviceListFragment
import com.tuya.smart.activator.device.list.api.TyDeviceListService
import com.tuya.smart.activator.device.list.api.interfaces.IToolbarLineStateListener
import com.tuya.smart.activator.device.list.api.interfaces.IToolbarStateListener
import com.tuya.smart.activator.device.list.contract.presenter.DeviceTypePresenter
import com.tuya.smart.activator.device.list.ui.fragment.DeviceTypeListFragment
import com.tuya.smart.activator.extra.bean.CategoryLevelThirdBean
import com.tuya.smart.activator.guide.api.TyGuideDeviceService
import com.tuya.smart.api.MicroContext

/**
 * The device type list's service (service table): its fragment, and a product's manual pairing
 * (the failure page's "add manually"), which opens the product's pairing guide with the cached gateways.
 */
class TyDeviceListServiceImpl : TyDeviceListService() {
    private var toolbarStateListener: IToolbarStateListener? = null
    private var toolbarLineStateListener: IToolbarLineStateListener? = null

    override fun getDeviceListFragment(): TyBaseDeviceListFragment = DeviceTypeListFragment()

    override fun openManualPage(context: Activity, levelThirdBean: CategoryLevelThirdBean, isFinish: Boolean) {
        val guide = MicroContext.getServiceManager().findServiceByInterface<TyGuideDeviceService>(TyGuideDeviceService::class.java.name)
        DeviceTypePresenter.gotoTipActivity(context, levelThirdBean, guide?.cacheCableGatewayData, guide?.cacheWifiGatewayData, null, isFinish)
    }

    override fun registerToolbarLineStateListener(listener: IToolbarLineStateListener) {
        toolbarLineStateListener = listener
    }

    override fun registerToolbarStateListener(listener: IToolbarStateListener) {
        toolbarStateListener = listener
    }

    override fun unRegisterToolbarLineStateListener() {
        toolbarLineStateListener = null
    }

    override fun unRegisterToolbarStateListener() {
        toolbarStateListener = null
    }
}
