/*
 * Builds the request maps sent to a camera for wifi switching and reads its JSON replies. Each
 * request map holds reqType, a data map with devId and any extra fields, and tId. Each reader
 * first checks data.respType and only then takes out its payload; on a type mismatch it returns
 * null, or -1 for connect. generateTId hashes the device id plus a timestamp into a hex
 * transaction id. getSignalLevel sorts a signal value into bars 1 to 3.
 */
package com.tuya.smart.camera.wifiswitch.utils

import android.annotation.SuppressLint

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.tuya.smart.camera.utils.L
import com.tuya.smart.camera.wifiswitch.bean.WifiValueBean

import java.math.BigInteger
import java.security.MessageDigest

class WifiSwitchUtils {

    companion object {

        @SuppressLint("TuyaEncryptAlgorithmUseage")
        fun generateTId(devId: String, time: Long): String {
            val md5 = devId + time
            var encodeStr = ""
            if (md5.isNotEmpty()) {
                val instance = MessageDigest.getInstance("MD5")
                instance.update(md5.toByteArray())
                // BigInteger(1, …) reads the digest as positive, and toString(16) drops leading
                // zeros, so the id can be shorter than 32 hex characters.
                encodeStr = BigInteger(1, instance.digest()).toString(16)
            }
            return encodeStr
        }

        fun parseUpGetListJson(devId: String, tId: String): HashMap<String, Any> {
            val hashMap = HashMap<String, Any>()
            hashMap["reqType"] = "wifiList"
            val data = HashMap<String, Any>()
            data["devId"] = devId
            hashMap["data"] = data
            hashMap["tId"] = tId
            return hashMap
        }

        fun parseLoadGetListJson(jsonObject: JSONObject): MutableList<WifiValueBean>? {
            // The reply must hold a "data" object; if it is missing or of another type the cast
            // throws rather than returning null.
            val data = jsonObject["data"] as JSONObject

            if (data["respType"] != "wifiList") {
                return null
            }
            // The list is read from data.data.list, turned back into a JSON string and mapped to
            // WifiValueBean items.
            return JSON.parseArray(data.getJSONObject("data").getJSONArray("list").toJSONString(), WifiValueBean::class.java)
        }

        fun parseUpWifiInfo(devId: String, tId: String): HashMap<String, Any> {
            val hashMap = HashMap<String, Any>()
            hashMap["reqType"] = "wifiInfo"
            val data = HashMap<String, Any>()
            data["devId"] = devId
            hashMap["data"] = data
            hashMap["tId"] = tId
            return hashMap
        }

        fun parseLoadWifiInfo(jsonObject: JSONObject): WifiValueBean? {
            val data = jsonObject["data"] as JSONObject

            if (data["respType"] != "wifiInfo") {
                return null
            }
            // The string template writes the nested payload back out as text, which is then parsed
            // into a single bean.
            val parseObject = JSON.parseObject("${data["data"]}", WifiValueBean::class.java)
            return parseObject
        }

        // 请求连接wifi请求
        fun parseUpConnectWifi(devId: String, ssid: String, pwd: String, tId: String, iv: String): HashMap<String, Any> {
            val hashMap = HashMap<String, Any>()
            hashMap["reqType"] = "wifiConnect"
            val data = HashMap<String, Any>()
            data["devId"] = devId
            data["ssid"] = ssid
            data["pwd"] = pwd
            data["iv"] = iv
            hashMap["data"] = data
            hashMap["tId"] = tId
            return hashMap
        }

        fun parseLoadConnectWifi(jsonObject: JSONObject, devId: String): Int {
            val data = jsonObject["data"] as JSONObject
            L.d("WifiLinkingPresenter", "$data")
            var resCode = -1
            // resCode is read only when respType is wifiConnect and the payload's devId equals the
            // devId asked about; otherwise -1 comes back. A resCode that is not an Int makes the
            // cast throw.
            if (!(data["respType"] != "wifiConnect" || data.getJSONObject("data").get("devId") != devId)) {
                resCode = data.getJSONObject("data").get("resCode") as Int
            }
            return resCode
        }

        /**
         * For example, 55 gives 2, 90 gives 3, and -5 or 120 fall to the else branch and give 1.
         */
        fun getSignalLevel(signal: Int): Int {
            return when (signal) {
                in 0..39 -> {
                    1
                }
                in 40..80 -> {
                    2
                }
                in 81..100 -> {
                    3
                }
                else -> {
                    1

                }
            }
        }
    }

}
