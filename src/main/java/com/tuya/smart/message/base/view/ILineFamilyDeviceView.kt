package com.tuya.smart.message.base.view

import com.tuya.smart.home.sdk.bean.HomeBean

interface ILineFamilyDeviceView {
    fun getFamilyHomeIds(list: MutableList<HomeBean>)
    fun savePushDeviceSuccess()
}
