package com.tuya.smart.homepage.election

import android.content.Context
import com.tuya.smart.homepage.election.api.ElectionGatewayContract

/**
 * Hands the presenter's requests on to the home fragment when it is the contract's view; without one
 * they are dropped.
 */
class ViewDecorator(
    private val ctx: Context,
    private val delegateView: ElectionGatewayContract.View<ElectionGatewayContract.Presenter>?
) : ElectionGatewayContract.View<ElectionGatewayContract.Presenter> {

    override fun setPresenter(presenter: ElectionGatewayContract.Presenter) {
        delegateView?.setPresenter(presenter)
    }

    override fun isShowElectionGatewayEntrance(visibility: Int) {
        delegateView?.isShowElectionGatewayEntrance(visibility)
    }
}
