/*
 * Wraps activation presenters for the Bluetooth scan view, all built with the same context and
 * view. Each public method forwards to BlueScanDevicePresenter, which is created lazily, so
 * constructing the wrapper builds no presenter.
 */
package com.tuya.smart.activator.bluescan.ui.presenter

import android.content.Context
import com.tuya.smart.activator.bluescan.api.bean.TyDiscoverDeviceData
import com.tuya.smart.activator.bluescan.ui.viewcallback.IBlueScanDeviceView

class MultActivatePresetnerWrapper constructor(private val mContext: Context,
                                               private val mView: IBlueScanDeviceView) {

    /**
     * Built on the first call to deviceFound, startActivate or startBlueScan, and reused for every
     * later call.
     */
    private val mBlueScanDevicePresenter: BlueScanDevicePresenter by lazy {
        BlueScanDevicePresenter(mContext, mView)
    }
    private val mLightningScanDevicePresenter: LightningScanDevicePresenter by lazy {
        LightningScanDevicePresenter(mContext, mView)
    }

    private val mZigbeeSubDeviceActivatePresenter: NormalZigbeeSubDeviceActivatePresenter by lazy {
        NormalZigbeeSubDeviceActivatePresenter(mContext, mView)
    }

    private var zigbeeGatewaySupportPlugPlay: Boolean = false

    fun deviceFound(data: TyDiscoverDeviceData) {
        mBlueScanDevicePresenter.deviceFound(data)
    }

    fun startActivate(data: TyDiscoverDeviceData) {
        mBlueScanDevicePresenter.startActivate(data)
    }

    fun startBlueScan(){
        mBlueScanDevicePresenter.startBlueScan()
    }
}
