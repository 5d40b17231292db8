/*
 * Model that fetches a list of CloudProjectBean items and unbinds one for the current user, using
 * a single AuthManageBusiness for both. Results come back only through the listeners passed in.
 */
package com.tuya.smart.safety.base.model

import android.content.Context

import com.tuya.sdk.user.model.IUser
import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.android.mvp.model.BaseModel
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.user.bean.User
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.personal.base.bean.CloudProjectBean
import com.tuya.smart.safety.base.business.AuthManageBusiness

class CloudProjectModel(
    mContext: Context?,
    mHandler: SafeHandler?
) : BaseModel(mContext, mHandler), ICloudProjectModel {

    private var authManageBusiness: AuthManageBusiness? = AuthManageBusiness()

    override fun getCloudProjectList(listener: Business.ResultListener<ArrayList<CloudProjectBean>>) {
        authManageBusiness?.requestCappList(listener)
    }

    /**
     * Passes teardown on to the business object this model created.
     */
    override fun onDestroy() {
        authManageBusiness?.onDestroy()
    }

    override fun sendUnbind(listener: Business.ResultListener<Boolean>, cappid: String?) {
        val userInstance: IUser = TuyaHomeSdk.getUserInstance()
        val user: User? = userInstance.user
        // If the SDK reports no current user, no request is made and the listener is not called.
        // When a user exists, uid may still be null.
        if (user != null) {
            val uid: String? = user.uid
            authManageBusiness?.unBindCapp(listener, cappid, uid)
        }
    }

    companion object {
        const val MENU_TAG_TYPE_CLOUD_PROJECT = "cloudProject"
        const val MENU_TAG_TYPE_EMPTY = "empty"
    }
}
