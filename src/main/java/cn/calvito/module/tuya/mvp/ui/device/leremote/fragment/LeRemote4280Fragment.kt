/*
 * Inflates the four-key remote layout and turns the buttons into key numbers for the host
 * activity. initData runs against mRootView, so it needs that view to contain the layout from
 * initView. The buttons send 0, 1, 2 and 3 to onRemoteKeyClick, in order.
 */
package cn.calvito.module.tuya.mvp.ui.device.leremote.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cn.calvito.module.tuya.R
import cn.calvito.module.tuya.mvp.ui.device.leremote.TuyaLeRemoteActivity3

class LeRemote4280Fragment(type: String = "") : BaseLeRemoteFragment(type) {

    /**
     * Accepts data but keeps none of it; this view shows no state.
     */
    override fun setData(data: Any?) {


    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.tuya_fragment_leremote_4280, null)
    }

    override fun initData(savedInstanceState: Bundle?) {
        mRootView.run {
            // The button number minus one is sent, so iv_remote_2 sends 1. If the host activity is
            // missing or of another type, the cast gives null and nothing is sent.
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

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
