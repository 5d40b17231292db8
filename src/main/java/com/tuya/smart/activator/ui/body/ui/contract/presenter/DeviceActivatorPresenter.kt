/*
 * Drives one device pairing session and turns its progress into view updates. A caller sets the
 * public session fields (mode, ssid, token, uuid, gwid, gwinfo) and calls startConfig, which
 * checks that the inputs required for the mode are present. start then builds a
 * TyDeviceActiveBuilder with a listener and launches the active manager. Listener callbacks move
 * the view through steps one to three or route failures by the mode stored in mConfigMode, while a
 * single-thread scheduler counts down the remaining seconds. onDestroy stops the countdown and the
 * pairing.
 */
package com.tuya.smart.activator.ui.body.ui.contract.presenter

import android.content.Context
import com.tuya.smart.activator.core.api.ITyActiveManager
import com.tuya.smart.activator.core.api.TyDeviceActivator
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveErrorBean
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean
import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveErrorCode
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum
import com.tuya.smart.activator.core.api.listener.ITyDeviceActiveListener
import com.tuya.smart.activator.guide.api.constant.ConfigModeEnum
import com.tuya.smart.activator.ui.body.R
import com.tuya.smart.activator.ui.body.api.constant.RestartWifiChooseType
import com.tuya.smart.activator.ui.body.ui.activity.WifiChooseActivity
import com.tuya.smart.activator.ui.body.ui.contract.view.IActivatorView
import com.tuya.smart.activator.ui.body.util.ModuleBridge
import com.tuya.smart.activator.ui.kit.constant.ActivatorContext
import com.tuya.smart.activator.ui.kit.extension.finishActivity
import com.tuya.smart.activator.ui.kit.utils.BindDeviceManager
import com.tuya.smart.activator.ui.kit.utils.getString
import com.tuya.smart.activator.ui.kit.utils.runOnUiThread
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.android.hardware.bean.HgwBean
import com.tuya.smart.sdk.bean.DeviceBean
import com.syteno.stencil.utils.PreferencesGlobalUtil
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class DeviceActivatorPresenter(
    val mContext: Context,
    val mView: IActivatorView
) : BaseActivatorPresenter() {


    /**
     * Created in start and used by stopConfig, so stopping before start has no effect.
     */
    private var mITyActiveManager: ITyActiveManager? = null

    /**
     * Makes stopConfig act at most once, whether it is called directly or from onDestroy.
     */
    private var hasStop = false
    /**
     * A single thread runs the countdown ticks, and each tick posts its work to the UI thread.
     * Shutting this executor down also ends the countdown.
     */
    private val mExecutor: ScheduledExecutorService = Executors.newScheduledThreadPool(1)


    /**
     * Set by start and later read by the success and failure handlers. It stays EZ until start
     * runs.
     */
    private var mConfigMode = ConfigModeEnum.EZ

    /**
     * These flags are one-shot guards, so a callback that fires more than once changes the view or
     * counts a failure only the first time.
     */
    private var mHasInitDevice = false
    private var mHasFindDevice = false
    private var mHasRegisterDevice = false
    private var mHasFailDevice = false
    private var mIsDestroy = false

    /**
     * Seconds left in the countdown. It still equals TIMEOUT only until the first tick runs, which
     * is how startProgressMonitor detects that it has not started yet.
     */
    var time = TIMEOUT
    /**
     * Session inputs that startConfig reads. They must be assigned before startConfig is called.
     */
    var ssid: String? = null
    var pass: String? = null
    var token: String? = null
    var uuid: String? = null
    var gwid: String? = null
    var meshInfo: String? = null
    var gwinfo: HgwBean? = null
    var mode: ConfigModeEnum? = null

    private fun startProgressMonitor() {
        // Once the first tick has decremented time, a later start does not schedule a second
        // countdown.
        if (time != TIMEOUT) {
            return
        }
        mExecutor.scheduleAtFixedRate(object : Runnable {
            override fun run() {
                // Count down once per second on the main thread
                runOnUiThread {
                    // When start is run with TIMEOUT 120, the ticks show 120, 119 and so on down
                    // to 1. The next tick sees 0 and shuts the executor down. Setting mIsDestroy
                    // or forcing time to 0 in onDestroy makes any tick that is still queued end
                    // the countdown.
                    if (time <= 0 || mIsDestroy) {
                        mExecutor.shutdown()
                    } else {
                        // Exceptions from the view are swallowed, so the countdown keeps running
                        // and time is not decremented for that tick.
                        try {
                            mView.updateProgress(time)
                            time--
                        } catch (ignore: Exception) {
                        }
                    }
                }
            }
        }, 0, 1000, TimeUnit.MILLISECONDS)
    }

    /**
     * Order matters here. The flags stop pending ticks before stopConfig asks the manager to halt
     * pairing.
     */
    override fun onDestroy() {
        super.onDestroy()
        mIsDestroy = true
        mExecutor.shutdown()
        time = 0
        stopConfig()
    }

    /**
     * Triggered by the listener's onBind and shown as step two.
     */
    private fun onRegisterSuccess() {
        L.d("suda", "onRegisterSuccess")
        if (!mHasRegisterDevice) {
            mHasRegisterDevice = true
            mView.updateToStepTwo()
        }
    }

    /**
     * Triggered by the listener's onFind and shown as step one.
     */
    private fun onDeviceFindSuccess() {
        L.d("suda", "onDeviceFindSuccess")
        if (!mHasFindDevice) {
            mHasFindDevice = true
            mView.updateToStepOne()
        }
    }

    /**
     * 接口配网成功
     */
    private fun onDeviceInitSuccess() {
        // On the first success or limit callback, the view moves to step three. For the
        // Wi-Fi-based modes, the password is also stored under a key made from the prefix plus the
        // current SSID.
        if (!mHasInitDevice) {
            mHasInitDevice = true
            mView.updateToStepThree()
            when (mConfigMode) {
                ConfigModeEnum.AP,
                ConfigModeEnum.EZ,
                ConfigModeEnum.QC,
                ConfigModeEnum.BLE_WIFI,
                ConfigModeEnum.MESH_GW -> PreferencesGlobalUtil.set(
                    "TY_WIFI_PASSWD" + ActivatorContext.currentSsid,
                    ActivatorContext.currentPass
                )
                else -> {
                }
            }

        } else {
            // Any later success or limit callback sends the accumulated device and failure lists
            // through ModuleBridge instead of changing the view again.
            ModuleBridge.sendSuccessData(
                BindDeviceManager.getInstance().getDevList(),
                BindDeviceManager.getInstance().getFailureList()
            )
        }
        // Runs on both branches, so the countdown stops as soon as any device finishes.
        mExecutor.shutdown()
    }

    private fun onConfigFailure(errorCode: String?) {
        dispatchConfigFailure(errorCode)
    }

    /**
     * 处理配网失败
     *
     * @param errorCode
     */
    private fun dispatchConfigFailure(errorCode: String?) {
        // Chooses the failure presentation by mode. BLE and BT_QRCODE share one handler, as do
        // ZIGSUB and SUB433. Any mode not listed shows nothing.
        when (mConfigMode) {
            ConfigModeEnum.EZ -> handEZConfigFailure()
            ConfigModeEnum.AP -> handAPConfigFailure(errorCode)
            ConfigModeEnum.QC -> handQCConfigFailure()
            ConfigModeEnum.BLE_WIFI -> handBleWifiConfigFailure(errorCode)
            ConfigModeEnum.BLE,ConfigModeEnum.BT_QRCODE -> handSingleBleConfigFailure()
            ConfigModeEnum.QRCODE -> handQRCodeConfigFailure()
            ConfigModeEnum.ZIGSUB, ConfigModeEnum.SUB433 -> handSubDevConfigFailure(errorCode)
            ConfigModeEnum.WN -> handWNDevConfigFailure()
            ConfigModeEnum.MESH_GW -> handMeshGwConfigFailure()
            ConfigModeEnum.QC_NO_WIFI -> handQCNoWifiConfigFailure()
            else -> {
            }
        }
    }

    /**
     * The global EZ failure count rises only once per session, but the activity is finished on
     * every failure callback.
     */
    private fun handEZConfigFailure() {
        if (!mHasFailDevice) {
            mHasFailDevice = true
            ActivatorContext.ezConfigFailureCount = ActivatorContext.ezConfigFailureCount + 1
            mView.showFailurePage(ConfigModeEnum.EZ.type)
        }
        mContext.finishActivity()
    }

    private fun handAPConfigFailure(errorCode: String?) {
        if (!mHasFailDevice) {
            mHasFailDevice = true
            // Only a timeout shows the AP failure page. Any other code clears the guard so that
            // handBleWifiConfigFailure can set it and handle the error in its own way.
            if (TyDeviceActiveErrorCode.TIMEOUT.errorCode == errorCode) {
                mView.showFailurePage(ConfigModeEnum.AP.type)
            } else {
                mHasFailDevice = false
                handBleWifiConfigFailure(errorCode)
            }
        }
    }

    private fun handQCConfigFailure() {
        mView.showFailurePage(ConfigModeEnum.QC.type)
    }

    private fun handQCNoWifiConfigFailure() {
        mView.showFailurePage(ConfigModeEnum.QC_NO_WIFI.type)
    }

    private fun handBleWifiConfigFailure(errorCode: String?) {
        if (!mHasFailDevice) {
            mHasFailDevice = true

            // A null or empty code is treated as a timeout. A wrong-password code either closes
            // the module, when entry came from the BLE Wi-Fi scan popup, or restarts Wi-Fi
            // selection in password-error mode. Every other code is mapped to an error enum.
            if (errorCode == null || errorCode.isEmpty()) {
                mView.jumpToAPOrBleWifiFailurePage(TyDeviceActiveErrorCode.TIMEOUT)
            } else {
                if (errorCode == TyDeviceActiveErrorCode.WIFI_PASSWORD_ERROR.errorCode) {

                    if (ActivatorContext.isFromBleWifiScanPop) {
                        ModuleBridge.closeModule()
                    } else {
                        WifiChooseActivity.actionRestart(
                            mContext,
                            RestartWifiChooseType.PASSWORD_ERROR
                        )
                    }
                } else {
                    mView.jumpToAPOrBleWifiFailurePage(parseErrorCode(errorCode))
                }
            }
        }
    }

    private fun handSingleBleConfigFailure() {
        mView.showSingleBleConfigFailureView()
    }

    private fun handQRCodeConfigFailure() {
        mView.showQRCodeConfigFailureView()
    }

    private fun handSubDevConfigFailure(errorCode: String?) {
        // mConfigMode here is ZIGSUB or SUB433, so the failure page shows whichever of those is
        // active. Only the over-limit code shows a tip instead of the page.
        if (errorCode == null || errorCode.isEmpty()) {
            mView.showFailurePage(mConfigMode.type)
        } else {
            if (errorCode == TyDeviceActiveErrorCode.SUB_DEV_OVER_LIMIT.errorCode) {
                mView.showFailureTip(getString(R.string.current_sub_devices_over_the_limit))
            } else {
                mView.showFailurePage(mConfigMode.type)
            }
        }

    }

    private fun handWNDevConfigFailure() {
        mView.showFailurePage(ConfigModeEnum.WN.type)
    }

    private fun handMeshGwConfigFailure() {
        mView.showMeshGwConfigFailureView()
    }

    /**
     * Does a linear scan over all error codes. A null or unknown code, such as one the enum lacks,
     * maps to TIMEOUT.
     */
    private fun parseErrorCode(errorCode: String?): TyDeviceActiveErrorCode {
        for (item in TyDeviceActiveErrorCode.values()) {
            if (item.errorCode == errorCode) return item
        }
        return TyDeviceActiveErrorCode.TIMEOUT
    }


    fun start(
        ssid: String?,
        pass: String?,
        token: String?,
        uuid: String?,
        gwId: String?,
        meshInfo: String?,
        gwInfo: HgwBean?,
        mode: ConfigModeEnum
    ) {
        // Stored first so the listener callbacks below route by this mode.
        mConfigMode = mode
        val builder = TyDeviceActiveBuilder()
            .setContext(mContext)
            .setSsid(ssid)
            .setPassword(pass)
            .setToken(token)
            .setUuid(uuid)
            .setGwId(gwId)
            .setHgwBean(gwInfo)
            .setTimeOut(TIMEOUT)
            .setListener(object : ITyDeviceActiveListener {
                // The listener relays SDK callbacks into the presenter's step and failure
                // handlers. A limited activation is recorded as a failure in BindDeviceManager but
                // still advances through onDeviceInitSuccess.
                override fun onActiveError(errorBean: TyDeviceActiveErrorBean) {
                    onConfigFailure(errorBean.errCode)
                }

                override fun onActiveLimited(limitBean: TyDeviceActiveLimitBean) {
                    BindDeviceManager.getInstance().configDevFailure(limitBean)
                    onDeviceInitSuccess()
                }

                override fun onActiveSuccess(deviceBean: DeviceBean) {
                    BindDeviceManager.getInstance().configDevSuccess(deviceBean)
                    onDeviceInitSuccess()
                }

                override fun onBind(devId: String) {
                    onRegisterSuccess()
                }

                override fun onFind(devId: String) {
                    onDeviceFindSuccess()
                }

            })


        // Translates the UI mode into the SDK's activation model. SUB433 and ZIGSUB both map to
        // SUB, and QRCODE maps to QR.
        when (mode) {
            ConfigModeEnum.EZ -> {
                builder.setActiveModel(TyDeviceActiveModeEnum.EZ)
            }
            ConfigModeEnum.AP -> {
                builder.setActiveModel(TyDeviceActiveModeEnum.AP)
            }
            ConfigModeEnum.QC -> {
                builder.setActiveModel(TyDeviceActiveModeEnum.QC)
            }
            ConfigModeEnum.SUB433, ConfigModeEnum.ZIGSUB -> {
                builder.setActiveModel(TyDeviceActiveModeEnum.SUB)
            }
            ConfigModeEnum.QC_NO_WIFI -> {
                builder.setActiveModel(TyDeviceActiveModeEnum.QC_NO_WIFI)
            }
            ConfigModeEnum.WN -> {
                builder.setActiveModel(TyDeviceActiveModeEnum.WN)
            }
            ConfigModeEnum.QRCODE -> {
                builder.setActiveModel(TyDeviceActiveModeEnum.QR)
            }
            ConfigModeEnum.BT_QRCODE -> {
                builder.setActiveModel(TyDeviceActiveModeEnum.BT_QRCODE)
            }
            else -> {
            }
        }

        // A new manager is created on each call and replaces the previous reference.
        mITyActiveManager = TyDeviceActivator.newTyActiveManager()
        mITyActiveManager?.startActive(builder)

        // The countdown starts after activation begins, and only on the first call because of the
        // TIMEOUT check.
        startProgressMonitor()

    }


    override fun startConfig() {
        // The cast is needed because mode is a mutable property, which Kotlin cannot smart-cast.
        // Each branch calls start only when its required inputs are present: ssid and token for
        // AP, EZ, QC and MESH_GW; gwid for sub-devices; uuid for QRCODE, BLE and BT_QRCODE; all
        // three for BLE_WIFI; a non-null gwinfo for WN. QC_NO_WIFI needs none. Otherwise nothing
        // happens.
        if (mode != null) {
            when (mode) {
                ConfigModeEnum.AP,
                ConfigModeEnum.EZ,
                ConfigModeEnum.QC -> {
                    if (!ssid.isNullOrEmpty() && !token.isNullOrEmpty()) {
                        start(ssid, pass, token, uuid, gwid, meshInfo, gwinfo, mode as ConfigModeEnum)
                    }
                }
                ConfigModeEnum.QC_NO_WIFI -> {
                    start(ssid, pass, token, uuid, gwid, meshInfo, gwinfo, mode as ConfigModeEnum)
                }
                ConfigModeEnum.ZIGSUB,
                ConfigModeEnum.SUB433 -> {
                    if (!gwid.isNullOrEmpty()) {
                        start(ssid, pass, token, uuid, gwid, meshInfo, gwinfo, mode as ConfigModeEnum)
                    }
                }
                ConfigModeEnum.QRCODE,
                ConfigModeEnum.BLE -> {
                    if (!uuid.isNullOrEmpty()) {
                        start(ssid, pass, token, uuid, gwid, meshInfo, gwinfo, mode as ConfigModeEnum)
                    }
                }
                ConfigModeEnum.WN -> {
                    gwinfo?.let {
                        start(ssid, pass, token, uuid, gwid, meshInfo, it, mode as ConfigModeEnum)
                    }
                }
                ConfigModeEnum.BLE_WIFI -> {
                    if (!ssid.isNullOrEmpty() && !token.isNullOrEmpty() && !uuid.isNullOrEmpty()) {
                        start(ssid, pass, token, uuid, gwid, meshInfo, gwinfo, mode as ConfigModeEnum)
                    }
                }
                ConfigModeEnum.MESH_GW -> {
                    if (!ssid.isNullOrEmpty() && !token.isNullOrEmpty()) {
                        start(ssid, pass, token, uuid, gwid, meshInfo, gwinfo, mode as ConfigModeEnum)
                    }
                }
                ConfigModeEnum.BT_QRCODE -> {
                    if (!uuid.isNullOrEmpty()) {
                        start(ssid, pass, token, uuid, gwid, meshInfo, gwinfo, mode as ConfigModeEnum)
                    }
                }
                else -> {
                }
            }
        }
    }

    override fun stopConfig() {
        if (!hasStop) {
            mITyActiveManager?.stopActive()
            hasStop = true
        }
    }


    companion object {
        /**
         * The activation timeout handed to the builder is also the countdown's starting value, so
         * the progress shown starts at 120.
         */
        const val TIMEOUT = 120L
    }

}
