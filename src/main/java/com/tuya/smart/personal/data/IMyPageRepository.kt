package com.tuya.smart.personal.data

import com.syteno.stencil.bean.MenuBean

/** The "mine" page's rows, from its data source. */
interface IMyPageRepository {
    fun getMenuList(): ArrayList<MenuBean>
}
