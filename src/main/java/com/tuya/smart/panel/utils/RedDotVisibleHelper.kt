/*
 * Decides whether a red dot shows for a device's product, from a preference holding JSON that maps
 * user ids to product-id arrays.
 */
package com.tuya.smart.panel.utils

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.tuya.sdk.blelib.utils.StringUtils
import com.tuya.sdk.core.PluginManager
import com.tuya.smart.android.base.utils.PreferencesUtil
import com.tuya.smart.android.user.api.IBaseUser
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.panel.constants.PreferenceConstants
import com.tuya.smart.sdk.bean.DeviceBean

object RedDotVisibleHelper {
    var deviceId = ""
    private var sUID = ""
    /**
     * @param name preference key
     */
    @JvmStatic
    fun getCurrentPidRedDotStatus(name: String, uid: String, pid: String): Boolean {
        val product = PreferencesUtil.getString(name, "")
        if (StringUtils.isBlank(product)) return true
        val productJson: JSONObject = JSON.parseObject(product)
        val productList = productJson.getJSONArray(uid)
        // Returns false only when pid is listed under uid. Example: {"u1":["p1"]} with u1 and p1
        // gives false, and a blank preference or a missing uid gives true.
        return if (productList != null && productList.contains(pid)) false else true
    }

    fun getCurrentPidRedDotStatus(): Boolean {
        // A deviceId with no known device bean gives false.
        val device = getDeviceInfo() ?: return false
        return getCurrentPidRedDotStatus(PreferenceConstants.redDotShow, getSUID(), device.productId)
    }

    /**
     * Returns the current user's uid, or an empty string when there is no user service or the uid
     * equals the value set by setSUID.
     */
    fun getSUID(): String {
        val user = PluginManager.service(IBaseUser::class.java)
        if (user != null && sUID != user.uid) {
            return user.uid
        }
        return ""
    }

    fun setSUID(suid: String) {
        this.sUID = suid
    }

    private fun getDeviceInfo(): DeviceBean? {
        return TuyaHomeSdk.getDataInstance().getDeviceBean(deviceId)

    }

}
