/*
 * Routes activation results to two lazily created services: success-page navigation, listener
 * registration and device lists go to TyActivatorSuccessService, and failures go to
 * TyActivatorFailureService. The by-message and by-pid helpers pack the configuration way plus a
 * message or pid into a Bundle under Constants keys, then pass it to dealFailureLogic.
 */
package com.tuya.smart.activator.result.api

import android.app.Activity
import android.os.Bundle

import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean
import com.tuya.smart.activator.result.api.constants.Constants
import com.tuya.smart.activator.result.api.interfaces.IResultListener
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.sdk.bean.DeviceBean

object TyActivatorResultManager {

    private const val TAG = "TyActivatorResultManager"

    /**
     * 添加成功服务页面.
     */
    private val successService: TyActivatorSuccessService by lazy { TyActivatorSuccessService() }
    /**
     * Forwards direction and finishLastActivity unchanged; the first call to any success method
     * creates the shared success service.
     */
    fun actionStartPage(
        context: Activity, direction: Int,
        finishLastActivity: Boolean
    ) {
        successService.actionStartPage(context, direction, finishLastActivity)
    }

    /**
     * 添加失败服务页面.
     */
    private val failureService: TyActivatorFailureService by lazy { TyActivatorFailureService() }

    fun dealFailureLogic(context: Activity?, bundle: Bundle?) {
        if (context == null) {
            L.d(TAG, " ----- context is null !!! -------")
        }
        // The null check only logs, so the context is handed on with a non-null assertion.
        failureService.dealFailureLogic(context!!, bundle)
    }

    fun dealFailureLogicByMsg(context: Activity?, configWay: Int, errorMsg: String?) {
        val bundle = Bundle()
        bundle.putInt(Constants.CONFIG_WAY, configWay)
        bundle.putString(Constants.CONFIG_FAILURE_MSG, errorMsg)
        dealFailureLogic(context, bundle)
    }

    fun dealFailureLogicByPid(context: Activity?, configWay: Int, pid: String?) {
        val bundle = Bundle()
        bundle.putInt(Constants.CONFIG_WAY, configWay)
        bundle.putString(Constants.CONFIG_FAILURE_PID, pid)
        dealFailureLogic(context, bundle)
    }

    /**
     * Listeners and device lists both go to the one success service instance, so the page it
     * starts can read them together.
     */
    fun registerResultListener(listener: IResultListener) {
        successService.registerResultListener(listener)
    }

    /**
     * 设置添加成功/失败的设备列表.
     */
    fun setDeviceList(deviceList: List<DeviceBean>, failureList: List<TyDeviceActiveLimitBean>) {
        successService.setDeviceList(deviceList, failureList)
    }

}
