package com.tuya.smart.activator.ui.body.ui.activity

import android.app.Activity
import android.content.Intent
import com.tuya.smart.activator.ui.body.R

/** A wired gateway's pairing: its guide (the search of the local network for gateways is not in the build yet). */
class ScanGatewayActivity : DeviceMobileScanConfigActivity() {

    override fun getLayoutResId(): Int = R.layout.activator_activity_gateway_tip

    companion object {
        @JvmStatic
        fun actionStart(activity: Activity) {
            activity.startActivity(Intent(activity, ScanGatewayActivity::class.java))
        }
    }
}
