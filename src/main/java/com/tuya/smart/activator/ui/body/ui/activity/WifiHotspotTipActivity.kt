package com.tuya.smart.activator.ui.body.ui.activity

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.tuya.smart.activator.guide.api.constant.ConfigModeEnum
import com.tuya.smart.activator.ui.body.R
import com.tuya.smart.android.mvp.presenter.BasePresenter

/**
 * AP pairing: the phone joins the device's own hotspot, then the run hands the Wi-Fi and the token
 * to the device there.
 */
class WifiHotspotTipActivity : HBaseActivity<BasePresenter>() {

    override fun getLayoutResId(): Int = R.layout.activator_activity_hotspot_tip

    override fun initToolbar() {
        findViewById<TextView>(R.id.tvCancel).setOnClickListener { onBackPressed() }
    }

    override fun initWidget() {
        super.initWidget()
        findViewById<TextView>(R.id.tv_hotspot_next).setOnClickListener {
            DeviceActivatorActivity.actionStart(
                this, intent.getStringExtra(SSID), intent.getStringExtra(PASSWORD), intent.getStringExtra(TOKEN),
                null, null, null, null, 0, 0, ConfigModeEnum.AP
            )
            finish()
        }
    }

    companion object {
        private const val TOKEN = "token"
        private const val SSID = "ssid"
        private const val PASSWORD = "password"

        @JvmStatic
        fun actionStart(activity: Activity, token: String?, ssid: String?, pass: String?) {
            activity.startActivity(
                Intent(activity, WifiHotspotTipActivity::class.java)
                    .putExtra(TOKEN, token).putExtra(SSID, ssid).putExtra(PASSWORD, pass)
            )
        }
    }
}
