package com.tuya.device.base.info.api

import com.tuya.smart.home.sdk.callback.ITuyaResultCallback
import com.syteno.stencil.bean.MenuBean

/** The information screen's rows of a device or group, and whether it shows the device's icon. */
interface IDevBaseInfoUseCase {
    fun getDevMenuList(devId: String, isAdmin: Boolean, callback: ITuyaResultCallback<List<MenuBean>>?)

    fun getGroupMenuList(groupId: Long, isAdmin: Boolean, callback: ITuyaResultCallback<List<MenuBean>>?)

    fun isSupportShowIcon(callback: ITuyaResultCallback<Boolean?>?)
}
