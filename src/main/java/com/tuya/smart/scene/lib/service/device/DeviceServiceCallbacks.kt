package com.tuya.smart.scene.lib.service.device

import com.tuya.smart.android.network.Business
import com.tuya.smart.scene.api.IResultCallback
import com.tuya.smart.scene.lib.service.sceneResultListener

// The listeners of the device service's requests: each hands its answer on to the caller's callback.
fun <T> getActionDeviceDpAllCallback(callback: IResultCallback<*>?): Business.ResultListener<T> = sceneResultListener(callback)
fun <T> getActionDeviceIdAllCallback(callback: IResultCallback<*>?): Business.ResultListener<T> = sceneResultListener(callback)
fun <T> getActionGroupDeviceDpAllCallback(callback: IResultCallback<*>?): Business.ResultListener<T> = sceneResultListener(callback)
fun <T> getConditionDeviceDpAllCallback(callback: IResultCallback<*>?): Business.ResultListener<T> = sceneResultListener(callback)
fun <T> getConditionDeviceIdAllCallback(callback: IResultCallback<*>?): Business.ResultListener<T> = sceneResultListener(callback)
fun <T> getFaceDeviceIdAllCallback(callback: IResultCallback<*>?): Business.ResultListener<T> = sceneResultListener(callback)
fun <T> getFaceMemberAllCallback(callback: IResultCallback<*>?): Business.ResultListener<T> = sceneResultListener(callback)
fun <T> getLockDeviceIdAllCallback(callback: IResultCallback<*>?): Business.ResultListener<T> = sceneResultListener(callback)
fun <T> getStandardInfoCallback(callback: IResultCallback<*>?): Business.ResultListener<T> = sceneResultListener(callback)
