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

/**
 * The scene tab's side of the security entrance: as [SecurityHomeFragmentLogic], it checks the
 * entrance when the family changes while its tab is selected.
 */
class SecuritySceneFragmentLogic(
    fragment: Fragment?,
    private val presenter: SecurityContract.Presenter
) : AbsHomeSecurityLogic() {

    private val homepageTriggerService =
        MicroContext.findServiceByInterface<AbsHomepageTriggerService>(AbsHomepageTriggerService::class.java.name)
    private var tabSelected = (fragment as? SecurityContract.View<*>)?.doesHomeTabSelected() ?: true

    override fun onFragmentOnCreate(activity: Activity, fragment: Fragment) {
        SimpleFamilyIdLogic(fragment, object : OnFamilyChange {
            override fun onFamilyChange(familyId: Long) {
                if (tabSelected && familyId != 0L) {
                    presenter.checkHomeSecurityEntrance(familyId, null)
                }
            }
        }).addListener()
    }

    override fun onFragmentOnDestroy(activity: Activity, fragment: Fragment) {
        homepageTriggerService?.unregisterLifecycleListener(this)
        homepageTriggerService?.unregisterTabChangedListener(this)
    }

    override fun onTabEnter(activity: Activity?) {
        L.d(TAG, "onTabEnter")
        tabSelected = true
    }

    override fun onTabLeave(activity: Activity?) {
        L.d(TAG, "onTabLeave")
        tabSelected = false
    }

    companion object {
        private val TAG = SecuritySceneFragmentLogic::class.java.simpleName
    }
}
