package com.tuya.smart.homepage.bean

import android.app.Activity

import com.tuya.smart.home.sdk.bean.HomeBean

/**
 * 请求home数据后的结果
 */
data class HomeDataWrapper(
        val activity: Activity,
        var homeBean: HomeBean? = null,
        var errCode: String? = null,
        var errMsg: String? = null
)
