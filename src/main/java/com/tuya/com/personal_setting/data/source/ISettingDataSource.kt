package com.tuya.com.personal_setting.data.source

import com.syteno.stencil.bean.MenuBean

/** Where the setting screen's rows come from (the app's default rows, or the cloud's menu config). */
interface ISettingDataSource {
    fun getSettingMenuList(): List<MenuBean>?
}
