/*
 * Hosts a Wi-Fi selection screen. It takes launch extras from the companion helpers, passes them
 * into a WifiChooseFragment and keeps checking GPS and fine-location permission. Results go to
 * every fragment that implements PermissionGrantListener or BaseWifiChooseFragment. A receiver
 * registered in initWidget and unregistered in onDestroy re-runs these checks when connectivity or
 * location providers change. mDialogShow stops a second location dialog from opening while one is
 * up, hasRequestLocation stops a second permission request while one is pending, and
 * ActivatorContext.isWifiRetry is a shared flag that the launch helpers set or clear and onDestroy
 * clears.
 */
package com.tuya.smart.activator.ui.body.ui.activity

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.WindowManager
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.tuya.smart.activator.guide.api.constant.ConfigModeEnum
import com.tuya.smart.activator.ui.body.R
import com.tuya.smart.activator.ui.body.api.constant.RestartWifiChooseType
import com.tuya.smart.activator.ui.body.api.constant.WifiChooseType
import com.tuya.smart.activator.ui.body.eventbus.event.ActivityCloseEvent
import com.tuya.smart.activator.ui.body.ui.adapter.DefaultPadStyleAdapter
import com.tuya.smart.activator.ui.body.ui.contract.PermissionGrantListener
import com.tuya.smart.activator.ui.body.ui.fragment.BaseWifiChooseFragment
import com.tuya.smart.activator.ui.body.ui.fragment.WifiChooseFragment
import com.tuya.smart.activator.ui.kit.constant.ActivatorContext
import com.tuya.smart.activator.ui.kit.eventbus.model.ActivityCloseEventModel
import com.tuya.smart.activator.ui.kit.extension.res2String
import com.tuya.smart.activator.ui.kit.extension.startActivityForResultWithAnim
import com.tuya.smart.activator.ui.kit.utils.CacheUtil
import com.tuya.smart.activator.ui.kit.utils.PermissionUtil
import com.tuya.smart.activator.ui.kit.utils.wifiutil.Wifi
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.sdk.TuyaSdk
import com.tuya.smart.theme.TyTheme
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils
import com.tuya.smart.utils.CommonUtil
import com.syteno.stencil.base.activity.PadStyleAdapter
import com.syteno.stencil.utils.BaseActivityUtils

import kotlin.jvm.JvmOverloads

class WifiChooseActivity : HBaseActivity<BasePresenter>(), ActivityCloseEvent {

    companion object {

        /**
         * Extra keys used for the launch intent and again as argument keys for the fragment built
         * in initData.
         */
        const val START_TYPE = "type"
        const val UUID = "uuid"
        const val RESTART_TYPE = "restart_type"

        const val CONFIG_MODE = "config_mode"

        const val IS_SUPPORT_5G = "is_support_5g"

        /**
         * onActivityResult handles REQUEST_OPEN_APP_DETAIL and REQUEST_PERMISSION_LOCATION itself;
         * a REQUEST_OPEN_GPS result goes straight to super.
         */
        const val REQUEST_OPEN_GPS = 0x1001
        const val REQUEST_OPEN_APP_DETAIL = 0x1002
        const val REQUEST_PERMISSION_LOCATION = 0x1003

        /**
         * Reopens the screen with plain startActivity and sends only RESTART_TYPE and CONFIG_MODE,
         * with no uuid, 5G flag or start type; a null context does nothing.
         */
        fun actionRestart(context: Context?, type: RestartWifiChooseType = RestartWifiChooseType.RETRY,
            mode: ConfigModeEnum? = null
        ) {
            context?.apply {
                val intent = Intent(this, WifiChooseActivity::class.java)
                intent.putExtra(RESTART_TYPE, type)
                intent.putExtra(CONFIG_MODE, mode)
                startActivity(intent)
                // RETRY, PASSWORD_ERROR and SWITCH mark the flow as a Wi-Fi retry, and BT_RETRY
                // clears the mark; any other type leaves ActivatorContext.isWifiRetry as it was.
                if (type == RestartWifiChooseType.RETRY || type  == RestartWifiChooseType.PASSWORD_ERROR || type  == RestartWifiChooseType.SWITCH) {
                    ActivatorContext.isWifiRetry = true
                }else if (type  == RestartWifiChooseType.BT_RETRY){
                    ActivatorContext.isWifiRetry = false
                }
            }
        }

        /**
         * Generates Java overloads so Java callers can leave out any of the trailing defaulted
         * arguments.
         */
        @JvmOverloads
        fun actionStart(
            context: Context?,
            type: WifiChooseType? = WifiChooseType.LIST_DEV,
            uuid: String? = "",
            isSupport5G: Boolean = false,
            requestCode: Int = -1,
            direction: Int = 0,
            mode: ConfigModeEnum? = null
        ) {
            // context is cast to Activity, so callers must pass an Activity; a requestCode of -1
            // is forwarded unchanged to BaseActivityUtils, and every fresh start clears the retry
            // flag.
            context?.apply {
                val intent = Intent(this, WifiChooseActivity::class.java)
                intent.putExtra(START_TYPE, type)
                intent.putExtra(UUID, uuid)
                intent.putExtra(IS_SUPPORT_5G, isSupport5G)
                intent.putExtra(CONFIG_MODE, mode)
                BaseActivityUtils.startActivityForResult(this as Activity, intent, requestCode, direction, false)
                ActivatorContext.isWifiRetry = false
            }
        }
    }

    /**
     * True while one of the two location dialogs is showing; both dialog methods check it and both
     * buttons reset it.
     */
    private var mDialogShow: Boolean = false

    private var uuid: String? = null

    private var isSupport5g = false

    private var startType: WifiChooseType? = null

    private var configMode: ConfigModeEnum? = null

    /**
     * Mirrors the last permission result or tip state; checkWifiNetworkStatus reads it to decide
     * whether fragments show the no-permission tip.
     */
    private var hasPermission = false
    private val mLocationPermission: String = Manifest.permission.ACCESS_FINE_LOCATION
    private val mLocationReceiver = MyReceiver()
    /**
     * Set when a runtime permission request is sent and cleared when its result or a settings page
     * returns, so repeated checks don't stack requests.
     */
    private var hasRequestLocation = false

    override fun getCustomPadStyleAdapter(): PadStyleAdapter {
        return DefaultPadStyleAdapter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activator_wifi_activity_wifi
    }

    /**
     * The safe casts turn a missing or wrongly typed serializable extra into null, and a missing
     * IS_SUPPORT_5G reads as false.
     */
    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.apply {
            uuid = getString(UUID)
            isSupport5g = getBoolean(IS_SUPPORT_5G, false)
            startType = getSerializable(START_TYPE) as? WifiChooseType
            configMode = getSerializable(CONFIG_MODE) as? ConfigModeEnum
        }
    }

    override fun initData() {
        super.initData()

        val fragment = WifiChooseFragment().apply {
            arguments = Bundle().apply {
                putString(UUID, uuid)
                putBoolean(IS_SUPPORT_5G, isSupport5g)
                putSerializable(START_TYPE, startType)
                putSerializable(CONFIG_MODE, configMode)
            }
        }
        // replace swaps out any fragment already in fl_container, so the container holds only this
        // new WifiChooseFragment.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_container, fragment)
            .commit()

        // GPS and permission are checked here only when the current SSID comes back empty;
        // mDialogShow is set back to false afterwards either way.
        if (TextUtils.equals(Wifi.getCurrentSsid(), "")) {
            if (!mDialogShow) {
                checkPermission()
            }
            mDialogShow = false
        }
        val mode = intent.getSerializableExtra(CONFIG_MODE)

        // Tracks the mode from the intent; when the extra is absent or not a ConfigModeEnum, EZ is
        // tracked instead.
        if (mode is ConfigModeEnum) {
            ActivatorContext.trackData(intent.getSerializableExtra(CONFIG_MODE) as ConfigModeEnum)
        } else {
            ActivatorContext.trackData(ConfigModeEnum.EZ)
        }
    }

    override fun initToolbar() {
        CommonUtil.initSystemBarColor(this, TyTheme.B1, true, TyTheme.isLightColor(TyTheme.B1))
        // The cancel text acts as the back button.
        findViewById<TextView>(R.id.tvCancel).setOnClickListener { onBackPressed() }
    }

    override fun initWidget() {
        super.initWidget()

        // Registering makes onEvent receive ActivityCloseEventModel; onDestroy unregisters it.
        TuyaSdk.getEventBus().register(this)

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        registerBroadcastReceiver()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Either request code clears hasRequestLocation so a later check may ask again; with null
        // data the method returns before super, so fragments never see that result.
        if (requestCode == REQUEST_OPEN_APP_DETAIL || requestCode == REQUEST_PERMISSION_LOCATION) {
            hasRequestLocation = false
            if (data == null) return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        unRegisterBroadcastReceiver()
        TuyaSdk.getEventBus().unregister(this)
        // Clears the shared retry flag so a later flow does not inherit it.
        ActivatorContext.isWifiRetry = false
    }

    override fun onEvent(event: ActivityCloseEventModel?) {
        // Closes only when the event's action list names "activity_wifi_choose"; a null event or
        // null list is ignored.
        if (event != null && event.actionList?.contains("activity_wifi_choose") == true) {
            finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new intent goes only to BaseWifiChooseFragment instances; the activity's own fields
        // are not re-read.
        supportFragmentManager.fragments.forEach {
            if (it is BaseWifiChooseFragment) {
                it.onNewIntent(intent)
            }
        }
    }

    /**
     * Granted means fragments are notified, then hasPermission is set. A denial the system can
     * still explain shows the tip. Otherwise the reopen dialog offers the app settings page.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == REQUEST_PERMISSION_LOCATION) {
            hasRequestLocation = false
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onPermissionGrant()
                hasPermission = true
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, mLocationPermission)) {
                updateNoPermissionTip(true)
            } else {
                showReopenLocationInfoDialog()
            }
        }
    }

    override fun onRestart() {
        super.onRestart()

        // Passes the restart on so fragments can refresh when the user comes back, for example
        // from a settings page.
        supportFragmentManager.fragments.forEach {
            if (it is BaseWifiChooseFragment) {
                it.onRestart()
            }
        }
    }

    /**
     * Without the permission it sends at most one request at a time and marks hasPermission false;
     * with it, fragments are told the permission is granted.
     */
    private fun checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (!hasRequestLocation) {
                hasRequestLocation = true
                ActivityCompat.requestPermissions(this, arrayOf(mLocationPermission), REQUEST_PERMISSION_LOCATION)
            }
            hasPermission = false
        } else {
            onPermissionGrant()
            hasPermission = true
        }
    }

    /**
     * Does nothing while Wi-Fi is disabled; otherwise it sets the tip from hasPermission, then
     * calls onWifiConnect and onPermissionGrant on the fragments, in that order.
     */
    private fun checkWifiNetworkStatus() {
        if (Wifi.isEnabled()) {
            updateNoPermissionTip(!hasPermission)
            onWifiConnected()
            onPermissionGrant()
        }
    }

    /**
     * GPS turned off shows the tip; GPS turned on re-checks the permission, which may send a new
     * request.
     */
    private fun onGpsStatusChanged() {
        if (!PermissionUtil.checkSystemGPSLocation(this)) {
            updateNoPermissionTip(true)
        } else {
            checkLocationPermission()
        }
    }

    /**
     * Fragments that do not implement PermissionGrantListener are skipped here and in
     * onWifiConnected and updateNoPermissionTip.
     */
    private fun onPermissionGrant() {
        supportFragmentManager.fragments.forEach {
            if (it is PermissionGrantListener) {
                it.onPermissionGrant()
            }
        }
    }

    private fun onWifiConnected() {
        supportFragmentManager.fragments.forEach {
            if (it is PermissionGrantListener) {
                it.onWifiConnect()
            }
        }
    }

    private fun registerBroadcastReceiver() {
        val filter = IntentFilter()
        // Both actions arrive at MyReceiver, which sends each to its own handler.
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
        registerReceiver(mLocationReceiver, filter)
    }

    private fun showOpenLocationInfoDialog() {
        // Confirm opens the system location settings with REQUEST_OPEN_GPS, and cancel shows the
        // no-permission tip; both clear mDialogShow.
        if (!mDialogShow) {
            mDialogShow = true
            FamilyDialogUtils.showConfirmAndCancelDialog(this,
                res2String(R.string.ty_simple_confirm_title, this),
                res2String(R.string.ty_notify_location_setup, this),
                res2String(R.string.setup, this),
                res2String(R.string.ty_cancel, this),
                object : FamilyDialogUtils.ConfirmAndCancelListener {
                    override fun onConfirmClick() {
                        openLocationSettingPage()
                        mDialogShow = false
                    }

                    override fun onCancelClick() {
                        updateNoPermissionTip(true)
                        mDialogShow = false
                    }
                })
        }

    }

    private fun showReopenLocationInfoDialog() {
        // Needs API 23 for shouldShowRequestPermissionRationale, and shows the dialog only when
        // the system would not show a rationale, so the user is sent to the app settings page
        // instead.
        if (!mDialogShow && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!this.shouldShowRequestPermissionRationale(mLocationPermission)) {
                mDialogShow = true
                FamilyDialogUtils.showConfirmAndCancelDialog(this,
                    res2String(R.string.ty_simple_confirm_title, this),
                    res2String(R.string.wifi_to_reopen_permission_location, this),
                    res2String(R.string.setup, this),
                    res2String(R.string.ty_cancel, this),
                    object : FamilyDialogUtils.ConfirmAndCancelListener {
                        override fun onConfirmClick() {
                            openAppSettingPage()
                            mDialogShow = false
                        }

                        override fun onCancelClick() {
                            updateNoPermissionTip(true)
                            mDialogShow = false
                        }
                    })
            }
        }
    }

    private fun unRegisterBroadcastReceiver() {
        unregisterReceiver(mLocationReceiver)
    }

    /**
     * hasPermission changes only when at least one listener fragment exists; for example, isShow =
     * true sets it to false.
     */
    private fun updateNoPermissionTip(isShow: Boolean) {
        supportFragmentManager.fragments.forEach {
            if (it is PermissionGrantListener) {
                it.onNoPermissionTip(isShow)
                hasPermission = !isShow
            }
        }
    }

    /**
     * GPS is checked first, because the permission check only runs once location services are on.
     */
    fun checkPermission() {
        if (!PermissionUtil.checkSystemGPSLocation(this)) {
            showOpenLocationInfoDialog()
        } else {
            checkLocationPermission()
        }
    }

    /**
     * Builds a package: URI from CacheUtil.getPackageName so the settings page opens on this app;
     * its result returns with REQUEST_OPEN_APP_DETAIL.
     */
    fun openAppSettingPage() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", CacheUtil.getPackageName(this), null)
        intent.data = uri
        startActivityForResultWithAnim(this, intent, REQUEST_OPEN_APP_DETAIL)
    }

    fun openLocationSettingPage() {
        startActivityForResultWithAnim(this, Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_OPEN_GPS)
    }

    /**
     * Both callbacks do nothing, so a subclass overrides only the button it needs.
     */
    open class DefaultConfirmAndCancelListener: FamilyDialogUtils.ConfirmAndCancelListener {
        override fun onConfirmClick() {
        }

        override fun onCancelClick() {
        }

    }

    /**
     * An inner class, so onReceive can call the activity's private check methods directly; a null
     * intent or any other action is ignored.
     */
    inner class MyReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent?) {
            if (null != intent) {
                if (ConnectivityManager.CONNECTIVITY_ACTION == intent.action) {
                    checkWifiNetworkStatus()
                } else if (LocationManager.PROVIDERS_CHANGED_ACTION == intent.action) {
                    onGpsStatusChanged()
                }
            }
        }
    }

}
