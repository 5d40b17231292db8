/*
 * Owns a CommonModel and forwards token requests to it. The three-argument overload chooses
 * between a pid-scoped request and a general one, based on the shared target category.
 */
package com.tuya.smart.activator.ui.body.ui.contract.model

import android.content.Context
import android.text.TextUtils
import com.tuya.smart.activator.guide.api.constant.ConfigModeEnum
import com.tuya.smart.activator.ui.kit.constant.ActivatorContext
import com.tuya.smart.android.mvp.model.BaseModel

class ResetDeviceModel(ctx: Context) : BaseModel(ctx){

    private val mCommonModel = CommonModel(ctx)

    fun getDevConfigToken(
        action: ((String) -> Unit)? = null,
        failAction: ((String, String) -> Unit)? = null
    ) {
        mCommonModel.getDevConfigToken(action, failAction)
    }

    override fun onDestroy() {
        // Passes destroy through to the owned CommonModel.
        mCommonModel.onDestroy()
    }

    fun getDevConfigToken(
        mCurrentConfigMode: ConfigModeEnum?,
        action: ((String) -> Unit)? = null,
        failAction: ((String, String) -> Unit)? = null
    ) {
        // Reads ActivatorContext.targetActivatorCategory at call time. If it is null, the link
        // mode count is 0 and the pid is empty, so the general request is used.
        val targetActivatorCategory = ActivatorContext.targetActivatorCategory

        val linkModeCount = targetActivatorCategory?.linkModes?.size ?: 0
        val pid = targetActivatorCategory?.pid ?: ""
        // For example, AP mode with exactly one link mode and pid "p1" requests by pid. AP with
        // two link modes, or any non-AP mode, falls back to the general request.
        if (mCurrentConfigMode == ConfigModeEnum.AP && linkModeCount == 1 && !TextUtils.isEmpty(pid)){
            mCommonModel.getDevConfigTokenByPid(pid, action, failAction)
        } else {
            mCommonModel.getDevConfigToken(action, failAction)
        }
    }


}
