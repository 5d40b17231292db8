package com.tuya.smart.message.base.model.line

/** The user's homes, and saving the devices chosen in them. */
interface ILineFamilyDeviceModel {
    fun getFamilyList()
    fun savePushDeviceList(list: List<String>)
    fun onDestroy()
}
