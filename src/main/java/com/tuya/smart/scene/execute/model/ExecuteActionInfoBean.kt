package com.tuya.smart.scene.execute.model

/** How one action was sent: its target, the SDK's answer and the protocol. */
class ExecuteActionInfoBean {
    var target: String? = null
    var status: Int? = null
    var protocol: String? = null
}
