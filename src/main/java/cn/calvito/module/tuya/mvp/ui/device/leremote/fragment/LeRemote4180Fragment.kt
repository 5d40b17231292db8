/*
 * Shows a six-key remote layout and sends each tap to the host activity as a key number. initView
 * inflates the layout, and initData binds six buttons on mRootView. The ids must exist in that
 * layout, because findViewById would return null and the listener call would then throw. Every
 * button sends a fixed index from 0 to 5 to onRemoteKeyClick.
 */
package cn.calvito.module.tuya.mvp.ui.device.leremote.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cn.calvito.module.tuya.R
import cn.calvito.module.tuya.mvp.ui.device.leremote.TuyaLeRemoteActivity3

class LeRemote4180Fragment(type: String = "") : BaseLeRemoteFragment(type) {

    /**
     * Has no body, so incoming data changes nothing on screen.
     */
    override fun setData(data: Any?) {


    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.tuya_fragment_leremote_4180, null)
    }

    override fun initData(savedInstanceState: Bundle?) {
        mRootView.run {
            // Indices start at zero: iv_remote_1 sends 0 and iv_remote_6 sends 5. A host that is
            // not TuyaLeRemoteActivity3 turns every tap into a no-op.
            findViewById<TextView>(R.id.iv_remote_1).setOnClickListener {
                (activity as? TuyaLeRemoteActivity3)?.onRemoteKeyClick(0)
            }
            findViewById<TextView>(R.id.iv_remote_2).setOnClickListener {
                (activity as? TuyaLeRemoteActivity3)?.onRemoteKeyClick(1)
            }
            findViewById<TextView>(R.id.iv_remote_3).setOnClickListener {
                (activity as? TuyaLeRemoteActivity3)?.onRemoteKeyClick(2)
            }
            findViewById<TextView>(R.id.iv_remote_4).setOnClickListener {
                (activity as? TuyaLeRemoteActivity3)?.onRemoteKeyClick(3)
            }
            findViewById<TextView>(R.id.iv_remote_5).setOnClickListener {
                (activity as? TuyaLeRemoteActivity3)?.onRemoteKeyClick(4)
            }
            findViewById<TextView>(R.id.iv_remote_6).setOnClickListener {
                (activity as? TuyaLeRemoteActivity3)?.onRemoteKeyClick(5)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
