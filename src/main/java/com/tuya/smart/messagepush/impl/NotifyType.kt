/*
 * Names categories of pushed events; getType maps a string to the entry with exactly that name.
 */
package com.tuya.smart.messagepush.impl

enum class NotifyType {
    /**
     * 电话
     */
    TICKER_TEXT,

    /**
     * 其他消息
     */
    EXTRAS,

    /**
     * 唤醒应用
     */
    INVOKE,

    /**
     * 音乐
     */
    MUSIC,

    /**
     * 音量
     */
    VOLUME;

    companion object {
        @JvmStatic
        fun getType(name: String): NotifyType? {
            for (type in values()) {
                if (type.name == name) {
                    return type
                }
            }
            return null
        }
    }
}
