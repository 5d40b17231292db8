/*
 * Sends the reset-device screen's "next" action to the pairing screen for the chosen configuration
 * mode, then closes the current activity. onNextClick turns the numeric mode into a ConfigModeEnum
 * and stores it in mCurrentConfigModeEnum. When ActivatorContext says only EZ/AP is supported, or
 * a Wi-Fi retry is under way, it first asks ResetDeviceModel for a config token and then passes
 * the saved SSID and password on. Otherwise it jumps straight to a mode-specific page that has no
 * Wi-Fi details. startBleWifiAction reads the stored mode to tag the Bluetooth scan bundle.
 */
package com.tuya.smart.activator.ui.body.ui.contract.presenter

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.tuya.smart.activator.guide.api.constant.ConfigModeEnum
import com.tuya.smart.activator.ui.body.manager.TyBlueScanManager
import com.tuya.smart.activator.ui.body.ui.activity.DeviceActivatorActivity
import com.tuya.smart.activator.ui.body.ui.activity.DeviceCameraConfigActivity
import com.tuya.smart.activator.ui.body.ui.activity.DeviceMobileScanConfigActivity
import com.tuya.smart.activator.ui.body.ui.activity.ScanGatewayActivity
import com.tuya.smart.activator.ui.body.ui.activity.WifiChooseActivity
import com.tuya.smart.activator.ui.body.ui.activity.WifiHotspotTipActivity
import com.tuya.smart.activator.ui.body.ui.contract.ResetDeviceContract
import com.tuya.smart.activator.ui.body.ui.contract.model.ResetDeviceModel
import com.tuya.smart.activator.ui.body.util.ModuleBridge
import com.tuya.smart.activator.ui.kit.constant.ActivatorContext
import com.tuya.smart.activator.ui.kit.dialog.ApnChooseTypeDialog
import com.tuya.smart.activator.ui.kit.extension.finishActivity
import com.tuya.smart.network.error.api.NetworkErrorHandler
import com.tuya.smart.uispecs.component.ProgressUtils
import com.tuya.smart.utils.ToastUtil
import java.io.Serializable

class ResetDevicePresenter(
    val context: Context,
    val view: ResetDeviceContract.View
) : ResetDeviceContract.Presenter() {
    private var apnChooseTypeDialog: ApnChooseTypeDialog? = null
    private val mModel: ResetDeviceModel = ResetDeviceModel(context)
    /**
     * onNextClick sets this before any navigation. startBleWifiAction reads it to add "linkmode",
     * so while it is null that key is left out of the bundle.
     */
    private var mCurrentConfigModeEnum: ConfigModeEnum? = null



    /**
     * Runs only after a token has been fetched. Only BT, EZ and AP navigate; any other mode does
     * nothing and leaves the current activity open.
     */
    private fun jumpToConfigPageWithSsid(
        ssid: String,
        pass: String,
        token: String,
        mode: ConfigModeEnum
    ) {
        when (mode) {
            ConfigModeEnum.BT -> {
                // isOriginalBlue is true, so no scanned device list is attached.
                startBleWifiAction(ssid, pass, token, true)
                finishActivity(context)
            }
            ConfigModeEnum.EZ -> {
                DeviceActivatorActivity.actionStart(
                    context as Activity,
                    ssid,
                    pass,
                    token,
                    null,
                    null,
                    null,
                    null,
                    0,
                    0,
                    mode
                )
                finishActivity(context)
            }
            ConfigModeEnum.AP -> {
                WifiHotspotTipActivity.actionStart(context as Activity, token, ssid, pass)
                finishActivity(context)
            }
            else -> {}
        }
    }

    /**
     * Handles the path where no SSID is known yet. EZ, AP and QC send the user to
     * WifiChooseActivity to pick a network first. Modes not listed here do nothing.
     */
    private fun jumpToConfigPageWithoutSsid(mode: ConfigModeEnum) {
        when (mode) {
            ConfigModeEnum.EZ, ConfigModeEnum.AP, ConfigModeEnum.QC -> {
                WifiChooseActivity.actionStart(context, null, null, false, 0, 0, mode)
                finishActivity(context)
            }
            ConfigModeEnum.SUB433,
            ConfigModeEnum.ZIGSUB -> {
                // Sub-device modes pass ActivatorContext.currentGatewayId in place of Wi-Fi
                // credentials.
                DeviceActivatorActivity.actionStart(
                    context as Activity,
                    null,
                    null,
                    null,
                    null,
                    ActivatorContext.currentGatewayId,
                    null,
                    null,
                    0,
                    0, mode
                )
                finishActivity(context)
            }
            ConfigModeEnum.BT -> {
                // Empty strings fail the isEmpty checks, so the bundle carries only "linkmode",
                // with no ssid, password or token keys.
                startBleWifiAction("", "", "", true)
                finishActivity(context)
            }
            ConfigModeEnum.GPRS -> {
                DeviceMobileScanConfigActivity.actionStart(context as Activity, mode.type)
                finishActivity(context)
            }
            ConfigModeEnum.QC_NO_WIFI -> {
                // Unlike the other branches, this one does not finish here. qcNoWifi4GConfig
                // finishes only after its token request succeeds.
                qcNoWifi4GConfig()
            }
            ConfigModeEnum.WN -> {
                ScanGatewayActivity.actionStart(context as Activity)
                finishActivity(context)
            }
            else -> {}
        }
    }

    /**
     * Shows a full-page loader while a token is requested. On success it hides the loader, opens
     * the camera config screen with an empty SSID and password plus the token, and finishes. On
     * failure it hides the loader and shows an error tip for an Activity context or a toast
     * otherwise, and leaves the screen open.
     */
    private fun qcNoWifi4GConfig() {
        ProgressUtils.showLoadingViewFullPage(context)
        mModel.getDevConfigToken(
            { token: String ->
                ProgressUtils.hideLoadingViewFullPage()
                DeviceCameraConfigActivity.actionStart(
                    context as Activity,
                    "",
                    "",
                    token
                )
                finishActivity(context)
            }, { errorCode: String?, errorMsg: String? ->
                ProgressUtils.hideLoadingViewFullPage()
                if (context is Activity) {
                    NetworkErrorHandler.showErrorTip(context, errorCode, errorMsg)
                } else {
                    ToastUtil.showToast(context, errorMsg)
                }
            }
        )
    }

    private fun qcNoWifiApnConfig() {
        DeviceCameraConfigActivity.actionStartByApn(context as Activity)
    }

    /**
     * Builds the bundle for ModuleBridge.skipBlueScanPage and adds each string key only when its
     * value is non-empty. For example, ssid "home", an empty pass and token "t" give ssid and
     * token but no password.
     */
    private fun startBleWifiAction(
        ssid: String?,
        pass: String?,
        token: String?,
        isOriginalBlue: Boolean
    ) {
        val bundle = Bundle()
        if (!TextUtils.isEmpty(ssid)) {
            bundle.putString("ssid", ssid)
        }
        if (!TextUtils.isEmpty(pass)) {
            bundle.putString("password", pass)
        }
        if (!TextUtils.isEmpty(token)) {
            bundle.putString("token", token)
        }
        if (mCurrentConfigModeEnum != null) {
            bundle.putInt("linkmode", mCurrentConfigModeEnum!!.type)
        }
        if (!isOriginalBlue) {
            // The scan list from TyBlueScanManager is attached only on the BLE-Wi-Fi path
            // (isOriginalBlue false) and only when it is non-empty.
            if (!TyBlueScanManager.getInstance().scanList.isEmpty()) {
                bundle.putSerializable(
                    "flagDeviceList",
                    TyBlueScanManager.getInstance().scanList as Serializable
                )
            }
        }
        ModuleBridge.skipBlueScanPage(context, bundle)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the model after the base presenter's own teardown.
        mModel.onDestroy()
    }

    /**
     * An unknown mode number returns at once and leaves the previously stored mode unchanged.
     */
    override fun onNextClick(mode: Int, isBleWifi: Boolean) {
        val type = ConfigModeEnum.getFromType(mode)
        if (type == null) {
            return
        }
        this.mCurrentConfigModeEnum = type
        if (ActivatorContext.justSupportEzOrApMode || ActivatorContext.isWifiRetry) {
            val ssid = ActivatorContext.currentSsid
            val pass = ActivatorContext.currentPass
            // With no saved SSID nothing happens: no loader and no navigation.
            if (TextUtils.isEmpty(ssid)) {
                return
            }
            ProgressUtils.showLoadingViewFullPage(this.context)
            mModel.getDevConfigToken(
                mCurrentConfigModeEnum,
                { token: String ->
                    ProgressUtils.hideLoadingViewFullPage()
                    // The mode is read again when the callback runs. If onNextClick is called
                    // again before the response arrives, the newer mode decides which page opens.
                    if (this.mCurrentConfigModeEnum != null) {
                        if (!isBleWifi) {
                            jumpToConfigPageWithSsid(
                                ssid!!,
                                pass ?: "",
                                token,
                                this.mCurrentConfigModeEnum!!
                            )
                        } else if (this.mCurrentConfigModeEnum==ConfigModeEnum.EZ){
                            startBleWifiAction(ssid,pass ?: "",token,false)
                            finishActivity(context)
                        }else {
                            jumpToConfigPageWithSsid(
                                ssid!!,
                                pass ?: "",
                                token,
                                this.mCurrentConfigModeEnum!!
                            )
                        }
                    }
                },
                { errorCode: String?, errorMsg: String? ->
                    ProgressUtils.hideLoadingViewFullPage()
                    if (context is Activity) {
                        NetworkErrorHandler.showErrorTip(context, errorCode, errorMsg)
                    } else {
                        ToastUtil.showToast(context, errorMsg)
                    }
                }
            )
            // Stops here so the no-SSID navigation below does not also run while the token request
            // is pending.
            return
        }
        // Reached only when neither flag is set.
        mCurrentConfigModeEnum?.let { jumpToConfigPageWithoutSsid(it) }
    }

}
