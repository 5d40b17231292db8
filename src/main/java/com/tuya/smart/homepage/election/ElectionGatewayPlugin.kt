/*
 * Wires the election gateway feature for a host screen: construction builds a presenter on a
 * thread-pool use-case handler and a view decorator, and the API calls forward to that presenter.
 */
package com.tuya.smart.homepage.election

import android.app.Activity
import android.content.Context

import androidx.fragment.app.Fragment

import com.tuya.smart.android.common.utils.L
import com.tuya.smart.arch.clean.UseCaseHandler
import com.tuya.smart.arch.clean.UseCaseThreadPoolScheduler
import com.tuya.smart.homepage.election.api.ElectionGatewayApi
import com.tuya.smart.homepage.election.api.ElectionGatewayContract

class ElectionGatewayPlugin (context:Context, fragment: Fragment?) : ElectionGatewayApi {

    private var mPresenter:ElectionGatewayContract.Presenter?=null

    companion object {
        private val TAG = ElectionGatewayPlugin::class.java.simpleName
    }

    /**
     * The fragment reaches ViewDecorator only if it implements the contract view; otherwise null
     * is passed.
     */
    init {
        L.d(TAG, "Construct ElectionGatewayPlugin.")
        mPresenter=ElectionGatewayPresenter(
            UseCaseHandler.get(UseCaseThreadPoolScheduler()),
            ViewDecorator(context, fragment as? ElectionGatewayContract.View<ElectionGatewayContract.Presenter>)
        )
    }

    override fun checkHomeElectionGatewayEntrance(homeId: Long) {
        L.v(TAG, "checkHomeEnergyManagementEntrance.")
        mPresenter?.checkHomeElectionGatewayEntrance(homeId)
    }

    override fun gotoHomeElectionGateway(context: Activity) {
        L.v(TAG, "gotoHomeElectionGateway.")
        mPresenter?.gotoHomeElectionGateway(context)
    }

    /**
     * Each call creates a new logic object sharing the one presenter; the !! holds because init
     * always assigns it.
     */
    override fun provideHomeElectionGatewayLogic(fragment: Fragment?): ElectionGatewayHomeFragmentLogic {
        return ElectionGatewayHomeFragmentLogic(fragment,mPresenter!!)
    }
}
