/*
 * Starts Wi-Fi activation of a device through the SDK's multi-mode activator, after making sure
 * the device is online over BLE. startActivator fails at once on a null bean and activates
 * directly when the bean reports BLE online. Otherwise it requests a BLE connection and hands the
 * 15-second TIMEOUT to a DeviceOnlineCheck, then activates or fails depending on that check's
 * result. Results come back only through the success and failure callbacks, and stopActivator
 * destroys the pending online check.
 */
package com.tuya.smart.activator.activation.ui.data.respository

import com.tuya.smart.activator.activation.ui.utils.DeviceOnlineCheck
import com.tuya.smart.activator.core.api.TyActivatorDeviceCoreKit
import com.tuya.smart.android.ble.builder.BleConnectBuilder
import com.tuya.smart.interior.device.bean.CommunicationEnum
import com.tuya.smart.sdk.api.IMultiModeActivatorListener
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.sdk.bean.MultiModeActivatorBean

class ActivatorRepository {

    /**
     * Holds only the most recent online check, which is the one stopActivator destroys; it is
     * reassigned on each offline start.
     */
    private var deviceOnlineCheck: DeviceOnlineCheck? = null

    companion object {
        /**
         * 15 * 1000 = 15000 ms. It is used as the BLE scan timeout and for the online check, not
         * for activation, whose timeout the caller supplies.
         */
        private const val TIMEOUT = (15 * 1000).toLong()
    }

    //connect
    private fun connectBleDevice(devId: String) {
        val list = mutableListOf<BleConnectBuilder>()
        val builder = BleConnectBuilder()
        builder.setDevId(devId)
        // setScanTimeout takes an Int, so the Long is narrowed; 15000 fits without loss.
        builder.setScanTimeout(TIMEOUT.toInt())
        list.add(builder)

        TyActivatorDeviceCoreKit.getBleManager().connectBleDevice(list)
    }

    private fun disconnectBleDevice(devId: String) {
        val builderList = mutableListOf<BleConnectBuilder>()
        val bleConnectBuilder = BleConnectBuilder()
        bleConnectBuilder.setDevId(devId)
        builderList.add(bleConnectBuilder)
        TyActivatorDeviceCoreKit.getBleManager().disconnectBleDevice(builderList)
    }

    //绑定
    private fun realStartActivator(deviceBean: DeviceBean, ssid: String, pwd: String,
                                   timeout: Long, successCallback: (DeviceBean?) -> Unit, failCallback: (errCode: Int, errMsg: String?) -> Unit) {
        // Only devId, the Wi-Fi credentials and the timeout go into the request. Listener results
        // are forwarded, and onFailure's handle argument is dropped.
        val build = MultiModeActivatorBean();
        build.devId = deviceBean.devId;
        build.ssid = ssid;
        build.pwd = pwd;
        build.timeout = timeout;
        TyActivatorDeviceCoreKit.getActivator().newMultiModeActivator().startWifiEnable(build, object : IMultiModeActivatorListener {
            override fun onSuccess(deviceBean: DeviceBean?) {
                successCallback.invoke(deviceBean)
            }

            override fun onFailure(code: Int, msg: String?, handle: Any?) {
                failCallback.invoke(code, msg)
            }
        })
    }

    /**
     * Reads the bean's online flag for the BLE channel only.
     */
    fun isDeviceOnline(deviceBean: DeviceBean): Boolean {
        return deviceBean.getCommunicationOnline(CommunicationEnum.BLE)
    }

    fun startActivator(deviceBean: DeviceBean?, ssid: String, pwd: String, timeout: Long,
                       successCallback: (DeviceBean?) -> Unit,
                       failCallback: (errCode: Int, errMsg: String?) -> Unit) {
        //在线
        deviceBean?.let {
            if (isDeviceOnline(it)) {
                realStartActivator(it, ssid, pwd, timeout, successCallback, failCallback)
            } else {
                //离线时先连接蓝牙，等待设备上线
                val devId = it.devId
                connectBleDevice(devId)
                deviceOnlineCheck = DeviceOnlineCheck()
                deviceOnlineCheck?.checkoutOnline(TIMEOUT,
                    it,
                    object : DeviceOnlineCheck.OnlineCheckCallback {
                        override fun onResult(isCheckOnline: Boolean) {
                            if (isCheckOnline) {
                                realStartActivator(it, ssid, pwd, timeout, successCallback, failCallback)
                            } else {
                                // -1 is this class's own code for both local failures, which only
                                // the message tells apart.
                                failCallback(-1, "DeviceBean is offline timeout")
                            }
                        }
                    })
            }
        } ?: failCallback.invoke(-1, "DeviceBean is Null")
    }

    /**
     * Only destroys the pending online check; an activation already handed to the SDK is not
     * cancelled here.
     */
    fun stopActivator(deviceBean: DeviceBean?) {
        deviceOnlineCheck?.destroy()
    }
}
