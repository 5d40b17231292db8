/*
 * Connects a home fragment's lifecycle to the energy management presenter. When the fragment is
 * created, it listens for family changes. While the home tab is selected, each change asks the
 * presenter to check the entrance for the new family. Tab enter and leave callbacks flip
 * homeTabSelected, which gates those checks. On destroy, it unregisters itself from the homepage
 * trigger service, when that service was found.
 */
package com.tuya.smart.homepage.energymanagement

import android.app.Activity
import androidx.fragment.app.Fragment
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.api.MicroContext
import com.tuya.smart.homepage.energy.management.api.AbsHomeEnergyManagementLogic
import com.tuya.smart.homepage.energy.management.api.EnergyManagementContract
import com.tuya.smart.homepage.simple.OnFamilyChange
import com.tuya.smart.homepage.simple.SimpleFamilyIdLogic
import com.tuya.smart.homepage.trigger.api.AbsHomepageTriggerService

class EnergyManagementHomeFragmentLogic(
    fragment: Fragment?,
    presenter: EnergyManagementContract.Presenter
) :
    AbsHomeEnergyManagementLogic() {

    companion object {
        private val TAG = EnergyManagementHomeFragmentLogic::class.java.simpleName
    }

    private var securityView: EnergyManagementContract.View<*>? = null
    private var homepageTriggerService: AbsHomepageTriggerService? = null
    /**
     * Starts from the fragment's own tab state, or true when there is no View. After that, it
     * changes only through onTabEnter and onTabLeave.
     */
    private var homeTabSelected: Boolean
    private val presenter: EnergyManagementContract.Presenter

    init {
        this.presenter = presenter
        this.homepageTriggerService = MicroContext.findServiceByInterface<AbsHomepageTriggerService>(
            AbsHomepageTriggerService::class.java.name)
        // If the fragment does not implement the contract's View, securityView stays null. The
        // next step then treats the tab as selected, so family changes still trigger checks.
        this.securityView = if (fragment is EnergyManagementContract.View<*>) fragment as EnergyManagementContract.View<*> else null
        L.d(TAG, "securityView: " + securityView)
        this.homeTabSelected = if(securityView == null) true else securityView!!.doesHomeTabSelected()
    }

    override fun onFragmentOnCreate(activity: Activity, fragment: Fragment) {
        SimpleFamilyIdLogic(fragment, object : OnFamilyChange {
            override fun onFamilyChange(familyId: Long) {
                // A family id of 0 is skipped. Passing a null listener means the result reaches
                // only the presenter's own show and hide handling.
                if (homeTabSelected && familyId != 0L) {
                    presenter.checkHomeEnergyManagementEntrance(familyId, null)
                }
            }
        }).addListener()
    }

    override fun onFragmentOnDestroy(activity: Activity, fragment: Fragment) {
        homepageTriggerService?.unregisterLifecycleListener(this)
        homepageTriggerService?.unregisterTabChangedListener(this)
    }

    override fun onFragmentOnResume(activity: Activity, fragment: Fragment) {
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
