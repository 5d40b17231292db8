package com.tuya.smart.homepage.api

import com.tuya.smart.android.common.utils.L

/** The home page logic blocks' debug log. */
fun log(tag: String, msg: String) {
    L.d(tag, msg)
}
