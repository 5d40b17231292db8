/*
 * Holds the result of a device-adding run in process-wide state so the success page can read it.
 * setDeviceList stores copies of the bound devices and the failures and pushes them to the current
 * IDeviceResultListener; a listener registered later gets the stored lists at once, so either call
 * order works. Across saved instance state, device ids and failure beans are kept as JSON in a
 * Bundle, and onRestoreInstance rebuilds the devices from the device data cache. onDestroy clears
 * the stored state.
 */
package com.tuya.smart.activator.result

import android.os.Bundle
import com.alibaba.fastjson.JSON
import com.tuya.smart.activator.core.api.TyActivatorDeviceCoreKit
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean
import com.tuya.smart.activator.result.api.interfaces.IResultListener
import com.tuya.smart.activator.result.success.interfaces.IDeviceResultListener
import com.tuya.smart.sdk.bean.DeviceBean
import kotlin.jvm.JvmStatic

object DeviceManager {

    private const val SAVE_INSTANCE_FAILURE_LIST = "FailureList"
    private const val SAVE_INSTANCE_DEVICE_ID_LIST = "DeviceIdList"
    private const val  DEFAULT_FINISH_DEVICE_LIST = true

    var iResultListener: IResultListener? = null

    private var failureList: MutableList<TyDeviceActiveLimitBean>? = null

    private var deviceList: MutableList<DeviceBean>? = null

    private var deviceResultListener: IDeviceResultListener? = null

    var isFinishDeviceList = DEFAULT_FINISH_DEVICE_LIST

    @JvmStatic
    fun setDeviceResultListener(listener: IDeviceResultListener?) {
        // Replays the stored result only when both lists are non-null.
        deviceResultListener = listener
        deviceList?.let { deviceList ->
            failureList?.let {
                listener?.onDeviceList(deviceList, it)
            }
        }
    }

    @JvmStatic
    fun setDeviceList(
        result: List<DeviceBean>,
        failureList: List<TyDeviceActiveLimitBean>
    ) {
        // Copies the inputs, so later changes to the caller's lists do not alter what is stored or
        // saved.
        val deviceList: MutableList<DeviceBean> = ArrayList()
        deviceList.addAll(result)
        val listener: MutableList<TyDeviceActiveLimitBean> = ArrayList()
        listener.addAll(failureList)
        this.deviceList = deviceList
        this.failureList = listener
        if (deviceResultListener != null) {
            deviceResultListener!!.onDeviceList(deviceList, listener)
        }
    }

    @JvmStatic
    fun setResultListener(listener: IResultListener?) {
        iResultListener = listener
    }

    @JvmStatic
    fun notifyResultListener(isPanelOpen: Boolean, failDevs: MutableList<String>) {
        iResultListener?.finishAndBackActivity(isPanelOpen, failDevs)
    }

    @JvmStatic
    fun onDestroy() {
        iResultListener = null
        deviceList = null
        failureList = null
        // Puts the flag back to its default of true for the next run.
        isFinishDeviceList = DEFAULT_FINISH_DEVICE_LIST
    }

    @JvmStatic
    fun onSaveInstanceState(outState: Bundle) {
        // Only device ids are saved, and each full DeviceBean is looked up again on restore;
        // nothing is written when there are no devices.
        val deviceIdList = deviceList?.map { it.devId }?.toList()
        if (deviceIdList.isNullOrEmpty().not()) {
            val saveDeviceIds = JSON.toJSONString(deviceIdList)
            outState.putString(SAVE_INSTANCE_DEVICE_ID_LIST, saveDeviceIds)
        }
        failureList?.let {
            val failureStr = JSON.toJSONString(it)
            outState.putString(SAVE_INSTANCE_FAILURE_LIST, failureStr)
        }
    }

    fun onRestoreInstance(savedInstanceState: Bundle?) {
        if (null != savedInstanceState) {
            val failureStr = savedInstanceState.getString(SAVE_INSTANCE_FAILURE_LIST)
            val deviceIdStr = savedInstanceState.getString(SAVE_INSTANCE_DEVICE_ID_LIST)
            val deviceIdList = JSON.parseArray(deviceIdStr, String::class.java)
            if (deviceIdList.isNullOrEmpty().not()) {
                val deviceBeans = mutableListOf<DeviceBean>()
                // Ids whose device getDev no longer finds are dropped, so the restored list can be
                // shorter than the saved one.
                deviceIdList.forEach { id ->
                    TyActivatorDeviceCoreKit.getDataInstance().getDev(id) ?.let { bean ->
                        deviceBeans.add(bean)
                    }
                }
                deviceList = deviceBeans
            }
            // Restoring does not notify deviceResultListener; the restored lists reach a listener
            // when it is set afterwards through setDeviceResultListener.
            failureList = JSON.parseArray(failureStr, TyDeviceActiveLimitBean::class.java)
        }
    }
}
