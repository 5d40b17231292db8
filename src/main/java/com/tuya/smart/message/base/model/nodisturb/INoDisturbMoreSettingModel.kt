package com.tuya.smart.message.base.model.nodisturb

import com.syteno.stencil.bean.MenuBean
import com.tuya.smart.sdk.bean.push.PushType

/** The message settings' "more" rows: the normal and the marketing pushes, each switched on or off. */
interface INoDisturbMoreSettingModel {
    fun getNoDisturbMoreSettingList(): MutableList<MenuBean>
    fun switchPushStatusByType(pushType: PushType, checked: Boolean)
    fun onDestroy()
}
