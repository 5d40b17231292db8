package com.tuya.smart.message.base.view

import com.syteno.stencil.bean.MenuBean

interface ILineNotifyView {
    fun upDateSwitchStatus(isOpen: Boolean)
    fun upDateCheckedDevice(count: Int)
    fun upDateLineState(lineUuid: String)
    fun jumpToLineDeviceActivity()
    fun updateList(items: List<MenuBean>?)
}
