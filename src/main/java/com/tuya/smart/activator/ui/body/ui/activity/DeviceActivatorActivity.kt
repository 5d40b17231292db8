package com.tuya.smart.activator.ui.body.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveErrorCode
import com.tuya.smart.activator.guide.api.constant.ConfigModeEnum
import com.tuya.smart.activator.result.failure.ConfigFailureActivity
import com.tuya.smart.activator.ui.body.R
import com.tuya.smart.activator.ui.body.api.TyActivatorUiBodyManager
import com.tuya.smart.activator.ui.body.ui.contract.presenter.DeviceActivatorPresenter
import com.tuya.smart.activator.ui.body.ui.contract.view.IActivatorView
import com.tuya.smart.activator.ui.body.util.ModuleBridge
import com.tuya.smart.activator.ui.kit.constant.ActivatorContext
import com.tuya.smart.android.hardware.bean.HgwBean
import com.tuya.smart.utils.ToastUtil
import com.syteno.stencil.utils.BaseActivityUtils

/**
 * The pairing run: starts it with the Wi-Fi, token, device or gateway it was given, counts the seconds
 * down and marks the steps (device found, registered, initialised). A paired run goes on to the success
 * page, a failed one to the failure page of its mode.
 */
class DeviceActivatorActivity : HBaseActivity<DeviceActivatorPresenter>(), IActivatorView {

    private var configMode: ConfigModeEnum = ConfigModeEnum.EZ

    override fun getLayoutResId(): Int = R.layout.activator_activity_device_activator

    override fun providePresenter(): DeviceActivatorPresenter {
        val extras = intent.extras ?: Bundle()
        return DeviceActivatorPresenter(this, this).apply {
            ssid = extras.getString(SSID)
            pass = extras.getString(PASSWORD)
            token = extras.getString(TOKEN)
            uuid = extras.getString(UUID)
            gwid = extras.getString(GW_ID)
            meshInfo = extras.getString(MESH_INFO)
            gwinfo = extras.getSerializable(GW_INFO) as? HgwBean
            mode = configMode
        }
    }

    override fun initBundle(bundle: Bundle?) {
        (bundle?.getSerializable(CONFIG_MODE) as? ConfigModeEnum)?.let { configMode = it }
    }

    override fun initToolbar() {
        findViewById<TextView>(R.id.tvCancel).setOnClickListener { onBackPressed() }
    }

    override fun initData() {
        super.initData()
        mPresenter?.startConfig()
    }

    override fun onBackPressed() {
        mPresenter?.stopConfig()
        super.onBackPressed()
    }

    override fun updateProgress(percent: Long) {
        findViewById<TextView>(R.id.tv_activator_countdown).text = getString(R.string.ty_activator_countdown, percent)
    }

    private fun markStep(id: Int) {
        findViewById<View>(id).isSelected = true
    }

    override fun updateToStepOne() = markStep(R.id.tv_step_find)

    override fun updateToStepTwo() = markStep(R.id.tv_step_register)

    override fun updateToStepThree() {
        markStep(R.id.tv_step_init)
        ModuleBridge.skipActivatorSuccessPage(this)
    }

    override fun showFailureTip(errorMsg: String) {
        ToastUtil.showToast(this, errorMsg)
    }

    override fun jumpToAPOrBleWifiFailurePage(errorCode: TyDeviceActiveErrorCode) {
        ConfigFailureActivity.actionStart(this, Bundle().apply {
            putInt("CONFIG_WAY", configMode.type)
            putSerializable("BLE_WIFI_OR_AP_ERROR_CODE", errorCode)
        })
        finish()
    }

    override fun showFailurePage(type: Int) {
        TyActivatorUiBodyManager.openFailurePage(this, type, ActivatorContext.targetActivatorCategory?.pid)
        finish()
    }

    override fun showSingleBleConfigFailureView() = showFailurePage(configMode.type)

    override fun showMeshGwConfigFailureView() = showFailurePage(configMode.type)

    override fun showQRCodeConfigFailureView() = showFailurePage(configMode.type)

    companion object {
        private const val SSID = "ssid"
        private const val PASSWORD = "password"
        private const val TOKEN = "token"
        private const val UUID = "uuid"
        private const val GW_ID = "gwId"
        private const val MESH_INFO = "meshInfo"
        private const val GW_INFO = "gwInfo"
        private const val CONFIG_MODE = "config_mode"

        @JvmStatic
        fun actionStart(
            activity: Activity, ssid: String?, pass: String?, token: String?, uuid: String?, gwId: String?,
            meshInfo: String?, gwInfo: HgwBean?, requestCode: Int, direction: Int, mode: ConfigModeEnum
        ) {
            val intent = Intent(activity, DeviceActivatorActivity::class.java).apply {
                putExtra(SSID, ssid)
                putExtra(PASSWORD, pass)
                putExtra(TOKEN, token)
                putExtra(UUID, uuid)
                putExtra(GW_ID, gwId)
                putExtra(MESH_INFO, meshInfo)
                putExtra(GW_INFO, gwInfo as java.io.Serializable?)
                putExtra(CONFIG_MODE, mode)
            }
            BaseActivityUtils.startActivityForResult(activity, intent, requestCode, direction, false)
        }

        /** A run that answers no one (a gateway's wired pairing from the gateway list). */
        @JvmStatic
        fun actionStart(
            activity: Activity, ssid: String?, pass: String?, token: String?, uuid: String?, gwId: String?,
            meshInfo: String?, gwInfo: HgwBean?, mode: ConfigModeEnum
        ) = actionStart(activity, ssid, pass, token, uuid, gwId, meshInfo, gwInfo, 0, 0, mode)

        /** A run on the given network with the home's token (a camera's pairing by QR code). */
        @JvmStatic
        fun actionStart(context: Context, ssid: String?, pass: String?, token: String?, mode: ConfigModeEnum) =
            actionStart(context as Activity, ssid, pass, token, null, null, null, null, 0, 0, mode)
    }
}
