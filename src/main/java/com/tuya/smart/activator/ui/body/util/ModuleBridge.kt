/*
 * Sends a chosen device category to the right activation screen and passes bound results on to the
 * result page. launch picks a link mode, stores the category and flags in the shared
 * ActivatorContext, then opens Wi-Fi selection, reset guidance or mobile scan.
 * skipActivatorSuccessPage pushes BindDeviceManager's devices and failures to
 * TyActivatorResultManager and opens its page. It then closes the module either at once or after
 * the result listener fires.
 */
package com.tuya.smart.activator.ui.body.util

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.tuya.smart.activator.bluescan.ui.api.TuyaBlueScanManager
import com.tuya.smart.activator.config.api.TuyaDeviceActivatorImpl
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean
import com.tuya.smart.activator.extra.bean.CategoryLevelThirdBean
import com.tuya.smart.activator.guide.api.constant.ConfigModeEnum
import com.tuya.smart.activator.result.api.TyActivatorResultManager
import com.tuya.smart.activator.result.api.interfaces.IResultListener
import com.tuya.smart.activator.ui.body.api.TyActivatorUiBodyManager
import com.tuya.smart.activator.ui.body.ui.activity.DeviceMobileScanConfigActivity
import com.tuya.smart.activator.ui.body.ui.activity.DeviceResetActivity
import com.tuya.smart.activator.ui.body.ui.activity.WifiChooseActivity
import com.tuya.smart.activator.ui.kit.analysis.TyActivatorEventPointsUploadKit
import com.tuya.smart.activator.ui.kit.constant.ActivatorContext
import com.tuya.smart.activator.ui.kit.utils.BindDeviceManager
import com.tuya.smart.sdk.bean.DeviceBean

object ModuleBridge {

    fun closeModule() {
        TyActivatorUiBodyManager.close()
    }

    fun launch(
        context: Context,
        target: CategoryLevelThirdBean,
        gwId: String? = null,
        isFromBleWifiScanPop: Boolean = false,
        appointLinkMode: Int = -1
    ) {
        // The caller's mode is kept only if it is non-negative and ConfigModeEnum recognises it.
        // Otherwise the category's first listed mode replaces it, so appointLinkMode -1 with
        // linkModeTypes [EZ, AP] becomes the EZ type.
        var linkMode = appointLinkMode
        // A non-empty sale value ends the launch before any shared state is touched.
        if(!TextUtils.isEmpty(target.sale)){
            return
        }
        if (linkMode < 0 || ConfigModeEnum.getFromType(linkMode) == null) {
            if (target.linkModeTypes != null && target.linkModeTypes!!.isNotEmpty()) linkMode =
                target.linkModeTypes!![0]
        }
        ActivatorContext.targetActivatorCategory = target
        ActivatorContext.isFromBleWifiScanPop = isFromBleWifiScanPop
        /**
         * 如果配网类型只有ez和ap需要跳过mode选择页面直接到配网引导页面
         */
        ActivatorContext.justSupportEzOrApMode = true

        if (target.linkModeTypes != null && target.linkModeTypes!!.isNotEmpty()) {
            if (target.linkModeTypes!!.size == 1) {
                if(linkMode != ConfigModeEnum.EZ.type && linkMode != ConfigModeEnum.AP.type){
                    ActivatorContext.justSupportEzOrApMode = false
                }
            }else if(target.linkModeTypes!!.size == 2){
                val iterator = target.linkModeTypes!!.iterator()
                while (iterator.hasNext()) {
                    val mode = iterator.next()
                    if(mode != ConfigModeEnum.EZ.type && mode != ConfigModeEnum.AP.type){
                        ActivatorContext.justSupportEzOrApMode = false
                        break
                    }
                }
            }else{
                ActivatorContext.justSupportEzOrApMode = false
            }
        } else {
            if(linkMode != ConfigModeEnum.EZ.type && linkMode != ConfigModeEnum.AP.type){
                ActivatorContext.justSupportEzOrApMode = false
            }
        }
        if (ActivatorContext.justSupportEzOrApMode) {
            WifiChooseActivity.actionStart(context)
        } else {
            // Gateway sub-device modes need a gateway id. With an empty gwId nothing is opened,
            // though the target category has already been stored.
            if (linkMode == ConfigModeEnum.ZIGSUB.type) {
                if (!TextUtils.isEmpty(gwId)) {
                    ActivatorContext.currentGatewayId = gwId
                    DeviceResetActivity.actionStart(context, linkMode)
                }
            } else if (linkMode == ConfigModeEnum.SUB433.type) {
                if (!TextUtils.isEmpty(gwId)) {
                    ActivatorContext.currentGatewayId = gwId
                    DeviceResetActivity.actionStart(context, linkMode)
                }
            } else if (linkMode == ConfigModeEnum.NB.type || linkMode == ConfigModeEnum.BT_QRCODE.type) {
                // These modes cast context to Activity, so launch must be given an Activity for NB
                // and BT_QRCODE.
                DeviceMobileScanConfigActivity.actionStart(context as Activity, linkMode)
            } else {
                DeviceResetActivity.actionStart(context, linkMode)
            }
        }

    }

    fun sendSuccessData(
        devList: List<DeviceBean?>?,
        failureList: List<TyDeviceActiveLimitBean?>?
    ) {
        // Results are passed on only when both lists are present, and null entries are dropped.
        if (null != devList && null != failureList) {
            TyActivatorResultManager.setDeviceList(devList.filterNotNull(), failureList.filterNotNull())
        }
    }

    fun skipActivatorSuccessPage(
        context: Activity,
        needKeepSearch: Boolean = false
    ) {
        sendSuccessData(
            BindDeviceManager.getInstance().devList,
            BindDeviceManager.getInstance().failureList
        )
        // Reports the total of bound and failed devices, so 3 bound and 1 failed gives 4.
        TyActivatorEventPointsUploadKit.getInstance().eventFinishBusinessFlow(
            BindDeviceManager.getInstance().devList.size
                    + BindDeviceManager.getInstance().failureList.size, 0
        )
        TyActivatorResultManager.actionStartPage(
            context,
            4, false
        )
        // With needKeepSearch, cleanup waits for the result page's callback. Otherwise the module
        // closes right after the page is started.
        if (needKeepSearch) {
            TyActivatorResultManager.registerResultListener(object :
                IResultListener {
                override fun finishAndBackActivity(
                    isPanelOpen: Boolean,
                    fairDevs: List<String>
                ) {
                    // A panel opens only when exactly one device was bound and its devId is not in
                    // fairDevs.
                    if (isPanelOpen) {
                        BindDeviceManager.getInstance().devList?.apply {
                            if (size == 1) {
                                val temp: DeviceBean? = firstOrNull()
                                if (null != temp && !fairDevs.contains(temp.devId)) {
                                    TuyaDeviceActivatorImpl.getInstance()
                                        .openDevicePanel(get(0)?.devId)
                                }
                            }
                        }
                    }
                    // Releases BindDeviceManager after its device list has been read, then closes
                    // the module.
                    BindDeviceManager.getInstance().onDestroy()
                    closeModule()
                }
            })
        } else {
            closeModule()
        }
    }

    /**
     * Opens the Bluetooth scan page, passing the bundle through with a fixed 0 argument.
     */
    fun skipBlueScanPage(context:Context,bundle:Bundle?) {
        TuyaBlueScanManager.startBlueScanPage(context,bundle,0)
    }
}
