package com.tuya.smart.activator.ui.body.ui.activity

import android.app.Activity
import android.content.Intent
import com.tuya.smart.activator.guide.api.constant.ConfigModeEnum
import com.tuya.smart.activator.ui.body.R

/**
 * A camera's pairing: the camera reads the Wi-Fi and token from the phone (QC), or a 4G camera pairs with
 * the token alone (QC_NO_WIFI); once it has answered, the run waits for it to join.
 */
class DeviceCameraConfigActivity : WifiRunTipActivity() {

    override fun getLayoutResId(): Int = R.layout.activator_activity_camera_config

    override fun nextButtonId(): Int = R.id.tv_camera_next

    override fun runMode(ssid: String?): ConfigModeEnum = if (ssid.isNullOrEmpty()) ConfigModeEnum.QC_NO_WIFI else ConfigModeEnum.QC

    companion object {
        @JvmStatic
        fun actionStart(activity: Activity, ssid: String?, pass: String?, token: String?) {
            start(activity, DeviceCameraConfigActivity::class.java, token, ssid, pass)
        }

        /** A 4G camera whose access point name is set by hand: that page is not in the tree; this one starts its run. */
        @JvmStatic
        fun actionStartByApn(activity: Activity) {
            activity.startActivity(Intent(activity, DeviceCameraConfigActivity::class.java))
        }
    }
}
