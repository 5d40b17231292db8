/*
 * Shows a two-button switch layout and sends each tap to the host activity as a switch number.
 * initView supplies the layout, and initData binds both buttons found on mRootView to
 * onSwitchKeyClick.
 */
package cn.calvito.module.tuya.mvp.ui.device.leremote.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cn.calvito.module.tuya.R
import cn.calvito.module.tuya.mvp.ui.device.leremote.TuyaLeRemoteActivity3

class LeRemote6101Fragment(type: String = "") : BaseLeRemoteFragment(type) {

    /**
     * Does nothing with the data it is given.
     */
    override fun setData(data: Any?) {


    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.tuya_fragment_leremote_6101, null)
    }

    override fun initData(savedInstanceState: Bundle?) {
        mRootView.run {
            // Switch numbers start at one here, unlike the remote keys: iv_remote_1 sends 1 and
            // iv_remote_2 sends 2. A host of another type receives nothing.
            findViewById<TextView>(R.id.iv_remote_1).setOnClickListener {
                (activity as? TuyaLeRemoteActivity3)?.onSwitchKeyClick(1)
            }
            findViewById<TextView>(R.id.iv_remote_2).setOnClickListener {
                (activity as? TuyaLeRemoteActivity3)?.onSwitchKeyClick(2)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
