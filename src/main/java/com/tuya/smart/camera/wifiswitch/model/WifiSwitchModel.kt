/*
 * Model that requests the device's Wi-Fi list over MQTT. getWifiList subscribes the listener, then
 * sends the request built by WifiSwitchUtils. The send callback reports MSG_GET_LIST_SEND_SUCCESS
 * or MSG_GET_LIST_SEND_FAIL. The list itself arrives later on protocol 801 and is forwarded raw as
 * MSG_GET_LIST_SUCCESS.
 */
package com.tuya.smart.camera.wifiswitch.model

import android.content.Context
import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.android.mqtt.ITuyaMqttRetainChannelListener
import com.tuya.smart.android.mqtt.MqttMessageBean
import com.tuya.smart.camera.base.model.BaseCameraModel
import com.tuya.smart.camera.wifiswitch.manager.WiFiSwitchManager
import com.tuya.smart.camera.wifiswitch.utils.WifiSwitchUtils
import com.tuya.smart.sdk.api.IResultCallback

class WifiSwitchModel(
    context: Context?, safeHandler: SafeHandler?,
    devId: String?
) : BaseCameraModel(context, devId, safeHandler) {

    companion object {
        const val MSG_GET_LIST_SUCCESS = 101;
        const val MSG_GET_LIST_SEND_SUCCESS = 102;
        const val MSG_GET_LIST_SEND_FAIL = 103;
    }

    private val listener: ITuyaMqttRetainChannelListener =
        object : ITuyaMqttRetainChannelListener {
            override fun onMessageReceived(bean: MqttMessageBean?) {
                // Only messages with protocol 801 are forwarded; the `!!` throws if a null bean is
                // delivered.
                if (bean!!.protocol == WiFiSwitchManager.RROTOCOL_ID) {
                    resultSuccess(MSG_GET_LIST_SUCCESS, bean.data);
                }
            }
        }

    fun getWifiList(tId: String) {
        // Registration is keyed on this single listener instance, so repeated getWifiList calls
        // add no extra subscription.
        WiFiSwitchManager.receiverMqttData(listener)
        WiFiSwitchManager.sendMqttData(
            devId, WifiSwitchUtils.parseUpGetListJson(devId, tId),
            object : IResultCallback {
                override fun onError(code: String?, error: String?) {
                    resultError(MSG_GET_LIST_SEND_FAIL, code, error)
                }

                override fun onSuccess() {
                    resultSuccess(MSG_GET_LIST_SEND_SUCCESS, null);
                }
            }
        )

    }

}
