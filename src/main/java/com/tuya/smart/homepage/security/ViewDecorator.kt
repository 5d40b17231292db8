package com.tuya.smart.homepage.security

import android.app.Activity
import android.content.Context
import com.tuya.smart.homepage.security.api.SecurityContract

/**
 * Hands the presenter's requests on to the host fragment when it is the contract's view; without one
 * they are dropped, and the tab counts as selected.
 */
class ViewDecorator(
    private val ctx: Context,
    private val delegateView: SecurityContract.View<*>?
) : SecurityContract.View<SecurityContract.Presenter> {

    override fun setPresenter(presenter: SecurityContract.Presenter) {
        @Suppress("UNCHECKED_CAST")
        (delegateView as? SecurityContract.View<SecurityContract.Presenter>)?.setPresenter(presenter)
    }

    override fun activity(): Activity? = delegateView?.activity() ?: ctx as? Activity

    override fun showSecurityEntrance() {
        delegateView?.showSecurityEntrance()
    }

    override fun hideSecurityEntrance() {
        delegateView?.hideSecurityEntrance()
    }

    override fun doesHomeTabSelected(): Boolean = delegateView?.doesHomeTabSelected() ?: true
}
