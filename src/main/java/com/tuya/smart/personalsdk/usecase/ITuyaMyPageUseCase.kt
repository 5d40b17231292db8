package com.tuya.smart.personalsdk.usecase

import com.syteno.stencil.bean.MenuBean

/** The "mine" page's use case: its rows, and opening a row's target. */
interface ITuyaMyPageUseCase {
    fun getMenuList(): ArrayList<MenuBean>?
    fun executeMenuBean(menu: MenuBean)
}
