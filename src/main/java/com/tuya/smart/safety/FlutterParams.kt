/*
 * Bundle key names shared by the route helpers; CHANGE_TYPE takes the MOBILE or EMAIL key names
 * themselves as its value.
 */
package com.tuya.smart.safety

/**
 * Flutter页面中使用的参数
 */
class FlutterParams {

    companion object{
        const val VIEW_TYPE = "viewType"

        const val ACCOUNT = "account"

        const val COUNTRY_CODE = "countryCode"

        const val PASSWORD = "password"

        const val CHANGE_TYPE = "changeType"

        const val MOBILE = "mobile"

        const val EMAIL = "email"
    }
}
