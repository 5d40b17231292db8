/*
 * Shows a layout with a single switch button and passes its tap to the host activity's
 * onSwitchKeyClick. initView inflates the layout, and initData then binds the one button on
 * mRootView.
 */
package cn.calvito.module.tuya.mvp.ui.device.leremote.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cn.calvito.module.tuya.R
import cn.calvito.module.tuya.mvp.ui.device.leremote.TuyaLeRemoteActivity3

class LeRemote6001Fragment(type: String = "") : BaseLeRemoteFragment(type) {

    /**
     * Empty, so this fragment ignores any data it receives.
     */
    override fun setData(data: Any?) {


    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.tuya_fragment_leremote_6001, null)
    }

    override fun initData(savedInstanceState: Bundle?) {
        mRootView.run {
            // Sends switch index 0 only when the host is TuyaLeRemoteActivity3; otherwise the tap
            // is dropped.
            findViewById<TextView>(R.id.iv_remote_1off).setOnClickListener {
                (activity as? TuyaLeRemoteActivity3)?.onSwitchKeyClick(0)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
