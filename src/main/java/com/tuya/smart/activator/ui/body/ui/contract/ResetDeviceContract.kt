package com.tuya.smart.activator.ui.body.ui.contract

import com.tuya.smart.android.mvp.presenter.BasePresenter

/** The device reset guide and its presenter, which goes on to the pairing mode's next page. */
class ResetDeviceContract {

    abstract class Presenter : BasePresenter() {
        /** The device is reset: go on pairing it in the given mode (`ConfigModeEnum.type`). */
        abstract fun onNextClick(mode: Int, isBleWifi: Boolean)
    }

    interface View
}
