/*
 * Shared constants for LINE notify screens; NATIVE_URL is a format string taking two arguments.
 */
package com.tuya.smart.message.utils

class MessageContants {

    companion object {
        val LINE_MANAGER_ACTIVITY_REQUEST_CODE = 0x100
        val LINE_NOTIFY_URL = "https://notify-bot.line.me/oauth/authorize?response_type=code&scope=notify"
        val NATIVE_URL = "%s://%s/path/lineNotify"
        val LINE_PUSH_TYPE = 6

    }
}
