package com.tuya.smart.activator.auto.ui.searchv2.blewifi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSON
import com.tuya.smart.activator.auto.ui.R
import com.tuya.smart.activator.auto.ui.searchv2.SearchConfigPresenter
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean
import com.tuya.smart.activator.ui.kit.bean.DeviceScanConfigBean

/**
 * Pairing one found Bluetooth + Wi-Fi device (SearchBleWifiConfigPresenter): with the Wi-Fi typed in, or without
 * (plug and play, cellular); the result goes back to the opener under the search's keys.
 */
class SearchBleWifiConfigActivity : FragmentActivity(), Contract.View {
    private var mPresenter: SearchBleWifiConfigPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activator_activity_discover)
        val json = intent.getStringExtra(SearchConfigPresenter.SCAN_CONFIG_BEAN)
        val bean = json?.let { JSON.parseObject(it, DeviceScanConfigBean::class.java) }
        val uuid = bean?.uuid ?: ""
        mPresenter = if (intent.hasExtra(SSID)) {
            SearchBleWifiConfigPresenter(this, uuid, intent.getStringExtra(SSID), intent.getStringExtra(PASSWORD),
                    bean?.isSupportPlugPlay ?: false, json)
        } else {
            SearchBleWifiConfigPresenter(this, uuid, bean?.isSupportPlugPlay ?: false, json)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestroy()
    }

    override fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.fl_discover, fragment).commitAllowingStateLoss()
    }

    override fun onConfigResult(success: Boolean, devId: String?, name: String?, uuid: String?, errorBean: TyDeviceActiveLimitBean?) {
        val data = Intent().putExtra(SearchConfigPresenter.KEY_UUID, uuid)
        if (success) {
            data.putExtra(SearchConfigPresenter.KEY_DEVICE_ID, devId).putExtra(SearchConfigPresenter.KEY_DEVICE_NAME, name)
        } else if (errorBean != null) {
            data.putExtra(SearchConfigPresenter.KEY_ERROR_DEVID, errorBean.id)
                    .putExtra(SearchConfigPresenter.KEY_ERROR_NAME, errorBean.name)
                    .putExtra(SearchConfigPresenter.KEY_ERROR_ICONURL, errorBean.iconUrl)
                    .putExtra(SearchConfigPresenter.KEY_ERROR_CODE, errorBean.errorCode)
                    .putExtra(SearchConfigPresenter.KEY_ERROR_MSG, errorBean.errorMsg)
        }
        setResult(if (success) Activity.RESULT_OK else Activity.RESULT_CANCELED, data)
        finish()
    }

    override fun finishPage() {
        finish()
    }

    companion object {
        private const val SSID = "ssid"
        private const val PASSWORD = "password"

        @JvmStatic
        fun actionStart(activity: Activity, requestCode: Int, ssid: String?, password: String?, bean: DeviceScanConfigBean) {
            activity.startActivityForResult(Intent(activity, SearchBleWifiConfigActivity::class.java)
                    .putExtra(SearchConfigPresenter.SCAN_CONFIG_BEAN, JSON.toJSONString(bean))
                    .putExtra(SSID, ssid).putExtra(PASSWORD, password), requestCode)
        }

        @JvmStatic
        fun actionStartWithoutWifi(activity: Activity, requestCode: Int, bean: DeviceScanConfigBean) {
            activity.startActivityForResult(Intent(activity, SearchBleWifiConfigActivity::class.java)
                    .putExtra(SearchConfigPresenter.SCAN_CONFIG_BEAN, JSON.toJSONString(bean)), requestCode)
        }
    }
}
