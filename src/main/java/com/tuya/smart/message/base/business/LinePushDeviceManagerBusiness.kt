/*
 * Wraps the server actions used for Line push notifications. Each method builds an ApiParams with
 * one of the action names below and version "1.0", adds its arguments as post data, and hands it
 * to one of the async helpers inherited from Business. Results come back only through the caller's
 * ResultListener. The class keeps no state of its own, so the calls are independent and can run in
 * any order; the models that own an instance call onDestroy on it when they are torn down.
 */
package com.tuya.smart.message.base.business

import com.alibaba.fastjson.JSONObject
import com.tuya.smart.android.base.ApiParams
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.TuyaApiParams
import com.tuya.smart.message.base.bean.line.LinePushDeviceBean

class LinePushDeviceManagerBusiness : Business() {

    companion object {
        const val PUSH_DEVICE_BATCH_SAVE = "tuya.m.my.checked.push.device.batch.save"
        const val CHECKED_PUSH_DEVICE_LIST = "tuya.m.my.checked.push.device.list"
        const val LINE_MSG_NOTICE_SET = "tuya.m.msg.notice.switch.setting"
        const val GET_MSG_NOTICE_SWITCH_STATUS = "tuya.m.msg.notice.switch.status"
        const val PUSH_DEVICE_LIST = "tuya.m.group.support.push.device.list"
        const val PUSH_DEVICE_FINAL_SAVE = "tuya.m.my.checked.push.device.final.save"
        const val GET_LINE_OAUTH2_STATE = "tuya.p.messier.state.identity.store"
    }

    /**
     * Sends all the chosen device ids at once in a single "devIds" post field. The listener gets
     * the server's Boolean result through asyncRequestBoolean.
     */
    fun savePushDeviceList(devIds: List<String>, listener: ResultListener<Boolean>) {
        val api = ApiParams(PUSH_DEVICE_BATCH_SAVE, "1.0")
        api.putPostData("devIds", devIds)
        asyncRequestBoolean(api, listener)
    }

    /**
     * Same request shape as savePushDeviceList. Only the action name differs.
     */
    fun saveFinalPushDeviceList(
        devIds: List<String>,
        listener: ResultListener<Boolean>
    ) {
        val api = ApiParams(PUSH_DEVICE_FINAL_SAVE, "1.0")
        api.putPostData("devIds", devIds)
        asyncRequestBoolean(api, listener)
    }

    /**
     * Takes no arguments besides the action. asyncArrayList parses the response into
     * LinePushDeviceBean entries.
     */
    fun getCheckedPushDeviceList(listener: ResultListener<ArrayList<LinePushDeviceBean>>) {
        val api = ApiParams(CHECKED_PUSH_DEVICE_LIST, "1.0")
        asyncArrayList(api, LinePushDeviceBean::class.java, listener)
    }

    /**
     * isClose is sent as "close", so passing true turns that notice type off. LineModel only ever
     * calls this with true.
     */
    fun setPushSwitchByType(type: Int, isClose: Boolean, listener: ResultListener<Boolean>) {
        val api = ApiParams(LINE_MSG_NOTICE_SET, "1.0")
        api.setSessionRequire(true)
        api.putPostData("type", type)
        api.putPostData("close", isClose)
        asyncRequest(api, Boolean::class.java, listener)
    }

    /**
     * type selects which notice channel is queried. The result is parsed as a single Boolean.
     */
    fun getPushSwitchStatusByType(type: Int, listener: ResultListener<Boolean>) {
        val api = ApiParams(GET_MSG_NOTICE_SWITCH_STATUS, "1.0")
        api.setSessionRequire(true)
        api.putPostData("type", type)
        asyncRequest(api, Boolean::class.java, listener)
    }

    fun getPushDeviceList(homeId: Long, listener: ResultListener<ArrayList<LinePushDeviceBean>>) {
        val api = ApiParams(PUSH_DEVICE_LIST, "1.0")
        api.setSessionRequire(true)
        // The home id is attached with setGid rather than as post data, and it scopes the device
        // list to that home.
        api.setGid(homeId)
        asyncArrayList(api, LinePushDeviceBean::class.java, listener)
    }

    fun getLineUUid(
        uid: String,
        nativeUrl: String?,
        appId: Int,
        listener: ResultListener<String>
    ) {
        // uid, nativeUrl and appId are packed into one JSON object and posted under the single key
        // "value". A null nativeUrl is put into the object as it is.
        val api = ApiParams(GET_LINE_OAUTH2_STATE, "1.0")
        val json = JSONObject().apply {
            put("uid", uid)
            put("nativeUrl", nativeUrl)
            put("appId", appId)
        }
        json.toJSONString()
        api.putPostData("value", json)
        asyncRequest(api, String::class.java, listener)
    }
}
