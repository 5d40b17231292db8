/*
 * Base for Wi-Fi switch screens: it registers each activity with WifiSwitchActivityUtils after
 * creation and detaches it on destroy, and finishWifiActivity delegates finishing to that utility.
 */
package com.tuya.smart.camera.wifiswitch.activity

import android.os.Bundle
import com.tuya.smart.camera.base.activity.BaseCameraActivity
import com.tuya.smart.camera.wifiswitch.utils.WifiSwitchActivityUtils

abstract class BaseWifiActivity : BaseCameraActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WifiSwitchActivityUtils.attachActivity(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        WifiSwitchActivityUtils.detachActivity(this)
    }

    fun finishWifiActivity() {
        WifiSwitchActivityUtils.finishActivity()
    }

}
