/*
 * Binds a home-tab logic object to the election gateway presenter, with each fragment lifecycle
 * hook and tab enter/leave hook left as an empty body, so these callbacks do nothing.
 */
package com.tuya.smart.homepage.election

import android.app.Activity

import androidx.fragment.app.Fragment

import com.tuya.smart.homepage.election.api.AbsElectionGatewayLogic
import com.tuya.smart.homepage.election.api.ElectionGatewayContract

/**
 * The fragment argument is not stored; only the presenter is kept as a property.
 */
class ElectionGatewayHomeFragmentLogic(fragment: Fragment?, private val presenter: ElectionGatewayContract.Presenter) : AbsElectionGatewayLogic(){

    companion object {
        private val TAG = ElectionGatewayHomeFragmentLogic::class.java.simpleName
    }

    override fun onFragmentOnCreate(activity: Activity, fragment: Fragment) {
    }

    override fun onFragmentOnResume(activity: Activity, fragment: Fragment) {
    }

    override fun onFragmentOnDestroy(activity: Activity, fragment: Fragment) {
    }

    override fun onTabEnter(activity: Activity?) {
    }

    override fun onTabLeave(activity: Activity?) {
    }
}
