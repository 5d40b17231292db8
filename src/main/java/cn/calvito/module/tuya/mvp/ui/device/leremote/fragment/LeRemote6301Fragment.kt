/*
 * Inflates a remote layout with three "off" buttons and sends each press to the hosting activity's
 * sendRemoteOff with a channel number from 1 to 3. A press does nothing when the host is not a
 * TuyaLeRemoteActivity3. The type string goes unchanged to the base fragment, and setData ignores
 * whatever it receives.
 */
package cn.calvito.module.tuya.mvp.ui.device.leremote.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.calvito.module.tuya.R
import cn.calvito.module.tuya.mvp.ui.device.leremote.TuyaLeRemoteActivity3

class LeRemote6301Fragment(type: String = "") :  BaseLeRemoteFragment(type) {


    override fun onDestroyView() {

        super.onDestroyView()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Each button id maps to a fixed channel: 1off sends 1, 2off sends 2, 3off sends 3.
        mRootView.findViewById<TextView>(R.id.iv_remote_1off).setOnClickListener {
            // The host is read once into a local so the type check covers the call; a detached
            // fragment gets null here, the check fails and nothing is sent.
            val activity = activity
            if (activity is TuyaLeRemoteActivity3) {
                (activity as TuyaLeRemoteActivity3).sendRemoteOff(1)
            }
        }

        mRootView.findViewById<TextView>(R.id.iv_remote_2off).setOnClickListener {
            val activity = activity
            if (activity is TuyaLeRemoteActivity3) {
                (activity as TuyaLeRemoteActivity3).sendRemoteOff(2)
            }
        }
        mRootView.findViewById<TextView>(R.id.iv_remote_3off).setOnClickListener {
            val activity = activity
            if (activity is TuyaLeRemoteActivity3) {
                (activity as TuyaLeRemoteActivity3).sendRemoteOff(3)
            }
        }
    }

    /**
     * Inflated with no parent, so the container argument is not used.
     */
    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.tuya_fragment_leremote_6301, null)

    override fun setData(data: Any?) {
    }

}
