/*
 * Decides whether the health center entrance should be shown and which product id it uses, caching
 * both in preferences. checkHealthCenterEntrance takes the cached path only when the persisted
 * flag and the in-memory isLocalHasShow are both true. Otherwise it asks HealthCenterBusiness, and
 * on a positive answer it persists the flag, sets isLocalHasShow and then fetches the pid.
 * getHealthCenterEntrancePid stores that pid before reporting success. getHealthCenterEntranceInfo
 * passes straight through to the business object.
 */
package com.tuya.smart.homepage.health.model

import com.tuya.smart.android.base.utils.PreferencesUtil
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.homepage.health.business.HealthCenterBusiness
import com.tuya.smart.homepage.health.center.api.business.HealthCenterPanelInfoResultListener
import com.tuya.smart.homepage.health.center.api.business.HealthCenterResultListener
import com.tuya.smart.homepage.health.center.api.business.IHealthCenterModel

class HealthCenterModel : IHealthCenterModel {

    private var mHealthCenterBusiness: HealthCenterBusiness? = HealthCenterBusiness()

    /**
     * Starts false for every instance and is set only by a positive remote answer, so the first
     * check on a new instance always goes to the business call even when the preference already
     * says shown.
     */
    var isLocalHasShow = false

    private fun getHealthCenterEntrancePid(listener: HealthCenterResultListener) {
        mHealthCenterBusiness?.getHealthCenterEntrancePid(object : HealthCenterResultListener {
            override fun onError(errorCode: String?, error: String?) {
                listener?.onError(errorCode, error)
            }

            override fun onSuccess(isShow: Boolean, pId: String) {
                // The stored pid lets later checks answer from the cache; success is reported as
                // true regardless of isShow because both callers reach this only after the
                // entrance is known to be shown.
                PreferencesUtil.set(TAG_UID_HEALTH_CENTER_ENTRANCE_PID, pId)
                    listener?.onSuccess(true, pId)
            }

        })
    }

    override fun checkHealthCenterEntrance(listener: HealthCenterResultListener) {
        L.d(TAG, "checkHealthCenterEntrance:$isLocalHasShow")
        val hasShown = PreferencesUtil.getBoolean(TAG_UID_HEALTH_CENTER_ENTRANCE_ISSHOW).apply {
            L.d(TAG, "provider with key:$TAG_UID_HEALTH_CENTER_ENTRANCE_ISSHOW, hasShown -> $this")
        }
        // Both the persisted flag and the per-instance flag are required; either one alone falls
        // through to the remote check.
        if (hasShown && isLocalHasShow) {
            val localPid = PreferencesUtil.getString(TAG_UID_HEALTH_CENTER_ENTRANCE_PID).apply {
                L.d(TAG, "provider with key:$TAG_UID_HEALTH_CENTER_ENTRANCE_PID, localPid -> $this")
            }
            // A missing or empty cached pid is refetched instead of being reported.
            if (localPid.isNullOrEmpty()) {
                getHealthCenterEntrancePid(listener)
            } else {
                listener.onSuccess(true, localPid)
            }
        } else {
            mHealthCenterBusiness?.checkHealthCenterEntrance(object : HealthCenterResultListener {
                override fun onError(errorCode: String?, error: String?) {
                    listener?.onError(errorCode, error)
                }

                override fun onSuccess(isShow: Boolean, pId: String) {
                    if (isShow) {
                        isLocalHasShow = isShow
                        PreferencesUtil.set(TAG_UID_HEALTH_CENTER_ENTRANCE_ISSHOW, isShow)
                        getHealthCenterEntrancePid(listener)
                    } else {
                        // A negative answer reports false with an empty pid and leaves the stored
                        // flag unchanged.
                        listener?.onSuccess(false, "")
                    }
                }

            })
        }
    }

    override fun getHealthCenterEntranceInfo(productIds: String, listener: HealthCenterPanelInfoResultListener) {
        mHealthCenterBusiness?.getHealthCenterEntranceInfo(productIds, listener)
    }

    companion object {

        private val TAG = HealthCenterModel::class.java.simpleName

        /**
         * Preference keys for the shown flag and the cached pid, shared by all instances of this
         * model.
         */
        private const val TAG_UID_HEALTH_CENTER_ENTRANCE_ISSHOW = "has_show_health_center_view"

        private const val TAG_UID_HEALTH_CENTER_ENTRANCE_PID = "health_center_view_pid"
    }
}
