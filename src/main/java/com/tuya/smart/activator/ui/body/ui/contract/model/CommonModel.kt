/*
 * Requests a device pairing token from TyActivatorRelationKit, either for the current relation or
 * scoped to a product pid. Results come back through optional lambdas: the first receives the
 * token, the second receives a pair of strings on error.
 */
package com.tuya.smart.activator.ui.body.ui.contract.model

import android.content.Context
import com.tuya.smart.activator.relation.api.TyActivatorRelationKit
import com.tuya.smart.activator.relation.api.callback.IDataCallBack
import com.tuya.smart.android.mvp.model.BaseModel

class CommonModel(ctx: Context) : BaseModel(ctx) {

    fun getDevConfigToken(
        action: ((String) -> Unit)? = null,
        failAction: ((String, String) -> Unit)? = null
    ) {
        TyActivatorRelationKit.getRelation().getTokenByRelation(object : IDataCallBack<String>{
            override fun onSuccess(token: String) {
                // If the token is empty, neither lambda is invoked, so the caller gets no result
                // for that request.
                if (token.isNotEmpty()) {
                    action?.invoke(token)
                }
            }

            override fun onError(errorCode: String, errorMessage: String) {
                // On error, both lambda arguments receive errorCode, and errorMessage is not
                // forwarded.
                failAction?.invoke(errorCode, errorCode)
            }
        })
    }

    fun getDevConfigTokenByPid(
        pid: String,
        action: ((String) -> Unit)? = null,
        failAction: ((String, String) -> Unit)? = null
    ) {
        TyActivatorRelationKit.getRelation().getTokenByRelation(pid, object : IDataCallBack<String>{
            override fun onSuccess(token: String) {
                if (token.isNotEmpty()) {
                    action?.invoke(token)
                }
            }

            override fun onError(errorCode: String, errorMessage: String) {
                failAction?.invoke(errorCode, errorCode)
            }
        })
    }

    /**
     * This model holds nothing to release, so destroying it has no effect.
     */
    override fun onDestroy() {

    }
}
