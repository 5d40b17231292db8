package com.tuya.smart.scene.lib.service.condition

import com.tuya.smart.android.network.Business
import com.tuya.smart.scene.api.IResultCallback
import com.tuya.smart.scene.lib.service.sceneResultListener

// The listeners of the condition service's requests: each hands its answer on to the caller's callback.
fun <T> getConditionAllCallback(callback: IResultCallback<*>?): Business.ResultListener<T> = sceneResultListener(callback)
fun <T> getLocalByCityIdCallback(callback: IResultCallback<*>?): Business.ResultListener<T> = sceneResultListener(callback)
fun <T> getLocalByCoordinateCallback(callback: IResultCallback<*>?): Business.ResultListener<T> = sceneResultListener(callback)
fun <T> getLocalCityAllCallback(callback: IResultCallback<*>?): Business.ResultListener<T> = sceneResultListener(callback)
