/*
 * Carries one mutable boolean flag that starts false.
 */
package com.tuya.smart.login.base.bean

class CmccDeductionNoticeBean {

    /**
     * 是否推送过提示
     */
    var decreaseQuantity = false
}
