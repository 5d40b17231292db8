package com.tuya.smart.safety.base.controller

import com.syteno.stencil.bean.MenuBean

/** The authorized cloud projects' screen. */
interface ICloudProjectView {
    fun updateList(list: List<MenuBean>)
    fun finishActivityToRefresh()
}
