package com.tuya.smart.activator.ui.body.ui.activity

import android.app.Activity
import com.tuya.smart.activator.guide.api.constant.ConfigModeEnum
import com.tuya.smart.activator.ui.body.R

/** AP pairing: the phone joins the device's own hotspot, then the run hands the Wi-Fi and the token to the device there. */
class WifiHotspotTipActivity : WifiRunTipActivity() {

    override fun getLayoutResId(): Int = R.layout.activator_activity_hotspot_tip

    override fun nextButtonId(): Int = R.id.tv_hotspot_next

    override fun runMode(ssid: String?): ConfigModeEnum = ConfigModeEnum.AP

    companion object {
        @JvmStatic
        fun actionStart(activity: Activity, token: String?, ssid: String?, pass: String?) {
            start(activity, WifiHotspotTipActivity::class.java, token, ssid, pass)
        }
    }
}
