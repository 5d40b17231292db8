/*
 * Holds the maximum number of devices allowed, cached in global preferences with 200 as the
 * default. A run with action "get" dispatches the cached value at once. Any other run queries the
 * server, then stores and dispatches the new limit and removes the block from auto-start. A failed
 * query keeps the old value.
 */
package com.tuya.smart.homepage.common.block.common

import android.os.Bundle

import androidx.lifecycle.LifecycleOwner

import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.homepage.api.log
import com.tuya.smart.homepage.bean.ConfigLimitBean
import com.tuya.smart.homepage.business.DeviceLimitBusiness
import com.tuya.smart.homepage.common.LogicContainer
import com.tuya.smart.homepage.common.block.base.ObservableBaseLogicBlock
import com.syteno.stencil.utils.PreferencesGlobalUtil

class DeviceLimitBlock(
    private val container: LogicContainer,
    lifecycleOwner: LifecycleOwner) : ObservableBaseLogicBlock<Int>(lifecycleOwner, "device_limit") {
    private val name = "b_device_max_allow_num"

    private val tag = DeviceLimitBlock::class.java.simpleName

    /**
     * Read once at construction, and a stored zero is treated as unset by init.
     */
    private var limit = PreferencesGlobalUtil.getInt(name)

    init {
        // Nothing stored yet: fall back to the default limit
        if (limit == 0) {
            limit = 200
        }
    }

    override fun run(parms: Bundle?) {
        // Null parms or any other action falls through to the network query.
        if ("get" == parms?.getString("action")) {
            dispatchDataChange(limit)
            return
        }

        DeviceLimitBusiness().queryDeviceAllowMaxNum(object : Business.ResultListener<ConfigLimitBean> {
            override fun onSuccess(businessResponse: BusinessResponse?, result: ConfigLimitBean?, businessName: String?) {
                if (result == null) {
                    return
                }
                log(tag, "onSuccess --- ${result.allowMaxNum}")
                // The server value replaces the cached one. For example, 300 is stored and later
                // returned to "get" requests.
                limit = result.allowMaxNum.toInt()
                PreferencesGlobalUtil.set(name, limit)
                dispatchDataChange(limit)
                // Only a successful, non-null reply removes the block from auto-start.
                container.removeFromAutoStart("device_limit")
            }

            override fun onFailure(businessResponse: BusinessResponse?, result: ConfigLimitBean?, businessName: String?) {
            }
        })
    }
}
