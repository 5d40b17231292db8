/*
 * Presents the home page security entrance and alarm by passing each call to a home security
 * service that is looked up once, at construction. When no such service is found, those calls do
 * nothing. The two check methods wrap the caller's listener so that each result is logged and
 * forwarded, and then acted on. A true alarm opens the SOS screen on the view's activity, or on
 * the foreground activity if the view has none. The entrance result shows or hides the entrance on
 * the view and reports the matching visibility to a second security service.
 */
package com.tuya.smart.homepage.security

import android.content.Context
import android.view.View

import com.tuya.smart.android.common.utils.L
import com.tuya.smart.api.MicroContext
import com.tuya.smart.arch.clean.UseCaseHandler
import com.tuya.smart.homearmed.protection.api.AbsHomeSecurityService
import com.tuya.smart.homearmed.protection.api.listener.OnAlarmStatusListener
import com.tuya.smart.homearmed.protection.api.listener.OnResultCallbackListener
import com.tuya.smart.homepage.security.api.AbsSecurityService
import com.tuya.smart.homepage.security.api.SecurityContract
import com.tuya.smart.utils.ActivityStackUtil

/**
 *
 * Home page security module
 *
 */
class SecurityPresenter constructor(
        val useCaseHandler: UseCaseHandler,
        private val viewDecorator: SecurityContract.View<SecurityContract.Presenter>) : SecurityContract.Presenter {

    /**
     * Null when the lookup finds no service; every call through it then becomes a no-op.
     */
    private var homeSecurityService: AbsHomeSecurityService? = null

    init {
        // The view is given this presenter before the service lookup, so it holds the presenter
        // even if the lookup finds nothing.
        viewDecorator.setPresenter(this)

        homeSecurityService = MicroContext.findServiceByInterface<AbsHomeSecurityService>(AbsHomeSecurityService::class.java.name) as AbsHomeSecurityService?
    }

    override fun checkHomeSecurityAlarm(homeId: Long, listener: OnAlarmStatusListener?) {
        L.v(TAG, "checkHomeSecurityAlarm");
        homeSecurityService?.checkHomeSecurityAlarm(homeId, object : OnAlarmStatusListener {
            override fun onError(errorCode: String?, errorMessage: String?) {
                L.e(TAG, String.format("onError, errorCode: %s, errorMsg: %s", errorCode, errorMessage))
                listener?.onError(errorCode, errorMessage)
            }

            override fun onSuccess(alarm: Boolean?) {
                L.d(TAG, String.format("onSuccess, alarm: %b", alarm))
                listener?.onSuccess(alarm)
                // Runs only for a non-null result. A false alarm, or no activity from either the
                // view or the activity stack, skips navigation.
                alarm?.apply {
                    var activity = viewDecorator.activity()
                    activity = activity?.let { it } ?: ActivityStackUtil.getForeActivity()
                    if (this && activity != null) {
                        homeSecurityService?.gotoHomeSecuritySos(activity)
                    }
                }
            }
        })
    }

    override fun checkHomeSecurityEntrance(homeId: Long, listener: OnResultCallbackListener?) {
        L.v(TAG, "checkHomeSecurityEntrance");
        homeSecurityService?.checkHomeSecurityEntrance(homeId, object : OnResultCallbackListener {
            override fun onError(errorCode: String?, errorMessage: String?) {
                L.e(TAG, String.format("onError, errorCode: %s, errorMsg: %s", errorCode, errorMessage))
                listener?.onError(errorCode, errorMessage)
            }

            override fun onSuccess(entrance: Boolean) {
                L.d(TAG, String.format("onSuccess, entrance: %b", entrance))
                // The caller's listener is told before the entrance is shown or hidden.
                listener?.onSuccess(entrance)
                entrance.let {
                    if (it) {
                        requestShowSecurityEntrance()
                    } else {
                        requestHideSecurityEntrance()
                    }
                }
            }
        })
    }

    override fun gotoHomeSecurity(context: Context) {
        L.v(TAG, "gotoHomeSecurity");
        homeSecurityService?.gotoHomeSecurity(context)
    }

    override fun gotoHomeSecuritySos(context: Context) {
        L.v(TAG, "gotoHomeSecuritySos");
        homeSecurityService?.gotoHomeSecuritySos(context)
    }

    override fun isHomeSecurityAlarmMessage(homeId: Long, data: Map<String, Any>): Boolean {
        L.v(TAG, "isHomeSecurityAlarmMessage");
        // Falls back to false when no home security service was found.
        return homeSecurityService?.isHomeSecurityAlarmMessage(homeId, data) ?: false
    }

    /**
     * Hides the view's entrance, then reports View.GONE to the security service, which is looked
     * up again on each call.
     */
    override fun requestHideSecurityEntrance() {
        viewDecorator.hideSecurityEntrance()
        (MicroContext.findServiceByInterface<AbsSecurityService>(AbsSecurityService::class.java.name) as AbsSecurityService)
                .onSecurityIconVisibilityChange(View.GONE)
    }

    /**
     * Mirrors requestHideSecurityEntrance, reporting View.VISIBLE instead.
     */
    override fun requestShowSecurityEntrance() {
        viewDecorator.showSecurityEntrance()
        (MicroContext.findServiceByInterface<AbsSecurityService>(AbsSecurityService::class.java.name) as AbsSecurityService)
                .onSecurityIconVisibilityChange(View.VISIBLE)
    }

    override fun start() {
        L.v(TAG, "start");
    }

    companion object {
        private val TAG = SecurityPresenter::class.java.simpleName
    }

}
