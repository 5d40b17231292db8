package com.tuya.smart.activator.entrance.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.syteno.stencil.base.activity.BaseActivity
import com.tuya.smart.activator.device.list.api.TyDeviceListManager
import com.tuya.smart.activator.ui.body.R

/**
 * Adding a device: the device type list (TyDeviceListManager's fragment: categories on the left,
 * their products on the right); a product opens its pairing guide.
 */
class ActivatorEntranceActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activator_activity_entrance)
        findViewById<TextView>(R.id.tvCancel).setOnClickListener { onBackPressed() }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_device_list, TyDeviceListManager.getDeviceListFragment())
                .commitNow()
        }
    }

    companion object {
        @JvmStatic
        fun startAction(context: Context) {
            context.startActivity(Intent(context, ActivatorEntranceActivity::class.java))
        }
    }
}
