package com.tuya.smart.activator.activation.ui.data.bean

/** Where one device of a multi-device pairing stands. */
enum class ActivatorStateEnum {
    NONE, LOADING, COMPLETE, FAIL
}
