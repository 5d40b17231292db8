/*
 * Reads a camera's current custom resolution from the device data point named by DP_RES_CHANGE. It
 * uses a short-lived IPC dp helper per call and returns width and height as a two-element array.
 */
package com.tuya.smart.ipc.messagecenter.utils

import com.alibaba.fastjson.JSON
import com.tuya.smart.android.camera.sdk.TuyaIPCSdk
import com.tuya.smart.android.camera.sdk.bean.SupportResolution

/**
 * 所有的Dp获取都放到这里来
 */
object IPCDeviceDpUtil {
    /**
     * Declared as a var, so any caller can change which data point code later lookups read.
     */
    var DP_RES_CHANGE = "ipc_res_change"

    // 获取摄像机当前支持的自定义分辨率
    fun getDeviceCustomResolution(devId: String): IntArray {
        val helper = TuyaIPCSdk.createIPCDpHelper(devId)
        // This {0, 0} is returned when the data point has no value, its message lacks "*", or
        // parsing throws.
        val ret = intArrayOf(0, 0)
        val dp = helper.getCurrentValue<String>(DP_RES_CHANGE, String::class.java)
        if (null != dp) {
            try {
                val supportResolution =
                    JSON.parseObject(dp, SupportResolution::class.java)
                val reso = supportResolution.message
                if (reso.contains("*")) {
                    // For example, a message of "1280*720" splits into ["1280", "720"], giving ret
                    // = [1280, 720]; any parts after the second are ignored.
                    val arrInt = reso.split(Regex("\\*")).toTypedArray()
                    ret[0] = arrInt[0].toInt()
                    ret[1] = arrInt[1].toInt()
                }
            } catch (e: Exception) {
            }
        }
        // The helper is released after each lookup, whether or not the try block swallowed a
        // parsing exception.
        helper.onDestroy()
        return ret
    }
}
