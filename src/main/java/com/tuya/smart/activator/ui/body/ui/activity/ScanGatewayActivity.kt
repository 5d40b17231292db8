package com.tuya.smart.activator.ui.body.ui.activity

import android.app.Activity
import android.content.Intent
import com.tuya.smart.activator.ui.body.R
import com.tuya.smart.activator.ui.body.ui.contract.presenter.HScanGatewayPresenter
import com.tuya.smart.activator.ui.body.ui.contract.view.IScanGateway
import com.tuya.smart.android.mvp.presenter.BasePresenter

/**
 * The wired gateway search: the guide (plug the gateway into the router) while HScanGatewayPresenter
 * searches the phone's network; a found gateway opens the gateway list.
 */
class ScanGatewayActivity : DeviceMobileScanConfigActivity(), IScanGateway {
    private var resumed = false

    override fun getLayoutResId(): Int = R.layout.activator_activity_gateway_tip

    override fun providePresenter(): BasePresenter = HScanGatewayPresenter(this, this)

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    override fun onPause() {
        resumed = false
        super.onPause()
    }

    override fun getRunningState(): Boolean = resumed && !isFinishing

    override fun finishActivity() = finish()

    companion object {
        @JvmStatic
        fun actionStart(activity: Activity) {
            activity.startActivity(Intent(activity, ScanGatewayActivity::class.java))
        }
    }
}
