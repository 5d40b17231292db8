/*
 * Implements TyActivatorSuccessService by delegation: opening the page goes to
 * BindSuccessActivity.actionStart, and the result lists and the result listener are stored in the
 * shared DeviceManager, where the success page reads them.
 */
package com.tuya.smart.activator.result

import android.app.Activity
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean
import com.tuya.smart.activator.result.api.TyActivatorSuccessService
import com.tuya.smart.activator.result.api.interfaces.IResultListener
import com.tuya.smart.activator.result.success.activity.BindSuccessActivity
import com.tuya.smart.sdk.bean.DeviceBean

/**
 * @Description 添加设备成功页组件服务
 */
class TyActviatorSuccessServiceImpl : TyActivatorSuccessService() {

    override fun actionStartPage(context: Activity, direction: Int, finishLastActivity: Boolean) {
        BindSuccessActivity.actionStart(context, direction, finishLastActivity)
    }

    override fun setDeviceList(deviceList: List<DeviceBean>, failureList: List<TyDeviceActiveLimitBean>) {
        // DeviceManager copies both lists and notifies any registered device result listener at
        // once.
        DeviceManager.setDeviceList(deviceList, failureList)
    }

    override fun registerResultListener(listener: IResultListener) {
        DeviceManager.setResultListener(listener)
    }

}
