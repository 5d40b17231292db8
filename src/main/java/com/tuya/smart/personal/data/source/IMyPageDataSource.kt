package com.tuya.smart.personal.data.source

import com.syteno.stencil.bean.IMenuBean

/** Where the "mine" page's menu groups come from (the built-in rows or configList.json). */
interface IMyPageDataSource {
    fun getPageMenuList(): List<List<IMenuBean>>?
}
