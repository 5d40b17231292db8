package com.tuya.smart.activator.ui.body.ui.activity

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.tuya.smart.activator.guide.api.constant.ConfigModeEnum
import com.tuya.smart.activator.ui.body.R
import com.tuya.smart.activator.ui.body.ui.contract.presenter.DeviceMobileScanConfigPresenter
import com.tuya.smart.activator.ui.body.ui.contract.view.IDeviceScanView
import com.tuya.smart.activator.ui.body.util.ModuleBridge
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.uispecs.component.ProgressUtils
import com.tuya.smart.utils.ToastUtil

/**
 * Pairing by the code on the device (cellular GPRS / NB-IoT devices, Bluetooth devices with a QR
 * code): the guide, then "scan" opens the code scanner (route "scan" with the source); the scanner
 * comes back here (route "scan_gprs_dev_config") with the code's uuid, which
 * DeviceMobileScanConfigPresenter binds into the home; a bound device goes to the success page.
 */
open class DeviceMobileScanConfigActivity : HBaseActivity<BasePresenter>(), IDeviceScanView {

    override fun getLayoutResId(): Int = R.layout.activator_activity_scan_tip

    override fun initToolbar() {
        findViewById<TextView>(R.id.tvCancel).setOnClickListener { onBackPressed() }
    }

    override fun providePresenter(): BasePresenter? = DeviceMobileScanConfigPresenter(this, this)

    private val scanPresenter: DeviceMobileScanConfigPresenter?
        get() = mPresenter as? DeviceMobileScanConfigPresenter

    override fun initData() {
        super.initData()
        findViewById<TextView>(R.id.tv_scan_start)?.setOnClickListener {
            scanPresenter?.startScan(sourceOf(intent.getIntExtra("link_mode", ConfigModeEnum.GPRS.type)))
        }
        val uuid = intent.getStringExtra("uuid")
        if (!uuid.isNullOrEmpty()) {
            when (intent.getIntExtra("link_mode", ConfigModeEnum.GPRS.type)) {
                ConfigModeEnum.NB.type -> scanPresenter?.bindNboitDevice(uuid)
                ConfigModeEnum.QRCODE.type -> scanPresenter?.bindBTQRCodeDevice(uuid)
                else -> scanPresenter?.bindGprsDevice(uuid)
            }
        }
    }

    private fun sourceOf(mode: Int): String = when (mode) {
        ConfigModeEnum.NB.type -> "nb_iot"
        ConfigModeEnum.GPRS.type -> "gprs"
        else -> "qrcode"
    }

    override fun showLoading() = ProgressUtils.showLoadingViewFullPage(this)

    override fun hideLoading() = ProgressUtils.hideLoadingViewFullPage()

    override fun showSuccessView() {
        ModuleBridge.skipActivatorSuccessPage(this)
        finish()
    }

    override fun showFailureView(err: String?) {
        ToastUtil.shortToast(this, err)
    }

    companion object {
        @JvmStatic
        fun actionStart(activity: Activity, mode: Int) {
            activity.startActivity(Intent(activity, DeviceMobileScanConfigActivity::class.java).putExtra("link_mode", mode))
        }
    }
}
