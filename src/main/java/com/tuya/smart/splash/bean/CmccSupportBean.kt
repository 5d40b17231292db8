package com.tuya.smart.splash.bean

/**
 * des: 是否支持quicklogin
 */
class CmccSupportBean {

    /**
     * Defaults to false when the field is absent from parsed data.
     */
    var supportHotKeyLogon: Boolean = false
}
