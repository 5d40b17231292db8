package com.tuya.smart.homepage.energymanagement

import android.content.Context
import com.tuya.smart.homepage.energy.management.api.EnergyManagementContract

/**
 * Hands the presenter's requests on to the home fragment when it is the contract's view; without one
 * they are dropped, and the home tab counts as selected.
 */
class ViewDecorator(
    private val ctx: Context,
    private val delegateView: EnergyManagementContract.View<*>?
) : EnergyManagementContract.View<EnergyManagementContract.Presenter> {

    override fun setPresenter(presenter: EnergyManagementContract.Presenter) {
        @Suppress("UNCHECKED_CAST")
        (delegateView as? EnergyManagementContract.View<EnergyManagementContract.Presenter>)?.setPresenter(presenter)
    }

    override fun showEnergyManagementEntrance() {
        delegateView?.showEnergyManagementEntrance()
    }

    override fun hideEnergyManagementEntrance() {
        delegateView?.hideEnergyManagementEntrance()
    }

    override fun doesHomeTabSelected(): Boolean = delegateView?.doesHomeTabSelected() ?: true
}
