package com.tuya.smart.scene.lib.service

import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.scene.api.IResultCallback

/**
 * A request's listener that hands the answer on to the scene service's callback: the converted data on
 * success, the response's error code and message on failure. A null callback takes no answer.
 */
@Suppress("UNCHECKED_CAST")
fun <T> sceneResultListener(callback: IResultCallback<*>?): Business.ResultListener<T> =
    object : Business.ResultListener<T> {
        override fun onFailure(response: BusinessResponse?, data: T?, apiName: String?) {
            callback?.onError(response?.errorCode, response?.errorMsg)
        }

        override fun onSuccess(response: BusinessResponse?, data: T?, apiName: String?) {
            (callback as IResultCallback<Any?>?)?.onSuccess(data)
        }
    }
