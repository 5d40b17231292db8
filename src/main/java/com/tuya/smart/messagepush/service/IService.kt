package com.tuya.smart.messagepush.service

import android.content.Context
import com.tuya.smart.messagepush.listener.ResultListener

/** A phone-side source of events (calls, notifications, SMS) that hands each one to its result listener. */
interface IService {
    fun setResultListener(resultListener: ResultListener?)

    fun startService(context: Context)

    fun stopService(context: Context)
}
