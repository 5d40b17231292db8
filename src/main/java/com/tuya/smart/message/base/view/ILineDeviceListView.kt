package com.tuya.smart.message.base.view

import com.tuya.smart.message.base.bean.line.LinePushDeviceBean

interface ILineDeviceListView {
    fun upDataDeviceList(list: ArrayList<LinePushDeviceBean>)
}
