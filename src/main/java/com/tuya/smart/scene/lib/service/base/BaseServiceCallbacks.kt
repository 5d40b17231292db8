package com.tuya.smart.scene.lib.service.base

import com.tuya.smart.android.network.Business
import com.tuya.smart.scene.api.IResultCallback
import com.tuya.smart.scene.lib.service.sceneResultListener

// The listeners of the base service's requests: each hands its answer on to the caller's callback.
fun <T> deleteBatchSceneDataCallback(callback: IResultCallback<*>?): Business.ResultListener<T> = sceneResultListener(callback)
fun <T> deleteSceneCallback(callback: IResultCallback<*>?): Business.ResultListener<T> = sceneResultListener(callback)
fun <T> deleteSceneWithHomeIdCallback(callback: IResultCallback<*>?): Business.ResultListener<T> = sceneResultListener(callback)
fun <T> disableAutomationCallback(callback: IResultCallback<*>?): Business.ResultListener<T> = sceneResultListener(callback)
fun <T> enableAutomationCallback(callback: IResultCallback<*>?): Business.ResultListener<T> = sceneResultListener(callback)
fun <T> enableAutomationWithTimeCallback(callback: IResultCallback<*>?): Business.ResultListener<T> = sceneResultListener(callback)
fun <T> getCountLimitCallback(callback: IResultCallback<*>?): Business.ResultListener<T> = sceneResultListener(callback)
fun <T> getSceneALlMemberCacheCallback(callback: IResultCallback<*>?): Business.ResultListener<T> = sceneResultListener(callback)
fun <T> getSceneDetailCallback(callback: IResultCallback<*>?): Business.ResultListener<T> = sceneResultListener(callback)
fun <T> getSimpleSceneAllCallback(callback: IResultCallback<*>?): Business.ResultListener<T> = sceneResultListener(callback)
fun <T> modifySceneCallback(callback: IResultCallback<*>?): Business.ResultListener<T> = sceneResultListener(callback)
fun <T> saveSceneCallback(callback: IResultCallback<*>?): Business.ResultListener<T> = sceneResultListener(callback)
fun <T> sortSceneListCallback(callback: IResultCallback<*>?): Business.ResultListener<T> = sceneResultListener(callback)
