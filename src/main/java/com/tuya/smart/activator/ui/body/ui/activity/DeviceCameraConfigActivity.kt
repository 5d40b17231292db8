package com.tuya.smart.activator.ui.body.ui.activity

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.tuya.smart.activator.guide.api.constant.ConfigModeEnum
import com.tuya.smart.activator.ui.body.R
import com.tuya.smart.activator.ui.body.ui.fragment.ApnInfoInputFragment
import com.tuya.smart.activator.ui.body.ui.fragment.CameraQRCodeFragment
import org.json.JSONObject

/**
 * A camera's pairing: the camera reads the Wi-Fi and token from the phone's QR code (QC), or a 4G camera the
 * token alone (QC_NO_WIFI, also after its access point name is typed in); once it has answered, the QR page's
 * "next" starts the run that waits for it to join.
 */
class DeviceCameraConfigActivity : WifiRunTipActivity() {

    override fun getLayoutResId(): Int = R.layout.activator_activity_camera_config

    override fun nextButtonId(): Int = R.id.tv_camera_next

    override fun runMode(ssid: String?): ConfigModeEnum = if (ssid.isNullOrEmpty()) ConfigModeEnum.QC_NO_WIFI else ConfigModeEnum.QC

    override fun initWidget() {
        super.initWidget()
        if (intent.getBooleanExtra(APN, false)) {
            showFragment(ApnInfoInputFragment.newInstance())
        } else {
            findViewById<android.view.View>(nextButtonId()).setOnClickListener {
                showFragment(CameraQRCodeFragment.newInstance(intent.getStringExtra("ssid"),
                    intent.getStringExtra("password"), intent.getStringExtra("token"), null))
            }
        }
    }

    /** The access point name page's code (its pairs, "t" the token) shown for the camera to read. */
    fun goNextFragment(code: String) {
        val token = JSONObject("{$code}").optString("t")
        showFragment(CameraQRCodeFragment.newInstance("", "", token, code))
    }

    private fun showFragment(fragment: Fragment) {
        findViewById<android.view.View>(R.id.ll_camera_tip).visibility = android.view.View.GONE
        supportFragmentManager.beginTransaction().replace(R.id.fl_camera_container, fragment).commitNow()
    }

    companion object {
        private const val APN = "apn"

        @JvmStatic
        fun actionStart(activity: Activity, ssid: String?, pass: String?, token: String?) {
            start(activity, DeviceCameraConfigActivity::class.java, token, ssid, pass)
        }

        /** A 4G camera whose access point name is set by hand: the page asks for it, then shows its code. */
        @JvmStatic
        fun actionStartByApn(activity: Activity) {
            activity.startActivity(Intent(activity, DeviceCameraConfigActivity::class.java).putExtra(APN, true))
        }
    }
}
