/*
 * Sends device-binding requests to the cloud through the asyncRequest inherited from Business.
 * Each bind method builds ApiParams with an API name and version, marks it as needing a session,
 * adds its post data and puts the home or relation id in gid before sending. The GPRS and NB binds
 * also send the phone's standard UTC offset from getTimeZone. Where the caller wants a simpler
 * result, an inner ResultListener reduces the response bean to its devId or turns the response
 * into IResultCallback calls.
 */
package com.tuya.smart.activator.relation.business

import android.text.TextUtils
import com.tuya.smart.android.base.ApiParams
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.sdk.bean.DeviceBean
import com.syteno.stencil.bean.CommonDeviceBean
import com.syteno.stencil.bean.DevVirtualAdd
import java.util.Locale
import java.util.TimeZone

internal class TyDeviceActivatorBusiness : Business() {

    /**
     * 根据时区的标准偏移取出 "+hh:mm" 形式的偏移，默认 "+08:00"
     */
    private fun getTimeZone(): String {
        // Builds a "GMT±hh:mm" string from the raw offset and cuts it at the sign; for example, a
        // raw offset of 19800000 ms is 330 minutes, which gives "GMT+05:30" and then "+05:30".
        val timeZone = TimeZone.getDefault()
        var addTime = "+08:00"
        if (null != timeZone) {
            // rawOffset is in milliseconds and leaves out daylight saving, so dividing by 60000
            // gives whole minutes of standard offset.
            val rawMinutes = timeZone.rawOffset / 60000
            val timeName = String.format(Locale.US, "GMT%s%02d:%02d", if (rawMinutes < 0) "-" else "+",
                Math.abs(rawMinutes) / 60, Math.abs(rawMinutes) % 60)
            if (!TextUtils.isEmpty(timeName)) {
                var addTimeIndex = timeName.indexOf("+")
                if (addTimeIndex == -1) {
                    // Negative offsets have no plus sign, so the minus is searched for next: -300
                    // minutes gives "GMT-05:00", and the cut at index 3 yields "-05:00".
                    addTimeIndex = timeName.indexOf("-")
                }
                if (-1 != addTimeIndex) {
                    addTime = timeName.substring(addTimeIndex)
                }
                if (!addTime.contains(":")) {
                    addTime = addTime.substring(0, 3) + ":" + addTime.substring(3)
                }
            }
        }
        return addTime
    }

    /**
     * 绑定GPRS设备
     */
    fun bindGprsDevice(relationId: Long, uuid: String?, devId: String?, listener: ResultListener<String>?) {
        val apiParams = ApiParams("tuya.m.device.user.bind", "1.0")
        apiParams.isSessionRequire = true
        apiParams.putPostData("token", uuid)
        apiParams.putPostData("devId", devId)
        apiParams.putPostData("timeZone", getTimeZone())
        apiParams.setGid(relationId)
        // The server answers with a CommonDeviceBean; only its devId reaches the caller, and on
        // failure that id may be null.
        asyncRequest(apiParams, CommonDeviceBean::class.java, object : ResultListener<CommonDeviceBean> {
            override fun onFailure(resultError: BusinessResponse?, object2: CommonDeviceBean?, message: String?) {
                listener?.onFailure(resultError, object2?.devId, message)
            }

            override fun onSuccess(result: BusinessResponse?, object2: CommonDeviceBean?, message: String?) {
                listener?.onSuccess(result, object2?.devId, message)
            }
        })
    }

    /**
     * 绑定nb设备
     */
    fun bindNbDevice(uuid: String?, relationId: Long, listener: ResultListener<DeviceBean>?) {
        val apiParams = ApiParams("tuya.m.nb.device.user.bind", "1.0")
        apiParams.isSessionRequire = true
        apiParams.putPostData("hid", uuid)
        apiParams.putPostData("timeZone", getTimeZone())
        apiParams.gid = relationId
        // The parsed DeviceBean goes to the caller's listener unchanged, unlike in the other bind
        // methods.
        asyncRequest(apiParams, DeviceBean::class.java, listener)
    }


    /**
     * 绑定虚拟设备
     */
    fun bindVirtualDevice(homeId: Long, productId: String?, token: String?, listener: ResultListener<String>?) {
        val apiParams = ApiParams("s.m.dev.virtual.add", "1.0")
        apiParams.isSessionRequire = true
        apiParams.putPostData("productId", productId)
        apiParams.putPostData("token", token)
        apiParams.gid = homeId
        // Same unwrapping as in bindGprsDevice: the DevVirtualAdd response is reduced to its devId
        // before the caller's listener sees it.
        asyncRequest<DevVirtualAdd?>(apiParams, DevVirtualAdd::class.java, object : ResultListener<DevVirtualAdd> {
            override fun onFailure(resultError: BusinessResponse?, object2: DevVirtualAdd?, message: String?) {
                listener?.onFailure(resultError, object2?.devId, message)
            }

            override fun onSuccess(result: BusinessResponse?, object2: DevVirtualAdd?, message: String?) {
                listener?.onSuccess(result, object2?.devId, message)
            }
        })
    }

    /** Binds devices that joined the network by themselves (found by automatic discovery) into the home. */
    fun bindDevices(homeId: Long, devIds: List<String>?, callback: com.tuya.smart.sdk.api.IResultCallback?) {
        val apiParams = ApiParams("tuya.m.device.relation.bind", "1.0")
        apiParams.isSessionRequire = true
        apiParams.putPostData("devIds", devIds)
        apiParams.gid = homeId
        asyncRequest<Boolean?>(apiParams, Boolean::class.java, object : ResultListener<Boolean> {
            override fun onFailure(resultError: BusinessResponse?, object2: Boolean?, message: String?) {
                // Failure is reported with the response's error code and message; both are null
                // when no response object came back.
                callback?.onError(resultError?.errorCode, resultError?.errorMsg)
            }

            override fun onSuccess(result: BusinessResponse?, object2: Boolean?, message: String?) {
                // The Boolean body is ignored, so any success response counts as success.
                callback?.onSuccess()
            }
        })
    }
}
