package com.tuya.smart.activator.ui.body.ui.contract.presenter

import com.tuya.smart.android.mvp.presenter.BasePresenter

/** A pairing run's presenter: starts and stops the run with the fields it was given. */
abstract class BaseActivatorPresenter : BasePresenter() {
    abstract fun startConfig()

    abstract fun stopConfig()
}
