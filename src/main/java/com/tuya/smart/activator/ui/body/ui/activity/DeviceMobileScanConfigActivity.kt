package com.tuya.smart.activator.ui.body.ui.activity

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.tuya.smart.activator.ui.body.R
import com.tuya.smart.android.mvp.presenter.BasePresenter

/**
 * Pairing by scanning the device's code (NB-IoT, GPRS, Bluetooth by QR code): the phone's camera
 * scanner is not in the tree, so the screen shows the mode's guide only.
 */
open class DeviceMobileScanConfigActivity : HBaseActivity<BasePresenter>() {

    override fun getLayoutResId(): Int = R.layout.activator_activity_scan_tip

    override fun initToolbar() {
        findViewById<TextView>(R.id.tvCancel).setOnClickListener { onBackPressed() }
    }

    companion object {
        @JvmStatic
        fun actionStart(activity: Activity, mode: Int) {
            activity.startActivity(Intent(activity, DeviceMobileScanConfigActivity::class.java).putExtra("link_mode", mode))
        }
    }
}
