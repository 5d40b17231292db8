package com.tuya.smart.activator.ui.body.ui.activity

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.tuya.smart.activator.guide.api.constant.ConfigModeEnum
import com.tuya.smart.activator.ui.body.R
import com.tuya.smart.android.mvp.presenter.BasePresenter

/**
 * A camera's pairing: the camera reads the Wi-Fi and token from the phone (QC), or a 4G camera
 * pairs with the token alone (QC_NO_WIFI); once it has answered, the run waits for it to join.
 */
class DeviceCameraConfigActivity : HBaseActivity<BasePresenter>() {

    override fun getLayoutResId(): Int = R.layout.activator_activity_camera_config

    override fun initToolbar() {
        findViewById<TextView>(R.id.tvCancel).setOnClickListener { onBackPressed() }
    }

    override fun initWidget() {
        super.initWidget()
        val ssid = intent.getStringExtra(SSID)
        val mode = if (ssid.isNullOrEmpty()) ConfigModeEnum.QC_NO_WIFI else ConfigModeEnum.QC
        findViewById<TextView>(R.id.tv_camera_next).setOnClickListener {
            DeviceActivatorActivity.actionStart(
                this, ssid, intent.getStringExtra(PASSWORD), intent.getStringExtra(TOKEN),
                null, null, null, null, 0, 0, mode
            )
            finish()
        }
    }

    companion object {
        private const val TOKEN = "token"
        private const val SSID = "ssid"
        private const val PASSWORD = "password"

        @JvmStatic
        fun actionStart(activity: Activity, ssid: String?, pass: String?, token: String?) {
            activity.startActivity(
                Intent(activity, DeviceCameraConfigActivity::class.java)
                    .putExtra(TOKEN, token).putExtra(SSID, ssid).putExtra(PASSWORD, pass)
            )
        }

        /** A 4G camera whose access point name is set by hand: its page is not in the tree; this one asks for the token's run. */
        @JvmStatic
        fun actionStartByApn(activity: Activity) {
            activity.startActivity(Intent(activity, DeviceCameraConfigActivity::class.java))
        }
    }
}
