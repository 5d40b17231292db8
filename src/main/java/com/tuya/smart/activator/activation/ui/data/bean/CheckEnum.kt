package com.tuya.smart.activator.activation.ui.data.bean

/** Whether a device of the list is picked for pairing (NONE: it can't be picked). */
enum class CheckEnum {
    NONE, CHECK, UNCHECKED
}
