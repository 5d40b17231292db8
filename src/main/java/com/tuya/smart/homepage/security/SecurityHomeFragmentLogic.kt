/*
 * Keeps the home fragment's security entrance in step with the current family. In
 * onFragmentOnCreate, a SimpleFamilyIdLogic is set up to ask the presenter for a re-check whenever
 * the family changes, but only while the tab flag says the home tab is selected. onTabEnter and
 * onTabLeave maintain that flag. onFragmentOnDestroy removes this object from the homepage trigger
 * service's lifecycle and tab listeners.
 */
package com.tuya.smart.homepage.security

import android.app.Activity

import androidx.fragment.app.Fragment

import com.tuya.smart.android.common.utils.L
import com.tuya.smart.api.MicroContext
import com.tuya.smart.homepage.security.api.AbsHomeSecurityLogic
import com.tuya.smart.homepage.security.api.SecurityContract
import com.tuya.smart.homepage.simple.OnFamilyChange
import com.tuya.smart.homepage.simple.SimpleFamilyIdLogic
import com.tuya.smart.homepage.trigger.api.AbsHomepageTriggerService

class SecurityHomeFragmentLogic(fragment: Fragment?,
                                         private val presenter: SecurityContract.Presenter)
    : AbsHomeSecurityLogic()  {
    companion object{
        private val TAG = SecurityHomeFragmentLogic::class.java.simpleName
    }

    /**
     * Looked up once at construction and may be null; when no service is found, both unregister
     * calls are skipped.
     */
    private var homepageTriggerService = MicroContext.findServiceByInterface<AbsHomepageTriggerService>(AbsHomepageTriggerService::class.java.name)
    private var securityView: SecurityContract.View<*>? = null
    private var homeTabSelected = true

    init {
        // A fragment that does not implement the view leaves securityView null, so the tab flag
        // keeps its default of true.
        this.securityView = fragment as? SecurityContract.View<*>
        L.d(TAG, "securityView: $securityView")
        securityView?.doesHomeTabSelected()?.run {
            homeTabSelected = this
        }
    }

    override fun onFragmentOnCreate(activity: Activity, fragment: Fragment) {
        // The SimpleFamilyIdLogic is not stored in a field; only the listener it registers refers
        // to it. Family id 0 is ignored.
        SimpleFamilyIdLogic(fragment, object : OnFamilyChange {
            override fun onFamilyChange(familyId: Long) {
                if (homeTabSelected && familyId != 0L) {
                    presenter.checkHomeSecurityEntrance(familyId, null)
                }
            }
        }).addListener()
    }

    override fun onFragmentOnResume(activity: Activity, fragment: Fragment) {

    }

    override fun onFragmentOnDestroy(activity: Activity, fragment: Fragment) {
        homepageTriggerService?.unregisterLifecycleListener(this)
        homepageTriggerService?.unregisterTabChangedListener(this)
    }

    override fun onTabEnter(activity: Activity?) {
        L.d(TAG, "onTabEnter")
        homeTabSelected = true
    }

    override fun onTabLeave(activity: Activity?) {
        L.d(TAG, "onTabLeave")
        homeTabSelected = false
    }

}
