package com.tuya.smart.activator.ui.kit.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.syteno.stencil.base.activity.BaseActivity
import com.syteno.stencil.utils.PreferencesGlobalUtil
import com.tuya.smart.activator.ui.body.ui.fragment.WifiChooseFragment
import com.tuya.smart.activator.ui.kit.R
import com.tuya.smart.activator.ui.kit.constant.ActivatorContext
import com.tuya.smart.activator.ui.kit.utils.wifiutil.Wifi
import com.tuya.smart.utils.ToastUtil

/**
 * The Wi-Fi a device is to join (a paired device moving to another network, or a Bluetooth device
 * being paired): the phone's network and the password that paired on it last. Confirming tells the
 * waiting Wi-Fi change callback and answers the opener with "ssid" and "psw".
 */
class InputWifiActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activator_activity_input_wifi)
        initToolbar()
        setTitle(R.string.ty_activator_wifi_title)
        setDisplayHomeAsUpEnabled()
        val etSsid = findViewById<EditText>(R.id.et_wifi_ssid)
        val etPassword = findViewById<EditText>(R.id.et_wifi_password)
        val ssid = Wifi.getCurrentSsid()
        etSsid.setText(ssid)
        etPassword.setText(PreferencesGlobalUtil.getString(WifiChooseFragment.PASSWORD_KEY + ssid) ?: "")
        findViewById<View>(R.id.tv_wifi_next).setOnClickListener {
            val name = etSsid.text.toString().trim()
            if (name.isEmpty()) {
                ToastUtil.shortToast(this, R.string.ty_activator_wifi_name_empty)
                return@setOnClickListener
            }
            val password = etPassword.text.toString()
            ActivatorContext.currentWifiOperateCallback?.wifiInfo(name, password)
            ActivatorContext.currentWifiOperateCallback = null
            setResult(Activity.RESULT_OK, Intent().putExtra("ssid", name).putExtra("psw", password))
            finish()
        }
    }

    companion object {
        @JvmStatic
        fun actionStart(context: Context, requestCode: Int) {
            (context as Activity).startActivityForResult(Intent(context, InputWifiActivity::class.java), requestCode)
        }
    }
}
