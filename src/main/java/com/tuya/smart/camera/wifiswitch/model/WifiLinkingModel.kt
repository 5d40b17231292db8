/*
 * Model that asks a device to join a Wi-Fi network over MQTT and relays both the send outcome and
 * later status replies through BaseCameraModel's result callbacks. startLinking encrypts the
 * password with a fresh IV and the device's local key, builds the request with WifiSwitchUtils,
 * subscribes the status listener, and then sends. Replies on protocol 801 are passed on unparsed
 * as MSG_GET_LINKING_STATUS_SUCCESS. onDestroy clears every listener in WiFiSwitchManager.
 */
package com.tuya.smart.camera.wifiswitch.model

import android.content.Context
import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.android.mqtt.ITuyaMqttRetainChannelListener
import com.tuya.smart.android.mqtt.MqttMessageBean
import com.tuya.smart.camera.base.model.BaseCameraModel
import com.tuya.smart.camera.utils.AES
import com.tuya.smart.camera.wifiswitch.manager.WiFiSwitchManager
import com.tuya.smart.camera.wifiswitch.utils.WifiSwitchUtils
import com.tuya.smart.sdk.api.IResultCallback

class WifiLinkingModel(
    context: Context?, safeHandler: SafeHandler?,
    devId: String?,
) : BaseCameraModel(context, devId, safeHandler) {

    companion object {
        const val MSG_START_LINKING_SUCCESS = 101;
        const val MSG_START_LINKING_FAIL = 102;
        const val MSG_GET_LINKING_STATUS_SUCCESS = 103;
    }


    override fun onDestroy() {
        super.onDestroy()
        WiFiSwitchManager.unReceiverMqtt()
    }

    fun startLinking(ssid: String, passwd: String, tId: String) {
        val aes = AES()
        // A new IV is generated for each call and also passed into the request parameters
        // alongside the encrypted password.
        aes.iv = AES.getGUID()
        val newPwd = aes.encrypt(passwd, tId, mDeviceBean.localKey)
        val hashParam = WifiSwitchUtils.parseUpConnectWifi(devId, ssid, newPwd, tId, aes.iv)
        WiFiSwitchManager.receiverMqttData(listener);

        WiFiSwitchManager.sendMqttData(devId, hashParam, object : IResultCallback {
            override fun onError(code: String?, error: String?) {
                resultError(MSG_START_LINKING_FAIL, code, error);
            }

            override fun onSuccess() {
                resultSuccess(MSG_START_LINKING_SUCCESS, null);
            }
        });

    }


    /**
     * Declared after startLinking but initialised during construction, before any method can run,
     * so startLinking never sees it unset.
     */
    private val listener: ITuyaMqttRetainChannelListener =
        object : ITuyaMqttRetainChannelListener {
            override fun onMessageReceived(bean: MqttMessageBean?) {
                if (bean!!.protocol == WiFiSwitchManager.RROTOCOL_ID) {
                    resultSuccess(MSG_GET_LINKING_STATUS_SUCCESS, bean.data);
                }
            }
        }
}
