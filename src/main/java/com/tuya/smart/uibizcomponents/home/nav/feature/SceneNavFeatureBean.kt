/*
 * Feature config for the scene navigation bar, filled by fastjson, which keeps the JSON
 * backgroundColor string.
 */
package com.tuya.smart.uibizcomponents.home.nav.feature

import androidx.annotation.ColorInt

import com.alibaba.fastjson.annotation.JSONField
import com.tuya.smart.uibizcomponents.bean.FeatureBaseBean
import com.tuya.smart.utils.TYColorUtils

class SceneNavFeatureBean : FeatureBaseBean() {

    @JSONField(name = "backgroundColor")
    var backgroundColorStr: String? = null

    /**
     * The getter converts backgroundColorStr with TYColorUtils on every read, so it follows string
     * changes at once.
     */
    @ColorInt
    var backgroundColor: Int = 0
        get() = TYColorUtils.getColor(backgroundColorStr)
        private set

    var iconStyle:Int ?= null;
}
