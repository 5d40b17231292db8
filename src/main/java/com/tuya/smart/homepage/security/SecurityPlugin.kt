/*
 * Implements SecurityApi by forwarding each call to one SecurityPresenter that is built at
 * construction. The presenter runs its use cases through a UseCaseHandler backed by a thread-pool
 * scheduler and reports to a ViewDecorator that wraps the fragment. The home and scene fragment
 * logic objects that this plugin provides receive that same presenter, so all of them drive one
 * instance. The icon visibility listener methods only log.
 */
package com.tuya.smart.homepage.security

import android.content.Context

import androidx.fragment.app.Fragment

import com.tuya.smart.android.common.utils.L
import com.tuya.smart.arch.clean.UseCaseHandler
import com.tuya.smart.arch.clean.UseCaseThreadPoolScheduler
import com.tuya.smart.homearmed.protection.api.listener.OnAlarmStatusListener
import com.tuya.smart.homearmed.protection.api.listener.OnResultCallbackListener
import com.tuya.smart.homepage.security.api.SecurityApi
import com.tuya.smart.homepage.security.api.SecurityContract
import com.tuya.smart.homepage.security.api.VisibilityListener

class SecurityPlugin(context: Context, fragment: Fragment?) : SecurityApi {

    companion object {
        private val TAG = SecurityPlugin::class.java.simpleName
    }

    /**
     * Assigned in init and never reassigned, so it is non-null after construction; the !! in the
     * provide methods depends on this.
     */
    private var mPresenter: SecurityContract.Presenter? = null

    init {
        L.d(TAG, "Construct SecurityPlugin.")
        // A fragment that is not a SecurityContract.View gives the decorator a null view, but the
        // presenter is still created.
        ViewDecorator(context, fragment as? SecurityContract.View<*>).let {
            mPresenter = SecurityPresenter(UseCaseHandler.get(UseCaseThreadPoolScheduler()), it)
        }
    }

    /**
     * 查询安防报警
     */
    override fun checkHomeSecurityAlarm(homeId: Long, listener: OnAlarmStatusListener?) {
        L.v(TAG, "checkHomeSecurityAlarm.")
        mPresenter?.checkHomeSecurityAlarm(homeId, listener)
    }

    /**
     * 判断是否开通安防
     */
    override fun checkHomeSecurityEntrance(homeId: Long, listener: OnResultCallbackListener?) {
        L.v(TAG, "checkHomeSecurityEntrance.")
        mPresenter?.checkHomeSecurityEntrance(homeId, listener)
    }

    /**
     * 跳转到安防首页
     */
    override fun gotoHomeSecurity(context: Context) {
        L.v(TAG, "gotoHomeSecurity.")
        mPresenter?.gotoHomeSecurity(context)
    }

    override fun gotoHomeSecuritySos(context: Context) {
        L.v(TAG, "gotoHomeSecuritySos.")
        mPresenter?.gotoHomeSecuritySos(context)
    }

    /**
     * 是否是安防消息
     */
    override fun isHomeSecurityAlarmMessage(homeId: Long, data: Map<String?, Any?>): Boolean {
        L.v(TAG, "isHomeSecurityAlarmMessage.")
        // Falls back to false when there is no presenter.
        return mPresenter?.isHomeSecurityAlarmMessage(homeId, data) ?: false
    }

    override fun registerSecurityIconVisibilityListener(listener: VisibilityListener) {
        // The listener is neither stored nor called.
        L.v(TAG, "registerSecurityIconVisibilityListener. no-op")
    }

    override fun unregisterSecurityIconVisibilityListener(listener: VisibilityListener) {
        L.v(TAG, "unregisterSecurityIconVisibilityListener. no-op")
    }

    override fun provideHomeSecurityLogic(fragment: Fragment?): SecurityHomeFragmentLogic {
        // Each call builds a new logic object around the shared presenter.
        return SecurityHomeFragmentLogic(fragment, mPresenter!!)
    }

    override fun provideSceneSecurityLogic(fragment: Fragment?): SecuritySceneFragmentLogic {
        return SecuritySceneFragmentLogic(fragment, mPresenter!!)
    }

}
