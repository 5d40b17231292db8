package com.tuya.smart.group.utils

/**
 * Marks the mode of a group screen: no mode, creating a group, or editing one.
 */
enum class GroupEnum {
    NONE, //无
    CREATE, //创建
    EDIT //编辑
}
