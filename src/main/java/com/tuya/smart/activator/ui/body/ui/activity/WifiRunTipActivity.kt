package com.tuya.smart.activator.ui.body.ui.activity

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.tuya.smart.activator.guide.api.constant.ConfigModeEnum
import com.tuya.smart.activator.ui.body.R
import com.tuya.smart.android.mvp.presenter.BasePresenter

/**
 * A step before a run that hands the Wi-Fi and the token to the device (AP: through its hotspot; a camera:
 * by what it reads from the phone): its guide, and a button that starts the run in the step's mode.
 */
abstract class WifiRunTipActivity : HBaseActivity<BasePresenter>() {

    abstract fun nextButtonId(): Int

    abstract fun runMode(ssid: String?): ConfigModeEnum

    override fun initToolbar() {
        findViewById<TextView>(R.id.tvCancel).setOnClickListener { onBackPressed() }
    }

    override fun initWidget() {
        super.initWidget()
        val ssid = intent.getStringExtra(SSID)
        findViewById<TextView>(nextButtonId()).setOnClickListener {
            DeviceActivatorActivity.actionStart(
                this, ssid, intent.getStringExtra(PASSWORD), intent.getStringExtra(TOKEN),
                null, null, null, null, 0, 0, runMode(ssid)
            )
            finish()
        }
    }

    companion object {
        private const val TOKEN = "token"
        private const val SSID = "ssid"
        private const val PASSWORD = "password"

        fun start(activity: Activity, screen: Class<out WifiRunTipActivity>, token: String?, ssid: String?, pass: String?) {
            activity.startActivity(Intent(activity, screen).putExtra(TOKEN, token).putExtra(SSID, ssid).putExtra(PASSWORD, pass))
        }
    }
}
