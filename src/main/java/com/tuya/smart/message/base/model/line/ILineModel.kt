package com.tuya.smart.message.base.model.line

import com.syteno.stencil.bean.MenuBean

/** LINE Notify's settings: its switch, the account's LINE state and the devices that notify. */
interface ILineModel {
    fun getPushedDeviceCount()
    fun closeLinePushStatus()
    fun getEncryptUUid(nativeUrl: String?, appId: Int)
    fun getLineNotifyItems(): List<MenuBean>?
    fun getSwitchStatus()
    fun getUserRegion(): String?
}
