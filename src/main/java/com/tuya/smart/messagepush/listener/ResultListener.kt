package com.tuya.smart.messagepush.listener

import com.tuya.smart.messagepush.impl.AppPackage

/** Receives what a phone-side service caught: the text, the kind of app it came from and, for a call, the caller. */
interface ResultListener {
    fun onResult(content: String, appPackage: AppPackage, phone: String)
}
