/*
 * Base class for the activation use cases. It builds error beans and keeps two per-instance maps
 * that suppress duplicate limited and success reports. Subclasses call checkLimitBean and
 * checkSuccessBean from SDK callbacks and clearCache from stop. The maps are plain HashMaps with
 * no locking.
 */
package com.tuya.smart.activator.core.usecase

import android.text.TextUtils
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveErrorBean
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum
import com.tuya.smart.activator.core.usecase.contract.IDeviceActiveUseCase
import com.tuya.smart.sdk.bean.DeviceBean
import java.util.HashMap

/**
 *  @Description 配网基础实现
 */
internal abstract class BaseActiveUseCase : IDeviceActiveUseCase {

    /**
     * Keyed by uuid, or by id when uuid is empty, and filled only by checkLimitBean.
     */
    var limitMap = HashMap<String, TyDeviceActiveLimitBean>()
    var successMap = HashMap<String, DeviceBean>()

    fun checkErrorBean(
        errorCode: String,
        errorMsg: String?,
        mode: TyDeviceActiveModeEnum,
        uuid: String? = null,
        canRetry: Boolean = false
    ): TyDeviceActiveErrorBean {
        // Nothing is validated here. The arguments are copied into a new bean, with uuid becoming
        // id and canRetry defaulting to false.
        return TyDeviceActiveErrorBean().apply {
            this.errCode = errorCode
            this.errMsg = errorMsg
            this.mode = mode
            this.id = uuid
            this.canRetry = canRetry
        }
    }

    /**
     * true 合法
     */
    fun checkLimitBean(limitBean: TyDeviceActiveLimitBean): Boolean {
        // Returns false when both uuid and id are empty or the key is already present; otherwise
        // it stores the bean and returns true. A bean with uuid "u1" and id "d1" is keyed "u1";
        // with an empty uuid it is keyed "d1".
        var key: String? = limitBean.uuid
        if (TextUtils.isEmpty(key)) {
            key = limitBean.id
        }
        if (TextUtils.isEmpty(key)) {
            return false
        }
        if (limitMap.containsKey(key)) {
            return false
        }
        limitMap[key!!] = limitBean
        return true
    }

    /**
     * Follows the same first-seen rule as checkLimitBean, keyed by devId, without any emptiness
     * check.
     */
    fun checkSuccessBean(deviceBean: DeviceBean): Boolean {
        if (successMap.containsKey(deviceBean.devId)) {
            return false
        }
        successMap[deviceBean.devId] = deviceBean
        return true
    }

    fun clearCache() {
        limitMap.clear()
        successMap.clear()
    }


}
