/*
 * Model that asks a device for its Wi-Fi information over MQTT and reports results through
 * BaseCameraModel's resultSuccess and resultError with the codes below. getWifiValue subscribes
 * the shared listener, then sends the request. The send callback reports only delivery success or
 * failure. The reply arrives later on protocol 801 through the listener and is parsed by
 * WifiSwitchUtils. unReceiverMqtt drops every listener held by WiFiSwitchManager, not just this
 * one.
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

class DeviceMessageModel(
    context: Context?,
    safeHandler: SafeHandler?,
    devId: String?
) : BaseCameraModel(context, devId, safeHandler) {

    companion object {
        const val MSG_GET_VALUE_SUCCESS = 100;
        const val MSG_SEND_WIFI_INFO_SUCCESS = 101;
        const val MSG_SEND_WIFI_INFO_FAIL = 102;

    }

    /**
     * One shared instance, so repeated getWifiValue calls never add duplicate subscriptions.
     */
    private val listener: ITuyaMqttRetainChannelListener =
        object : ITuyaMqttRetainChannelListener {
            override fun onMessageReceived(bean: MqttMessageBean?) {
                // The `!!` throws on a null bean; messages on any other protocol are ignored.
                if (bean!!.protocol == WiFiSwitchManager.RROTOCOL_ID) {
                    resultSuccess(
                        MSG_GET_VALUE_SUCCESS,
                        WifiSwitchUtils.parseLoadWifiInfo(bean.data)
                    );
                }
            }
        }

    fun getWifiValue(tId: String) {
        val hashParam = WifiSwitchUtils.parseUpWifiInfo(devId, tId);
        // Subscribing before sending means a reply that arrives quickly is not missed.
        WiFiSwitchManager.receiverMqttData(listener)

        WiFiSwitchManager.sendMqttData(devId, hashParam, object : IResultCallback {
            override fun onError(code: String?, error: String?) {
                resultError(MSG_SEND_WIFI_INFO_FAIL, code, error)
            }

            override fun onSuccess() {
                resultSuccess(MSG_SEND_WIFI_INFO_SUCCESS, null);
            }
        });
    }

    fun unReceiverMqtt() {
        WiFiSwitchManager.unReceiverMqtt()
    }
}
