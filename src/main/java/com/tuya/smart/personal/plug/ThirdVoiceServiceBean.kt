package com.tuya.smart.personal.plug

import com.tuya.smart.personal.ui.base.bean.SingleServiceBean
import com.tuya.smart.uispec.list.plug.text.TextBean

/** The personal page's third-party services row (voice assistants and other integrations). */
class ThirdVoiceServiceBean : TextBean() {
    var list: List<SingleServiceBean>? = null
}
