package com.tuya.smart.camera.wifiswitch.view

import com.tuya.smart.camera.wifiswitch.bean.WifiValueBean

/** The camera's Wi-Fi switch screen: the networks the camera sees. */
interface IWifiSwitchView {
    fun updateList(list: MutableList<WifiValueBean>)
}
