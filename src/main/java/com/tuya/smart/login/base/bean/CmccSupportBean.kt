/*
 * Carries one mutable boolean flag that starts false.
 */
package com.tuya.smart.login.base.bean

class CmccSupportBean {

    /**
     * 是否支持CMCC 号码加密一键登录
     */
    var supportHotKeyLogon = false
}
