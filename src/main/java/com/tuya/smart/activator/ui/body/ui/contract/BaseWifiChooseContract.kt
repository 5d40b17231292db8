package com.tuya.smart.activator.ui.body.ui.contract

import com.tuya.smart.android.mvp.presenter.BasePresenter

/** The Wi-Fi choice and its presenter: the pairing token of the current home, the router help page. */
class BaseWifiChooseContract {

    abstract class Presenter : BasePresenter() {
        abstract fun openExplainPage()

        abstract fun requestToken()

        abstract fun requestTokenByPid(pid: String)
    }

    interface View {
        fun onGetTokenSuccess(token: String)

        fun onGetTokenFail(error: String)
    }
}
