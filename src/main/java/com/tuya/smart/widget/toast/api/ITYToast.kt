package com.tuya.smart.widget.toast.api

/** A toast made by ITYToastBuilder.show. */
interface ITYToast {

    fun show()

    fun cancel()
}
