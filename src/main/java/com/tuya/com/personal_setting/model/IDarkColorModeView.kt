package com.tuya.com.personal_setting.model

import com.syteno.stencil.bean.MenuBean

/** The dark mode screen: its rows (follow the system, light, dark). */
interface IDarkColorModeView {
    fun upDateView(list: List<MenuBean>)
}
