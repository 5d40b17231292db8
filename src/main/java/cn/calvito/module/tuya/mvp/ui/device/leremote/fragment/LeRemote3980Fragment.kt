/*
 * Shows a four-key remote layout and turns each tap into a key number for the host activity.
 * initView inflates the layout, and initData then wires the four buttons found on mRootView, so
 * initData needs mRootView to already hold this layout. Each click passes 0 to 3 to
 * onRemoteKeyClick.
 */
package cn.calvito.module.tuya.mvp.ui.device.leremote.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cn.calvito.module.tuya.R
import cn.calvito.module.tuya.mvp.ui.device.leremote.TuyaLeRemoteActivity3

class LeRemote3980Fragment(type: String = "") : BaseLeRemoteFragment(type) {

    /**
     * Does nothing with the data it is given, because the keys carry no state to refresh.
     */
    override fun setData(data: Any?) {
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.tuya_fragment_leremote_3980, null)
    }

    override fun initData(savedInstanceState: Bundle?) {
        mRootView.run {
            // Keys count from zero, so iv_remote_1 sends 0 and iv_remote_4 sends 3. The safe cast
            // means a tap does nothing if the host is another activity or the fragment has no
            // activity.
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
