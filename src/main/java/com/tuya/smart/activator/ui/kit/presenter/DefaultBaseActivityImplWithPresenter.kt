/*
 * Gives activities a nullable presenter slot of any BasePresenter type, and destroys that
 * presenter after the activity's own teardown has run.
 */
package com.tuya.smart.activator.ui.kit.presenter

import com.tuya.smart.activator.ui.kit.activity.DefaultBaseActivityImpl
import com.tuya.smart.android.mvp.presenter.BasePresenter

abstract class DefaultBaseActivityImplWithPresenter<T : BasePresenter> : DefaultBaseActivityImpl() {

    protected var mPresenter: T? = null

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestroy()
    }
}
