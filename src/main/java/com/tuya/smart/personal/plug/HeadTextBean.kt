/*
 * Text list item for the user header that adds an avatar URL, nickname, user name and an
 * isTemporary flag.
 */
package com.tuya.smart.personal.plug

import com.tuya.smart.uispec.list.plug.text.TextBean

class HeadTextBean : TextBean() {
    var headUrl:String?=null
    var nickName:String?=null
    var userName:String?=null
    var isTemporary:Boolean = false
}
