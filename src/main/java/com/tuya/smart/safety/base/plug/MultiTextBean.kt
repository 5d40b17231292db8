/*
 * Text list item that adds a description and a subtitle; isClick keeps the Java accessor names
 * getIsClick and setIsClick.
 */
package com.tuya.smart.safety.base.plug

import com.tuya.smart.uispec.list.plug.text.TextBean

class MultiTextBean : TextBean() {
    var descInfo: String? = null
    var subTitle: String? = null

    @get:JvmName("getIsClick")
    @set:JvmName("setIsClick")
    var isClick: String? = null
}
