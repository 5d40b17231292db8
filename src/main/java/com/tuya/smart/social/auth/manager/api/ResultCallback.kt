package com.tuya.smart.social.auth.manager.api

/** The result of a social authorization call. */
interface ResultCallback<T> {
    fun onSuccess(result: T)

    fun onError(errorCode: String?, errorMessage: String?)
}
