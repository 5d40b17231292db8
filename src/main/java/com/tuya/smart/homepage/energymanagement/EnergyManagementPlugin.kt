/*
 * Backs EnergyManagementApi. The constructor builds the view decorator, a thread-pool use case
 * handler and the presenter, and the entrance calls forward to that presenter.
 * provideHomeEnergyManagerLogic hands the same presenter to each new fragment logic. Checks
 * triggered by family changes and checks made through this API therefore share one presenter
 * state.
 */
package com.tuya.smart.homepage.energymanagement

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.arch.clean.UseCaseHandler
import com.tuya.smart.arch.clean.UseCaseThreadPoolScheduler
import com.tuya.smart.homepage.energy.management.api.EnergyManagementApi
import com.tuya.smart.homepage.energy.management.api.EnergyManagementContract
import com.tuya.smart.homepage.energy.management.api.VisibilityListener
import com.tuya.smart.homepage.energy.management.api.business.EnergyManagementResultListener

class EnergyManagementPlugin(context: Context, fragment: Fragment?) : EnergyManagementApi {

    companion object {
        private val TAG = EnergyManagementPlugin::class.java.simpleName
    }

    private var mPresenter: EnergyManagementContract.Presenter? = null

    init {
        L.d(TAG, "Construct EnergyManagementPlugin.")
        // The safe cast passes null when the fragment does not implement the contract's View.
        val viewDecorator = ViewDecorator(context, fragment as? EnergyManagementContract.View<*>?)
        val requestHandler = UseCaseHandler.get(UseCaseThreadPoolScheduler())
        mPresenter = EnergyManagementPresenter(requestHandler, viewDecorator)
    }

    override fun checkHomeEnergyManagementEntrance(
        homeId: Long,
        listener: EnergyManagementResultListener?
    ) {
        L.v(TAG, "checkHomeEnergyManagementEntrance.")
        mPresenter?.checkHomeEnergyManagementEntrance(homeId, listener)
    }

    override fun gotoHomeEnergyManagement(context: Activity) {
        L.v(TAG, "gotoHomeEnergyManagement.")
        mPresenter?.gotoHomeEnergyManagement(context)
    }

    override fun provideHomeEnergyManagerLogic(fragment: Fragment?): EnergyManagementHomeFragmentLogic {
        // mPresenter is assigned in init and not reassigned anywhere in this class, which is what
        // the non-null assertion relies on.
        return EnergyManagementHomeFragmentLogic(fragment, mPresenter!!)
    }

    /**
     * Both visibility-listener methods only log and keep no listener. The presenter reports
     * visibility through AbsEnergyManagementService.
     */
    @Deprecated("things aren't meant to be.")
    override fun registerEnergyManagementIconVisibilityListener(listener: VisibilityListener) {
        L.d(TAG, "TODO")
    }

    @Deprecated("things aren't meant to be.")
    override fun unregisterEnergyManagementIconVisibilityListener(listener: VisibilityListener) {
        L.d(TAG, "TODO")
    }
}
