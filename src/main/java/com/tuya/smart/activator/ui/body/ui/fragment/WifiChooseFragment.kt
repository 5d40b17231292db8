package com.tuya.smart.activator.ui.body.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.tuya.smart.activator.guide.api.constant.ConfigModeEnum
import com.tuya.smart.activator.ui.body.R
import com.tuya.smart.activator.ui.body.api.TyActivatorUiBodyManager
import com.tuya.smart.activator.ui.body.api.constant.RestartWifiChooseType
import com.tuya.smart.activator.ui.body.ui.activity.DeviceActivatorActivity
import com.tuya.smart.activator.ui.body.ui.activity.DeviceCameraConfigActivity
import com.tuya.smart.activator.ui.body.ui.activity.WifiChooseActivity
import com.tuya.smart.activator.ui.body.ui.activity.WifiHotspotTipActivity
import com.tuya.smart.activator.ui.body.ui.contract.BaseWifiChooseContract
import com.tuya.smart.activator.ui.body.ui.contract.PermissionGrantListener
import com.tuya.smart.activator.ui.body.ui.contract.presenter.BaseWifiChoosePresenter
import com.tuya.smart.activator.ui.kit.constant.ActivatorContext
import com.tuya.smart.activator.ui.kit.utils.wifiutil.Wifi
import com.tuya.smart.utils.ToastUtil
import com.syteno.stencil.utils.PreferencesGlobalUtil

/**
 * The Wi-Fi the device is to join: its name (the phone's current network, or typed) and password (the
 * one that paired last on that network, kept per network). Next keeps both for the run; opened from
 * the device list it leads to the device's reset guide, opened for a pairing mode (from the reset
 * guide, or again after a failed run) it asks the cloud for the home's pairing token and starts the run.
 */
class WifiChooseFragment : BaseWifiChooseFragment(), PermissionGrantListener, BaseWifiChooseContract.View {

    private var presenter: BaseWifiChoosePresenter? = null
    private var uuid: String? = null
    private var configMode: ConfigModeEnum? = null
    private lateinit var etSsid: EditText
    private lateinit var etPassword: EditText
    private lateinit var tvPermissionTip: TextView
    private lateinit var tvPasswordError: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.activator_fragment_wifi_choose, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        uuid = arguments?.getString(WifiChooseActivity.UUID)
        configMode = arguments?.getSerializable(WifiChooseActivity.CONFIG_MODE) as? ConfigModeEnum
        presenter = BaseWifiChoosePresenter(requireContext(), this)
        etSsid = view.findViewById(R.id.et_wifi_ssid)
        etPassword = view.findViewById(R.id.et_wifi_password)
        tvPermissionTip = view.findViewById(R.id.tv_no_permission_tip)
        tvPasswordError = view.findViewById(R.id.tv_password_error)
        view.findViewById<TextView>(R.id.tv_wifi_next).setOnClickListener { onNextClick() }
        view.findViewById<TextView>(R.id.tv_router_help).setOnClickListener { presenter?.openExplainPage() }
        activity?.intent?.let { showRestart(it) }
        fillCurrentWifi()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter?.onDestroy()
    }

    /** The phone's current network and the password that paired on it last. */
    private fun fillCurrentWifi() {
        val ssid = Wifi.getCurrentSsid()
        if (ssid.isEmpty() || ssid == etSsid.text.toString()) return
        etSsid.setText(ssid)
        etPassword.setText(PreferencesGlobalUtil.getString(PASSWORD_KEY + ssid) ?: "")
    }

    private fun showRestart(intent: Intent) {
        (intent.getSerializableExtra(WifiChooseActivity.CONFIG_MODE) as? ConfigModeEnum)?.let { configMode = it }
        val wrongPassword = intent.getSerializableExtra(WifiChooseActivity.RESTART_TYPE) == RestartWifiChooseType.PASSWORD_ERROR
        tvPasswordError.visibility = if (wrongPassword) View.VISIBLE else View.GONE
    }

    private fun onNextClick() {
        val ssid = etSsid.text.toString().trim()
        if (ssid.isEmpty()) {
            ToastUtil.shortToast(context, R.string.ty_activator_wifi_name_empty)
            return
        }
        ActivatorContext.currentSsid = ssid
        ActivatorContext.currentPass = etPassword.text.toString()
        val mode = configMode
        if (mode == null) {
            val linkMode = ActivatorContext.targetActivatorCategory?.linkModeTypes?.firstOrNull() ?: ConfigModeEnum.EZ.type
            TyActivatorUiBodyManager.openDeviceResetActivatorPage(requireActivity(), linkMode)
            return
        }
        val pid = ActivatorContext.targetActivatorCategory?.pid
        if (mode == ConfigModeEnum.AP && !pid.isNullOrEmpty()) presenter?.requestTokenByPid(pid) else presenter?.requestToken()
    }

    override fun onGetTokenSuccess(token: String) {
        val activity = activity ?: return
        val ssid = ActivatorContext.currentSsid ?: ""
        val pass = ActivatorContext.currentPass ?: ""
        when (val mode = configMode ?: return) {
            ConfigModeEnum.AP -> WifiHotspotTipActivity.actionStart(activity, token, ssid, pass)
            ConfigModeEnum.QC -> DeviceCameraConfigActivity.actionStart(activity, ssid, pass, token)
            else -> DeviceActivatorActivity.actionStart(activity, ssid, pass, token, uuid, null, null, null, 0, 0, mode)
        }
        activity.finish()
    }

    override fun onGetTokenFail(error: String) {
        ToastUtil.showToast(context, error)
    }

    override fun onNewIntent(intent: Intent) {
        showRestart(intent)
    }

    override fun onRestart() {
        fillCurrentWifi()
    }

    override fun onPermissionGrant() {
        fillCurrentWifi()
    }

    override fun onWifiConnect() {
        fillCurrentWifi()
    }

    override fun onNoPermissionTip(isShow: Boolean) {
        tvPermissionTip.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    companion object {
        /** Where a run that paired keeps the network's password (DeviceActivatorPresenter). */
        const val PASSWORD_KEY = "TY_WIFI_PASSWD"
    }
}
