package com.tuya.smart.widget.common.toolbar.bean

/** The weight of a toolbar action's text. */
enum class TextType {
    Normal,
    Bold
}
