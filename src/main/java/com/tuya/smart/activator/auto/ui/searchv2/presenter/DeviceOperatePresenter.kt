/*
 * Runs the bind step after a scan and the cleanup when the screen is destroyed, sharing the host's
 * model, device map and result lists. bindNewDevice either forwards a scan error straight to the
 * complete page or asks the model to bind. The model's reply comes back through handleMessage,
 * which fills the host's success list and opens the complete page, or shows a toast on failure. On
 * destroy, resetDevice resets the scanned devices unless resetDeviceToggle was called first.
 */
package com.tuya.smart.activator.auto.ui.searchv2.presenter

import android.content.Context
import android.os.Message
import com.tuya.smart.activator.auto.ui.searchv2.Contract
import com.tuya.smart.activator.core.api.TyDeviceActivator
import com.tuya.smart.activator.ui.kit.bean.DeviceScanConfigBean
import com.tuya.smart.android.mvp.bean.Result
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.utils.ToastUtil

/**
 * 设备绑定等操作流程
 */
internal class DeviceOperatePresenter(
        mContext: Context,
        mView: Contract.View,
        mHost: Contract.HostPresenter
) : Contract.SubPresenter(mContext, mView, mHost), Contract.DeviceOperatePresenter {

    private val mModel = mHost.mModel

    private val mDevMap = mHost.mDevMap

    /**
     * 退出时是否需要重置设备
     */
    private var mNeedReset = true


    override fun bindNewDevice(configBean: DeviceScanConfigBean?) {
        if (configBean != null) {
            // A scan result that already carries an error skips binding. The host's error list is
            // replaced with just this entry, so the complete page shows this one failure.
            if (configBean.errorRespBean != null) {
                mHost.mConfigErrorDevices.apply {
                    clear()
                    add(configBean.errorRespBean)
                }
                mHost.openCompletePage(1)
                return
            }

            // Loading stays up until handleMessage gets the model's reply. A null configBean does
            // nothing.
            mView.showLoading()
            mModel.bindNewConfigDevice(configBean.deviceBean.devId)
        }
    }


    override fun handleMessage(msg: Message): Boolean {
        // Codes 4368 and 4369 route to the success and failure handlers. A payload of another type
        // is dropped. Every message is reported as handled.
        val result = msg.obj as Result<*>
        when (msg.what) {
            4368 -> {
                (result.obj as? DeviceBean)?.let { onBindNewDeviceSuccess(it) }
            }

            4369 -> {
                (result.error as? String)?.let { onBindNewDeviceFail(it) }
            }
        }
        return true
    }

    private fun onBindNewDeviceSuccess(deviceBean: DeviceBean) {
        mView.hideLoading()

        // Earlier results are cleared, so the complete page lists only this device.
        mHost.mConfigSuccessDevices.apply {
            clear()
            add(deviceBean)
        }
        mHost.openCompletePage(1)
    }

    private fun onBindNewDeviceFail(error: String) {
        mView.hideLoading()
        ToastUtil.shortToast(mContext, error)
    }


    override fun onDestroy() {
        resetDevice()
        mModel?.onDestroy()
    }

    override fun removeSubDevices() {
        for (id in mHost.mBindSubDevices) {
            mModel.removeSubDevice(id)
        }
    }


    override fun resetDevice() {
        if (mNeedReset) {
            val tokens = ArrayList<String>()
            val ids = ArrayList<String>()
            val beans = ArrayList<com.tuya.smart.home.sdk.bean.LightningSearchBean?>()
            // Entries of deviceType 1 add a token and a device id, with an empty string for a
            // missing value so both lists stay index-aligned. Entries of deviceType 9 add their
            // lightning bean. Other types are ignored.
            for ((_, bean) in mDevMap) {
                when (bean.deviceType) {
                    1 -> {
                        tokens.add(bean.token ?: "")
                        ids.add(bean.deviceBean?.devId ?: "")
                    }

                    9 -> {
                        beans.add(bean.lightningBean)
                    }
                }
            }
            // Both calls run even when the lists are empty.
            mModel.resetDevices(tokens, ids)
            TyDeviceActivator.newTyLightningSearchManager().cancelActive(beans)
        }
    }

    override fun resetDeviceToggle() {
        mNeedReset = false
    }
}
