/*
 * Draws the four-key remote layout and forwards taps to the host activity as key numbers. The
 * layout is inflated in initView, and its buttons are then looked up on mRootView in initData.
 * Each of the four buttons sends a fixed index from 0 to 3 to onRemoteKeyClick.
 */
package cn.calvito.module.tuya.mvp.ui.device.leremote.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cn.calvito.module.tuya.R
import cn.calvito.module.tuya.mvp.ui.device.leremote.TuyaLeRemoteActivity3

class LeRemote4080Fragment(type: String = "") : BaseLeRemoteFragment(type) {

    /**
     * Left empty, so any data pushed to this fragment is dropped.
     */
    override fun setData(data: Any?) {


    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.tuya_fragment_leremote_4080, null)
    }

    override fun initData(savedInstanceState: Bundle?) {
        mRootView.run {
            // Button N sends N minus one, so the third button sends 2. If the cast to
            // TuyaLeRemoteActivity3 fails or activity is null, the tap is ignored.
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
