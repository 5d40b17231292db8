package com.tuya.smart.homepage.bean

import com.tuya.smart.home.sdk.bean.HomeBean

/**
 * 这个data是用来给 首页使用的
 */
data class HomeChangeBean(
        /**
         * 家庭列表
         */
        var families: List<HomeBean>? = null,
        /**
         *  当前的home
         */
        var home: HomeBean? = null)
