/*
 * Shows a three-button switch layout and reports each tap to the host activity as a switch number.
 * The view comes from initView, and initData then looks up the three buttons on mRootView and
 * binds them to onSwitchKeyClick with the values 1 to 3.
 */
package cn.calvito.module.tuya.mvp.ui.device.leremote.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cn.calvito.module.tuya.R
import cn.calvito.module.tuya.mvp.ui.device.leremote.TuyaLeRemoteActivity3

class LeRemote6201Fragment(type: String = "") : BaseLeRemoteFragment(type) {

    /**
     * Empty body, so incoming data leaves the buttons unchanged.
     */
    override fun setData(data: Any?) {


    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.tuya_fragment_leremote_6201, null)
    }

    override fun initData(savedInstanceState: Bundle?) {
        mRootView.run {
            // Numbers match the button ids, so iv_remote_3 sends 3. If the cast to
            // TuyaLeRemoteActivity3 yields null, the click is silently ignored.
            findViewById<TextView>(R.id.iv_remote_1).setOnClickListener {
                (activity as? TuyaLeRemoteActivity3)?.onSwitchKeyClick(1)
            }
            findViewById<TextView>(R.id.iv_remote_2).setOnClickListener {
                (activity as? TuyaLeRemoteActivity3)?.onSwitchKeyClick(2)
            }
            findViewById<TextView>(R.id.iv_remote_3).setOnClickListener {
                (activity as? TuyaLeRemoteActivity3)?.onSwitchKeyClick(3)
            }
        }
    }

    /**
     * Adds no cleanup of its own beyond the superclass call.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }


}
