package com.tuya.smart.widget.common.toast.api

import com.tuya.smart.widget.toast.api.ITYToastBuilder

/** Starts a toast with the icon of a common style (success, error, alarm). */
interface ITYCommonToastBuilder {

    fun style(style: TYCommonToastStyleEnum): ITYToastBuilder
}
