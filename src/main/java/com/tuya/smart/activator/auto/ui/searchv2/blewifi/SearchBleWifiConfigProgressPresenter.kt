/*
 * Runs BLE pairing for one device through SearchConfigModel and reports every outcome as a
 * ConfigProcessEventModel posted on the SDK event bus. The SearchBleWifiConfigPresenter consumes
 * these events and matches them by uuid. startConfig chooses between Wi-Fi pairing and a cat1 path
 * from the two constructor flags. The active-result callbacks first update the view. For success
 * and limited results, the event is posted 2500 ms later through the inherited mHandler. Stopping
 * goes through a confirmation dialog, then stops the model and finishes the activity.
 */
package com.tuya.smart.activator.auto.ui.searchv2.blewifi

import android.app.Activity

import androidx.fragment.app.Fragment

import com.tuya.smart.activator.auto.ui.R
import com.tuya.smart.activator.auto.ui.searchv2.SearchConfigModel
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveErrorBean
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean
import com.tuya.smart.activator.core.api.listener.ITyDeviceActiveListener
import com.tuya.smart.activator.ui.kit.bean.DeviceScanConfigBean
import com.tuya.smart.activator.ui.kit.contract.IBindDeviceView
import com.tuya.smart.activator.ui.kit.eventbus.event.ConfigProcessEventModel
import com.tuya.smart.activator.ui.kit.presenter.BindDevicePresenter
import com.tuya.smart.sdk.TuyaSdk
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils

class SearchBleWifiConfigProgressPresenter(
    activity: Activity, fragment: Fragment, deviceView: IBindDeviceView,
    private val mDeviceUUID: String,
    private val scanConfigBean: DeviceScanConfigBean?,
    private val mIsNeedWifi: Boolean = true,
    private val isSupportPlugPlay: Boolean = false
) : BindDevicePresenter(
    fragment.activity, fragment, deviceView
), ITyDeviceActiveListener {
    /**
     * The model is built with the inherited handler and the scan config, and onDestroy releases
     * it.
     */
    private val mModel: SearchConfigModel = SearchConfigModel(activity, mHandler, scanConfigBean)
    /**
     * Attaches the scan config and device bean to the event so the receiver can decide whether to
     * persist the Wi-Fi password. code and msg default to empty strings.
     */
    private fun sendConfigResult(
        deviceBean: DeviceBean?,
        devId: String,
        uuid: String,
        name: String,
        status: ConfigProcessEventModel.CONFIG_STATUS,
        code: String? = "",
        msg: String? = "",
        error: TyDeviceActiveLimitBean? = null
    ) {
        val model = ConfigProcessEventModel(devId, uuid, name, status, code, msg, error)
        model.scanConfigBean = scanConfigBean
        model.deviceBean = deviceBean
        TuyaSdk.getEventBus().post(model)
    }

    override fun confirmStopConfig() {
        // The flag becomes true only after confirming, so later calls show no dialog. Cancelling
        // leaves it false, so the dialog can appear again.
        if (!mCancelConfigDialog) {
            FamilyDialogUtils.showConfirmAndCancelDialog(
                mActivity,
                mActivity.getString(R.string.ty_simple_confirm_title),
                mActivity.getString(R.string.ty_add_stop),
                mActivity.getString(R.string.ty_confirm),
                mActivity.getString(R.string.cancel),
                object : FamilyDialogUtils.ConfirmAndCancelListener {
                    override fun onConfirmClick() {
                        mCancelConfigDialog = true
                        stopConfig()
                    }

                    override fun onCancelClick() {}
                })
        }
    }

    /**
     * Errors are posted at once with an empty devId and name and no device bean, so the receiver
     * reports failure and saves nothing.
     */
    override fun onActiveError(errorBean: TyDeviceActiveErrorBean) {
        sendConfigResult(
            null,
            "",
            mDeviceUUID,
            "",
            ConfigProcessEventModel.CONFIG_STATUS.FAIL,
            errorBean.errCode,
            errorBean.errMsg,
            null
        )
    }

    /**
     * The view shows success first, but the event posted 2500 ms later has FAIL status and carries
     * the limit bean's id, name, error code and message.
     */
    override fun onActiveLimited(limitBean: TyDeviceActiveLimitBean) {
        mView.showBindDeviceSuccessTip()
        mView.showSuccessView()
        mHandler.postDelayed(object : Runnable {
            override fun run() {
                sendConfigResult(
                    null,
                    limitBean.getId(),
                    mDeviceUUID,
                    limitBean.getName(),
                    ConfigProcessEventModel.CONFIG_STATUS.FAIL,
                    limitBean.getErrorCode(),
                    limitBean.getErrorMsg(),
                    limitBean
                )
            }
        }, 2500)
    }

    /**
     * The 2500 ms delay lets the success view stay on screen before the SUCCESS event, with its
     * device bean, reaches the receiver.
     */
    override fun onActiveSuccess(deviceBean: DeviceBean) {
        mView.showBindDeviceSuccessTip()
        mView.showSuccessView()
        mHandler.postDelayed(object : Runnable {
            override fun run() {
                sendConfigResult(
                    deviceBean,
                    deviceBean.devId,
                    mDeviceUUID,
                    deviceBean.name,
                    ConfigProcessEventModel.CONFIG_STATUS.SUCCESS
                )
            }
        }, 2500)
    }

    /**
     * These listener callbacks post no event, so results reach the receiver only through the
     * onActive callbacks above.
     */
    override fun onConfigFailure(errorCode: String?, error: String?) {
    }

    override fun onBind(devId: String) {
    }

    override fun onFind(devId: String) {
    }

    override fun onDestroy() {
        if (mModel != null) {
            mModel.onDestroy()
        }
    }

    /**
     * Paths: mIsNeedWifi true uses startBleWifiConfig with the inherited mSsid and mPassword.
     * mIsNeedWifi false with plug-and-play uses the same call. mIsNeedWifi false without
     * plug-and-play calls startBleCat1Config with only the uuid. For example, the defaults (true,
     * false) take Wi-Fi pairing.
     */
    override fun startConfig() {
        super.startConfig()
        mView.showDeviceFindTip(mDeviceUUID)
        if (mIsNeedWifi) {
            mModel.startBleWifiConfig(
                mDeviceUUID,
                mSsid,
                mPassword,
                scanConfigBean,
                this
            )
        } else {
            if (isSupportPlugPlay) {
                //startPlugPlayConfig
                mModel.startBleWifiConfig(
                    mDeviceUUID,
                    mSsid,
                    mPassword,
                    scanConfigBean,
                    this
                )
            } else {
                mModel.startBleCat1Config(mDeviceUUID, this)
            }
        }
    }

    /**
     * Reached from the dialog's confirm button. Finishing the activity ends the screen right after
     * the model stops.
     */
    override fun stopConfig() {
        mModel.stopBleWifiConfig()
        mActivity.finish()
    }
}
