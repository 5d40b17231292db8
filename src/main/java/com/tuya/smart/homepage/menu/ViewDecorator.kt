package com.tuya.smart.homepage.menu

import android.content.Context
import androidx.fragment.app.Fragment
import com.tuya.smart.homepage.menu.api.HomePageMenuContract

/**
 * Hands the presenter's requests on to the home fragment when it is the menu's view; without one
 * they are dropped, and the home tab counts as selected.
 */
class ViewDecorator(
    private val ctx: Context,
    private val delegateView: HomePageMenuContract.View<HomePageMenuContract.Presenter>?
) : HomePageMenuContract.View<HomePageMenuContract.Presenter> {

    override fun setPresenter(presenter: HomePageMenuContract.Presenter) {
        delegateView?.setPresenter(presenter)
    }

    override fun fragment(): Fragment? = delegateView?.fragment()

    override fun doesHomeTabSelected(): Boolean = delegateView?.doesHomeTabSelected() ?: true

    override fun clearCurrentMenu() {
        delegateView?.clearCurrentMenu()
    }

    override fun onSecurityEntranceVisible(visible: Boolean) {
        delegateView?.onSecurityEntranceVisible(visible)
    }

    override fun onEnergyManagementEntranceVisible(visible: Boolean) {
        delegateView?.onEnergyManagementEntranceVisible(visible)
    }

    override fun onElectionGatewayEntranceVisible(visible: Boolean) {
        delegateView?.onElectionGatewayEntranceVisible(visible)
    }

    override fun onIpcPreviewVisible(visible: Boolean) {
        delegateView?.onIpcPreviewVisible(visible)
    }
}
