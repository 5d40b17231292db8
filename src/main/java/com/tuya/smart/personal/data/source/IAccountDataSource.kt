package com.tuya.smart.personal.data.source

import com.syteno.stencil.bean.IMenuBean

/** Where the account screen's menu groups come from (the built-in rows or configList.json). */
interface IAccountDataSource {
    fun getAccountMenuList(): List<List<IMenuBean>?>?
}
