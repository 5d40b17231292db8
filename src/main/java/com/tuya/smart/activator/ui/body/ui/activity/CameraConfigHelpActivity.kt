package com.tuya.smart.activator.ui.body.ui.activity

import android.widget.TextView
import com.tuya.smart.activator.ui.body.R
import com.tuya.smart.android.mvp.presenter.BasePresenter

/** The camera pairing's help: what to do when the camera does not read the code. */
class CameraConfigHelpActivity : HBaseActivity<BasePresenter>() {

    override fun getLayoutResId(): Int = R.layout.activator_activity_camera_help

    override fun initToolbar() {
        findViewById<TextView>(R.id.tvCancel).setOnClickListener { onBackPressed() }
    }
}
