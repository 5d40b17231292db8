/*
 * Connects the home-page menu API to a presenter. Construction wraps the optional fragment in a
 * ViewDecorator and builds a HomePageMenuPresenter on a thread-pool use-case handler.
 * checkHomeMenuEntrance records the home id and asks the presenter to check each entrance. That
 * stored id later gates navigation to the multi-camera page, and the other calls forward to the
 * presenter.
 */
package com.tuya.smart.homepage.menu

import android.app.Activity
import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.tuya.smart.android.common.utils.L
import com.tuya.smart.api.router.UrlRouter
import com.tuya.smart.arch.clean.UseCaseHandler
import com.tuya.smart.arch.clean.UseCaseThreadPoolScheduler
import com.tuya.smart.homepage.menu.api.HomePageMenuApi
import com.tuya.smart.homepage.menu.api.HomePageMenuContract
import com.tuya.smart.homepage.security.HomeMenuLogic

class HomePageMenuPlugin(
    context: Context,
    fragment: Fragment?
) : HomePageMenuApi {
    /**
     * Assigned once in init, so the !! in provideHomePageMenuLogic holds after construction.
     */
    private var mPresenter: HomePageMenuContract.Presenter? = null

    /**
     * Zero means no home has been checked yet; gotoHomeMutliIpcPage does nothing until
     * checkHomeMenuEntrance stores a nonzero id.
     */
    private var currentHomeId = 0L

    companion object {
        private val TAG = HomePageMenuPlugin::class.java.simpleName
    }

    init {
        L.d(TAG, "Construct HomePageMenuPlugin.")

        // The safe cast gives null when the fragment is null or does not implement the menu view
        // contract.
        val viewDecorator = ViewDecorator(context, fragment as? HomePageMenuContract.View<HomePageMenuContract.Presenter>)
        mPresenter = HomePageMenuPresenter(UseCaseHandler.get(UseCaseThreadPoolScheduler()), viewDecorator)
    }

    override fun checkHomeMenuEntrance(homeId: Long) {
        // Stored before the checks so a later camera-page navigation uses the most recently
        // checked home.
        currentHomeId = homeId
        mPresenter?.checkHomeElectionGatewayEntrance(homeId)
        mPresenter?.checkHomeEnergyManagementEntrance(homeId, null)
        mPresenter?.checkHomeSecurityEntrance(homeId, null)
        mPresenter?.checkIpcPreviewEntrance(homeId)
    }

    override fun gotoHomeElectionGateway(context: Context) {
        // Callers must pass an Activity; any other Context makes this cast throw
        // ClassCastException.
        mPresenter?.gotoHomeElectionGateway(context as Activity)
    }

    override fun gotoHomeEnergyManagement(context: Context) {
        mPresenter?.gotoHomeEnergyManagement(context as Activity)
    }

    override fun gotoHomeSecurity(context: Context) {
        mPresenter?.gotoHomeSecurity(context)
    }

    override fun gotoHomeMutliIpcPage(context: Context) {
        if (0L != currentHomeId) {
            val bundle = Bundle()
            bundle.putLong("homeId", currentHomeId)
            // The stored home id travels to the routed page as the "homeId" extra.
            val builder = UrlRouter.makeBuilder(context, "camera_mutli_panel").putExtras(bundle)
            UrlRouter.execute(builder)
        }
    }

    override fun onDestory() {
        mPresenter?.onDestory()
    }

    override fun provideHomePageMenuLogic(fragment: Fragment): HomeMenuLogic {
        return HomeMenuLogic(fragment, mPresenter!!)
    }
}
