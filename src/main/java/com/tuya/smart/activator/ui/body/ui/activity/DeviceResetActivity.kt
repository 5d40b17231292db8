package com.tuya.smart.activator.ui.body.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.tuya.smart.activator.guide.api.constant.ConfigModeEnum
import com.tuya.smart.activator.ui.body.R
import com.tuya.smart.activator.ui.body.ui.contract.ResetDeviceContract
import com.tuya.smart.activator.ui.body.ui.contract.presenter.ResetDevicePresenter
import com.tuya.smart.activator.ui.kit.utils.fileprovider.ResetDataRepo

/**
 * The device reset guide of a pairing mode: how to put the device into pairing (the product's own
 * text where the cloud gives one), and a button once it is done, which goes on to the mode's next page.
 */
class DeviceResetActivity : HBaseActivity<ResetDevicePresenter>(), ResetDeviceContract.View {

    private var mode = ConfigModeEnum.EZ.type

    override fun getLayoutResId(): Int = R.layout.activator_activity_device_reset

    override fun providePresenter(): ResetDevicePresenter = ResetDevicePresenter(this, this)

    override fun initBundle(bundle: Bundle?) {
        mode = bundle?.getInt(LINK_MODE, mode) ?: mode
    }

    override fun initToolbar() {
        findViewById<TextView>(R.id.tvCancel).setOnClickListener { onBackPressed() }
    }

    override fun initWidget() {
        super.initWidget()
        val provider = ResetDataRepo.dataProvider()
        val desc = provider.getFullDesc(mode)
        findViewById<TextView>(R.id.tv_reset_tip).text = if (desc.isEmpty()) getString(R.string.ty_activator_reset_tip) else desc
        val next = findViewById<TextView>(R.id.tv_reset_next)
        val button = provider.getBtnText(mode)
        if (button.isNotEmpty()) next.text = button
        next.setOnClickListener { mPresenter?.onNextClick(mode, false) }
    }

    companion object {
        private const val LINK_MODE = "link_mode"

        @JvmStatic
        fun actionStart(context: Context, mode: Int) {
            context.startActivity(Intent(context, DeviceResetActivity::class.java).putExtra(LINK_MODE, mode))
        }
    }
}
