/*
 * Drives Zigbee sub-device activation through a gateway and shows each outcome in the scan list
 * view. setGatewayId stores the gateway and builds the over-limit message. startAllActivate then
 * collects eligible Zigbee sub rows from the view, tells the view they are starting, and launches
 * a SUB-mode activator that reports back to this object. It also asks the multi-mode activator to
 * switch each collected device to the old model. The activator callbacks find rows by uuid among
 * the view's Zigbee sub entries and mark them succeeded or failed by list position; until a
 * gateway id is set, those lookups find nothing and starting returns early.
 */
package com.tuya.smart.activator.bluescan.ui.presenter

import android.content.Context
import android.text.TextUtils
import com.tuya.smart.activator.bluescan.api.TyDeviceBlueActiveTypeEnum
import com.tuya.smart.activator.bluescan.api.bean.TyDeviceStateEnum
import com.tuya.smart.activator.bluescan.api.bean.TyDiscoverDeviceData
import com.tuya.smart.activator.bluescan.ui.R
import com.tuya.smart.activator.bluescan.ui.viewcallback.IBlueScanDeviceView
import com.tuya.smart.activator.core.api.ITyActiveManager
import com.tuya.smart.activator.core.api.TyActivatorDeviceCoreKit
import com.tuya.smart.activator.core.api.TyDeviceActivator
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveErrorBean
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean
import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveErrorCode
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum
import com.tuya.smart.activator.core.api.listener.ITyDeviceActiveListener
import com.tuya.smart.activator.ui.kit.utils.BindDeviceManager
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.sdk.api.IResultCallback
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.sdk.bean.MultiModeActivatorBean
import com.tuya.smart.utils.StringUtils

class NormalZigbeeSubDeviceActivatePresenter constructor(private val mContext: Context, private val mView: IBlueScanDeviceView)
    : ITyDeviceActiveListener {
    /**
     * Created on each start in realStartActivate and null until then, which is how stopActivate
     * knows there is nothing to stop.
     */
    private var mITyActiveManager: ITyActiveManager? = null
    private var gatewayId: String? = null
    /**
     * Message that names the gateway. It is built only in setGatewayId and shown when the
     * activator reports the sub-device over-limit error code.
     */
    private var zigbeeGatewayError: String? = null
    private val connectError: String = mContext.getString(R.string.ty_activator_add_device_failure)

    /**
     * Finds the row whose uuid equals the activated device's node id. If no Zigbee sub row
     * matches, position stays -1, a new completed row is added for the device, and the view is
     * still told of success with -1. The bind manager is notified in every case.
     */
    override fun onActiveSuccess(deviceBean: DeviceBean) {
        L.d(TAG, "onActiveSuccess: ${deviceBean.name}")
        var position = -1
        for (discoverDeviceData in getZigbeeSubDeviceList()) {
            if (discoverDeviceData.uuid == deviceBean.nodeId) {
                position = discoverDeviceData.positionInList
                break
            }
        }
        if (position == -1) {
            addNewDevice(deviceBean)
        }
        BindDeviceManager.getInstance().configDevSuccess(deviceBean)
        mView.activateSuccess(position)

    }

    override fun onFind(devId: String) {

    }

    override fun onBind(devId: String) {

    }

    /**
     * The error names no row, so every Zigbee sub row fails at once with the same message. The
     * over-limit code swaps the generic failure text for the gateway-specific one.
     */
    override fun onActiveError(errorBean: TyDeviceActiveErrorBean) {
        L.d(TAG, "onActiveError: ${errorBean.errCode}")
        var errorStr = connectError
        if (errorBean.errCode.equals(TyDeviceActiveErrorCode.SUB_DEV_OVER_LIMIT.errorCode)) {
            errorStr = zigbeeGatewayError!!
        }
        for (discoverDeviceData in getZigbeeSubDeviceList()) {
            if (TyDeviceBlueActiveTypeEnum.ZIGBEE_SUB == discoverDeviceData.localDeviceType) {
                mView.activateFailure(
                        discoverDeviceData.positionInList,
                        errorStr)
            }
        }
    }

    /**
     * Only the first row whose non-empty uuid equals the limited device's uuid is marked failed,
     * and only then does the view show its next button.
     */
    override fun onActiveLimited(tyDeviceActiveLimitBean: TyDeviceActiveLimitBean) {
        L.d(TAG, "onActiveLimited: ${tyDeviceActiveLimitBean.errorCode}")
        BindDeviceManager.getInstance().configDevFailure(tyDeviceActiveLimitBean)
        val uuid: String = tyDeviceActiveLimitBean.uuid
        for (discoverDeviceData in getZigbeeSubDeviceList()) {
            if (!TextUtils.isEmpty(discoverDeviceData.uuid) && discoverDeviceData.uuid == uuid) {
                mView.activateFailure(discoverDeviceData.positionInList,
                        connectError)
                mView.showNextBtn()
                break
            }
        }
    }

    private fun addNewDevice(deviceBean: DeviceBean) {
        // The added row has no uuid, so later uuid lookups never match it.
        val discoverDeviceData = TyDiscoverDeviceData(null, deviceBean.name, deviceBean.iconUrl)
        discoverDeviceData.deviceState = TyDeviceStateEnum.DEVICE_COMPLETE_STATE
        mView.isFindDevice(discoverDeviceData)
    }

    /**
     * Copies the identifying fields of a discovered row into the bean that
     * changeZigBeeSubToOldModel takes, with a fixed timeout of 10000.
     */
    private fun createMulitModeBean(discoverDeviceData: TyDiscoverDeviceData): MultiModeActivatorBean {
        val multiModeActivatorBean = MultiModeActivatorBean()
        multiModeActivatorBean.uuid = discoverDeviceData.uuid
        multiModeActivatorBean.address = discoverDeviceData.address
        multiModeActivatorBean.deviceType = discoverDeviceData.deviceType
        multiModeActivatorBean.timeout = 10000L
        return multiModeActivatorBean
    }


    /**
     * 获取zigbee子设备列表
     */
    private fun getZigbeeSubDeviceList(): List<TyDiscoverDeviceData> {
        // Returns an empty list while no gateway id is set, so every callback lookup finds
        // nothing. Otherwise it keeps all of the view's rows whose local type is ZIGBEE_SUB, in
        // any state.
        val zigbeeSubDeviceList: MutableList<TyDiscoverDeviceData> = ArrayList()
        if (TextUtils.isEmpty(gatewayId)) {
            return zigbeeSubDeviceList
        }
        for (discoverDeviceData in mView.allData) {
            if (TyDeviceBlueActiveTypeEnum.ZIGBEE_SUB ==
                    discoverDeviceData.localDeviceType) {
                zigbeeSubDeviceList.add(discoverDeviceData)
            }
        }
        return zigbeeSubDeviceList
    }

    /**
     * Has to run before startAllActivate, because both the gateway id check and the over-limit
     * message depend on it.
     */
    fun setGatewayId(gatewayId: String, gatewayName: String) {
        this.gatewayId = gatewayId
        zigbeeGatewayError = StringUtils.format(mContext, R.string.ty_activator_zigbeesub_limit_tip, gatewayName)
    }

    private fun realStartActivate() {
        if (TextUtils.isEmpty(this.gatewayId)) {
            return
        }
        val activeList: MutableList<TyDiscoverDeviceData> = ArrayList()
        // A row qualifies when it is a Zigbee sub device in the add or retry state, or when it is
        // flagged activatable in any state.
        for (discoverDeviceData in mView.allData) {
            //处于添加和重试状态下的zigbee子设备
            if (TyDeviceBlueActiveTypeEnum.ZIGBEE_SUB ==
                    discoverDeviceData.localDeviceType
                    && (discoverDeviceData.deviceState == TyDeviceStateEnum.DEVICE_ADD_STATE
                            || discoverDeviceData.deviceState == TyDeviceStateEnum.DEVICE_RETRY_STATE
                            || discoverDeviceData.isActivatable)) {
                activeList.add(discoverDeviceData)
            }
        }
        // The view gets the collected rows before the activator starts and before any mode-switch
        // request is sent.
        mView.startDeviceActivate(activeList)
        val tyDeviceActiveBuilder = TyDeviceActiveBuilder()
                .setActiveModel(TyDeviceActiveModeEnum.SUB)
                .setTimeOut(ACTIVATE_DEVICE_TIME_OUT)
                .setGwId(gatewayId)
                .setListener(this)
        // Each start makes a fresh manager that replaces the earlier one, so stopActivate can
        // reach only the newest.
        mITyActiveManager = TyDeviceActivator.newTyActiveManager()
        mITyActiveManager!!.startActive(tyDeviceActiveBuilder)
        // Each collected row gets its own changeZigBeeSubToOldModel request. The results are only
        // logged and do not change the row's state in the view.
        setCurrentAllZigbeeSubReset(activeList)
    }

    /**
     * 重置模式
     *
     */
    private fun setCurrentAllZigbeeSubReset(resetList: List<TyDiscoverDeviceData>) {
        for (discoverDeviceData in resetList) {
            TyActivatorDeviceCoreKit.getActivator().newMultiModeActivator().changeZigBeeSubToOldModel(
                    createMulitModeBean(discoverDeviceData),
                    object : IResultCallback {
                        override fun onError(code: String?, error: String?) {
                            L.d(TAG, "changeZigBeeSubToOldModel fail : " + discoverDeviceData.deviceName + " + " + discoverDeviceData.uuid)
                        }

                        override fun onSuccess() {
                            L.d(TAG, "changeZigBeeSubToOldModel success : " + discoverDeviceData.deviceName + " + " + discoverDeviceData.uuid)
                        }
                    }
            )
        }
    }

    //开始添加zigbeesub设备
    fun startAllActivate() {
        realStartActivate()
    }

    //停止添加zigbeesub设备
    fun stopActivate() {
        // Does nothing if activation was never started.
        if (mITyActiveManager == null) {
            return
        }
        mITyActiveManager!!.stopActive()
    }

    companion object {
        private const val TAG = "NormalZigbeeSubDeviceAc"
        /**
         * Timeout given to the SUB-mode activator builder, separate from the 10000 set on each
         * mode-switch bean.
         */
        private const val ACTIVATE_DEVICE_TIME_OUT: Long = 120
    }

}
