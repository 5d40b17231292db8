package com.tuya.smart.activator.ui.body.api

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.tuya.smart.activator.extra.bean.CategoryLevelThirdBean
import com.tuya.smart.activator.guide.api.bean.TyPidGuideInfoBean
import com.tuya.smart.activator.guide.api.constant.ConfigModeEnum
import com.tuya.smart.activator.ui.body.api.constant.RestartWifiChooseType

/** The pairing screens' entry points: start pairing a product, open one of its pages, close them all. */
interface IActivatorUiBody {
    fun close()

    fun launch(context: Context, target: CategoryLevelThirdBean, gwId: String?, isFromBleWifiScanPop: Boolean, appointLinkMode: Int)

    fun openDeviceResetActivatorPage(context: Activity, mode: Int)

    fun openDeviceResetActivatorPage(context: Activity, guideInfoBean: TyPidGuideInfoBean)

    fun openDeviceScanActivatorPage(context: Activity, mode: Int)

    fun openFailurePage(context: Activity, configWay: Int, pid: String?)

    fun openQRCodeActivatorPage(context: Activity, uuid: String)

    fun openWifiPage(context: Context?, type: RestartWifiChooseType, mode: ConfigModeEnum?)

    fun openQRCodeActivatorPage(context: Activity, bundle: Bundle)
}
