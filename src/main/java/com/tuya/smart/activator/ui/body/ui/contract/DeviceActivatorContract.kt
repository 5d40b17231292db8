/*
 * Defines the MVP contract for device network pairing: the Presenter starts or stops a pairing
 * run, and the View receives the results. The View gets progress percentages, moves between steps
 * one to three, and shows failure screens or jumps to BLE Wi-Fi pages keyed by a
 * TyDeviceActiveErrorCode.
 */
package com.tuya.smart.activator.ui.body.ui.contract

import com.tuya.smart.activator.core.api.constant.TyDeviceActiveErrorCode
import com.tuya.smart.activator.guide.api.constant.ConfigModeEnum
import com.tuya.smart.android.hardware.bean.HgwBean
import com.tuya.smart.android.mvp.presenter.BasePresenter

class DeviceActivatorContract {

    /**
     * 配网流程
     * 1.配网准备
     * 2.热点ssid选择：AP、ble、ap+ble
     * 3.配网等待响应界面
     * 配网结果界面
     */

    abstract class Presenter : BasePresenter() {
        /**
         * Every argument except mode has a default of an empty string or a null gateway bean, so
         * callers pass only the fields their pairing mode needs.
         */
        abstract fun startConfig(
            ssid: String = "",
            pass: String = "",
            token: String = "",
            uuid: String = "",
            gwId: String = "",
            meshInfo: String = "",
            gwInfo: HgwBean? =null,
            mode: ConfigModeEnum
        )

        abstract fun stopConfig()
    }


    interface View {

        fun updateProgress(percent: Long) //正在搜索，进行配网动画

        fun startConfig() //开始配网

        fun stopConfig() //停止配网

        fun showFailureTip(errorMsg: String)

        fun updateToStepOne()//更新到第一步

        fun updateToStepTwo() //AP配网时，由步骤一跳转到步骤二

        fun updateToStepThree()//完成，配网成功

        fun jumpToBleWifiNoRouterPage(errorCode: TyDeviceActiveErrorCode)

        fun jumpToBleWifiOtherPage(errorCode: TyDeviceActiveErrorCode)

        fun showFailurePage(type: Int) //显示错误页面，0单设备失败、1多设备失败

        fun showSingleBleConfigFailureView()//单蓝牙设备配网失败

        fun showMeshGwConfigFailureView()//蓝牙mesh设备中，配网网关失败

        fun showQRCodeConfigFailureView() //二维码配网失败
    }
}
