package com.tuya.smart.activator.ui.body

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.tuya.smart.activator.extra.bean.CategoryLevelThirdBean
import com.tuya.smart.activator.guide.api.bean.TyPidGuideInfoBean
import com.tuya.smart.activator.guide.api.constant.ConfigModeEnum
import com.tuya.smart.activator.result.failure.ConfigFailureActivity
import com.tuya.smart.activator.ui.body.api.ActivatorUiBodyService
import com.tuya.smart.activator.ui.body.api.constant.RestartWifiChooseType
import com.tuya.smart.activator.ui.body.manager.AppManager
import com.tuya.smart.activator.ui.body.ui.activity.DeviceActivatorActivity
import com.tuya.smart.activator.ui.body.ui.activity.DeviceMobileScanConfigActivity
import com.tuya.smart.activator.ui.body.ui.activity.DeviceResetActivity
import com.tuya.smart.activator.ui.body.ui.activity.WifiChooseActivity
import com.tuya.smart.activator.ui.body.util.ModuleBridge
import com.tuya.smart.activator.ui.kit.constant.ActivatorContext

/** The pairing screens' service (service table): opens them, and closes the ones open. */
class ActivatorUiBodyServiceImpl : ActivatorUiBodyService() {

    override fun close() {
        AppManager.getInst().finishAll()
    }

    override fun launch(context: Context, target: CategoryLevelThirdBean, gwId: String?, isFromBleWifiScanPop: Boolean, appointLinkMode: Int) {
        ModuleBridge.launch(context, target, gwId, isFromBleWifiScanPop, appointLinkMode)
    }

    override fun openDeviceResetActivatorPage(context: Activity, mode: Int) {
        DeviceResetActivity.actionStart(context, mode)
    }

    /** The product's own guide is kept for the reset page, which opens for the product's usual mode. */
    override fun openDeviceResetActivatorPage(context: Activity, guideInfoBean: TyPidGuideInfoBean) {
        ActivatorContext.guideInfoBean = guideInfoBean
        val mode = ActivatorContext.targetActivatorCategory?.linkModeTypes?.firstOrNull() ?: ConfigModeEnum.EZ.type
        DeviceResetActivity.actionStart(context, mode)
    }

    override fun openDeviceScanActivatorPage(context: Activity, mode: Int) {
        DeviceMobileScanConfigActivity.actionStart(context, mode)
    }

    override fun openFailurePage(context: Activity, configWay: Int, pid: String?) {
        ConfigFailureActivity.actionStart(context, Bundle().apply {
            putInt("CONFIG_WAY", configWay)
            putString("config_failure_pid", pid)
        })
    }

    /** A device that showed its code: the QR run pairs it by its uuid. */
    override fun openQRCodeActivatorPage(context: Activity, uuid: String) {
        DeviceActivatorActivity.actionStart(context, null, null, null, uuid, null, null, null, 0, 0, ConfigModeEnum.QRCODE)
    }

    override fun openWifiPage(context: Context?, type: RestartWifiChooseType, mode: ConfigModeEnum?) {
        WifiChooseActivity.actionRestart(context, type, mode)
    }

    override fun openQRCodeActivatorPage(context: Activity, bundle: Bundle) {
        openQRCodeActivatorPage(context, bundle.getString("uuid") ?: return)
    }
}
