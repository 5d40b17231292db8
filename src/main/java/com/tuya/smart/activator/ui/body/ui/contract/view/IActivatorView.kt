package com.tuya.smart.activator.ui.body.ui.contract.view

import com.tuya.smart.activator.core.api.constant.TyDeviceActiveErrorCode

/** The pairing progress screen as its presenter drives it (see DeviceActivatorContract.View). */
interface IActivatorView {
    fun updateProgress(percent: Long)

    fun showFailureTip(errorMsg: String)

    fun updateToStepOne()

    fun updateToStepTwo()

    fun updateToStepThree()

    fun jumpToAPOrBleWifiFailurePage(errorCode: TyDeviceActiveErrorCode)

    fun showFailurePage(type: Int)

    fun showSingleBleConfigFailureView()

    fun showMeshGwConfigFailureView()

    fun showQRCodeConfigFailureView()
}
