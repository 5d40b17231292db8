package com.tuya.smart.personal.plug

import com.tuya.smart.uispec.list.plug.text.TextBean

/** The personal info screen's head row: the user's head picture. */
class PersonalHeadTextBean : TextBean() {
    var headUrl: String? = null
}
