package com.tuya.smart.activator.auto.ui.searchv2.blewifi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.syteno.stencil.base.fragment.BaseFragment
import com.tuya.smart.activator.auto.ui.R
import com.tuya.smart.activator.ui.kit.bean.DeviceScanConfigBean
import com.tuya.smart.activator.ui.kit.contract.IBindDeviceView

/**
 * A found Bluetooth + Wi-Fi device's pairing run (SearchBleWifiConfigProgressPresenter, with the arguments' device,
 * Wi-Fi and modes) and its state; the run's result reaches the page through the SDK's bus.
 */
class SearchBleWifiConfigProgressFragment : BaseFragment(), IBindDeviceView {
    private var mPresenter: SearchBleWifiConfigProgressPresenter? = null
    private var mStatus: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.activator_fragment_free_scan_bind, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mStatus = view.findViewById(R.id.tv_bind_status)
        val args = requireArguments()
        val bean = args.getString("ScanConfigBean")?.let { JSON.parseObject(it, DeviceScanConfigBean::class.java) }
        view.findViewById<TextView>(R.id.tv_bind_name).text = bean?.deviceConfigName
        mPresenter = SearchBleWifiConfigProgressPresenter(requireActivity(), this, this, args.getString("key_uuid") ?: "",
                bean, args.getBoolean("is_need_wifi", true), args.getBoolean("is_support_plugplay", false)).also { it.startConfig() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mPresenter?.onDestroy()
    }

    override fun showProgressAnimation() {
        mStatus?.setText(R.string.ty_activator_adding)
    }

    override fun showSuccessView() {
        mStatus?.setText(R.string.ty_activator_added)
    }

    override fun showBindDeviceSuccessTip() {
        mStatus?.setText(R.string.ty_activator_added)
    }

    override fun showDeviceFindTip(devId: String?) {
        mStatus?.setText(R.string.ty_activator_adding)
    }

    override fun getPageName(): String = "SearchBleWifiConfigProgressFragment"
}
