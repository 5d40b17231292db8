package com.tuya.smart.activator.result.success.interfaces

/** A device's new name, once the cloud has taken it. */
interface ISuccessCallback {
    fun onSuccess(name: String?)
}
