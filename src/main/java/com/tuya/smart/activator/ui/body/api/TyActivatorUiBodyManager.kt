/*
 * Gives the rest of the app one static entry point for opening activator UI pages. Each override
 * forwards its arguments unchanged to an ActivatorUiBodyService implementation. That
 * implementation is looked up by interface name from MicroContext's service manager the first time
 * any method is used. Callers therefore never resolve the service themselves, and the lookup is
 * done once per process and then reused.
 */
package com.tuya.smart.activator.ui.body.api

import android.app.Activity
import android.content.Context
import android.os.Bundle

import com.tuya.smart.activator.extra.bean.CategoryLevelThirdBean
import com.tuya.smart.activator.guide.api.bean.TyPidGuideInfoBean
import com.tuya.smart.activator.guide.api.constant.ConfigModeEnum
import com.tuya.smart.activator.ui.body.api.constant.RestartWifiChooseType
import com.tuya.smart.api.MicroContext

object TyActivatorUiBodyManager : IActivatorUiBody {

    /**
     * Kotlin's default lazy mode is synchronized, so concurrent first calls still perform the
     * lookup once. Later calls reuse the stored result without consulting the service manager
     * again.
     */
    private val mActivatorUiBodyService: ActivatorUiBodyService by lazy {
        MicroContext.getServiceManager()
            .findServiceByInterface<ActivatorUiBodyService>(ActivatorUiBodyService::class.java.name)
    }

    override fun close() {
        mActivatorUiBodyService.close()
    }

    /**
     * Passes the chosen third-level category, an optional gateway id, the scan-popup origin flag
     * and the requested link mode straight through to the service.
     */
    override fun launch(
        context: Context,
        target: CategoryLevelThirdBean,
        gwId: String?,
        isFromBleWifiScanPop: Boolean,
        appointLinkMode: Int
    ) {
        mActivatorUiBodyService.launch(
            context,
            target,
            gwId,
            isFromBleWifiScanPop,
            appointLinkMode
        )
    }

    /**
     * The reset, scan, failure and QR-code openers take an Activity rather than a Context. The
     * overloads differ only in how the page is configured: by mode, guide bean, uuid or Bundle.
     */
    override fun openDeviceResetActivatorPage(context: Activity, mode: Int) {
        mActivatorUiBodyService.openDeviceResetActivatorPage(context, mode)
    }

    override fun openDeviceResetActivatorPage(context: Activity, guideInfoBean: TyPidGuideInfoBean) {
        mActivatorUiBodyService.openDeviceResetActivatorPage(context, guideInfoBean)
    }

    override fun openDeviceScanActivatorPage(context: Activity, mode: Int) {
        mActivatorUiBodyService.openDeviceScanActivatorPage(context, mode)
    }

    override fun openFailurePage(context: Activity, configWay: Int, pid: String?) {
        mActivatorUiBodyService.openFailurePage(context, configWay, pid)
    }

    override fun openQRCodeActivatorPage(context: Activity, uuid: String) {
        mActivatorUiBodyService.openQRCodeActivatorPage(context, uuid)
    }

    /**
     * Unlike the other page openers, this one accepts a nullable Context and a nullable config
     * mode and forwards both as given.
     */
    override fun openWifiPage(context: Context?, type: RestartWifiChooseType, mode: ConfigModeEnum?) {
        mActivatorUiBodyService.openWifiPage(context, type, mode)
    }

    override fun openQRCodeActivatorPage(context: Activity, bundle: Bundle) {
        mActivatorUiBodyService.openQRCodeActivatorPage(context, bundle)
    }
}
