package com.tuya.smart.activator.auto.ui.searchv2.blewifi

import com.alibaba.fastjson.JSON
import com.tuya.smart.activator.auto.ui.auto.fragment.BindStatusFragment
import com.tuya.smart.activator.ui.kit.bean.DeviceScanConfigBean
import com.tuya.smart.activator.ui.kit.presenter.BindDevicePresenter

/**
 * A found Bluetooth + Wi-Fi device's pairing run (SearchBleWifiConfigProgressPresenter, with the arguments' device,
 * Wi-Fi and modes) and its state; the run's result reaches the page through the SDK's bus.
 */
class SearchBleWifiConfigProgressFragment : BindStatusFragment() {

    private fun bean(): DeviceScanConfigBean? =
            requireArguments().getString("ScanConfigBean")?.let { JSON.parseObject(it, DeviceScanConfigBean::class.java) }

    override fun getTitle(): String? = bean()?.deviceConfigName

    override fun createPresenter(): BindDevicePresenter {
        val args = requireArguments()
        return SearchBleWifiConfigProgressPresenter(requireActivity(), this, this, args.getString("key_uuid") ?: "",
                bean(), args.getBoolean("is_need_wifi", true), args.getBoolean("is_support_plugplay", false))
    }

    override fun getPageName(): String = "SearchBleWifiConfigProgressFragment"
}
