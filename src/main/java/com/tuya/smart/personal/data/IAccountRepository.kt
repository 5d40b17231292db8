package com.tuya.smart.personal.data

import com.syteno.stencil.bean.MenuBean

/** The account screen's rows, from its data source. */
interface IAccountRepository {
    fun getMenuList(): ArrayList<MenuBean>
}
