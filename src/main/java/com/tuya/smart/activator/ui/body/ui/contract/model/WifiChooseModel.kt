/*
 * Fetches pairing tokens through TyActivatorRelationKit, as CommonModel does, and also loads the
 * router-help page URL from TyActivatorDeviceCoreKit's common services. Each failure lambda takes
 * a single string, so callers see only the error message. This class has no base model or
 * lifecycle, and callers construct it directly.
 */
package com.tuya.smart.activator.ui.body.ui.contract.model

import com.tuya.smart.activator.core.api.TyActivatorDeviceCoreKit
import com.tuya.smart.activator.relation.api.TyActivatorRelationKit
import com.tuya.smart.activator.relation.api.callback.IDataCallBack
import com.tuya.smart.android.user.api.ICommonConfigCallback
import com.tuya.smart.android.user.bean.CommonConfigBean

class WifiChooseModel {

    fun getDevConfigToken(
        action: ((String) -> Unit)? = null,
        failAction: ((String) -> Unit)? = null
    ) {
        TyActivatorRelationKit.getRelation().getTokenByRelation(object : IDataCallBack<String>{
            override fun onSuccess(token: String) {
                // An empty token invokes neither lambda, so the request ends with no callback to
                // the caller.
                if (token.isNotEmpty()) {
                    action?.invoke(token)
                }
            }

            override fun onError(errorCode: String, errorMessage: String) {
                // Only the error message is passed on, and the error code is dropped.
                failAction?.invoke(errorMessage)
            }
        })
    }

    fun getDevConfigTokenByPid(
        pid: String,
        action: ((String) -> Unit)? = null,
        failAction: ((String) -> Unit)? = null
    ) {
        // This is the same flow as the method above, but scoped to the given product pid.
        TyActivatorRelationKit.getRelation().getTokenByRelation(pid, object : IDataCallBack<String>{
            override fun onSuccess(token: String) {
                if (token.isNotEmpty()) {
                    action?.invoke(token)
                }
            }

            override fun onError(errorCode: String, errorMessage: String) {
                failAction?.invoke(errorMessage)
            }
        })
    }

    /**
     * 获取Router连接帮助说明网页
     */
    fun getExplainUrl(action: ((String) -> Unit)? = null) {
        TyActivatorDeviceCoreKit.getCommonServices(object : ICommonConfigCallback{
            override fun onSuccess(configBean: CommonConfigBean?) {
                // A null config bean returns without invoking action, so the caller receives no
                // URL.
                configBean ?: return
                val webUrl = configBean.router_help
                action?.invoke(webUrl)
            }

            // Errors are ignored here, so action is not called when the services request fails.
            override fun onError(code: String, error: String) {

            }
        })
    }
}
