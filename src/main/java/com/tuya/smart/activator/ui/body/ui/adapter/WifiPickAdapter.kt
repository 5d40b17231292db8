/*
 * Lists scanned Wi-Fi networks as rows showing the SSID, frequency text, a signal-strength icon
 * and a lock for secured networks, and reports taps by row index. The caller owns the scan list
 * and the listener. The adapter only reads each WifiScanResult when binding a row.
 */
package com.tuya.smart.activator.ui.body.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.tuya.smart.activator.ui.body.R
import com.tuya.smart.activator.ui.kit.constant.RSSI_IMAGE
import com.tuya.smart.activator.ui.kit.utils.wifiutil.WifiScanResult
import android.widget.ImageView
import android.widget.TextView

class WifiPickAdapter(private val mData: List<WifiScanResult>) :
    RecyclerView.Adapter<WifiPickAdapter.ViewHolder>() {

    private var mListener: ((position: Int) -> Unit)? = null

    fun setOnClickListener(listener: ((position: Int) -> Unit)) {
        mListener = listener
    }

    override fun onCreateViewHolder(container: ViewGroup, type: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(container.context)
                .inflate(R.layout.activator_wifi_item_wifi_pick, container, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mData[position]
        holder.itemView.findViewById<TextView>(R.id.etSSID).text = item.ssid
        holder.itemView.findViewById<TextView>(R.id.tvFreq).text = item.frequency
        // rssiLevel is used directly as an index into RSSI_IMAGE, so it must stay within that
        // array's bounds.
        holder.itemView.findViewById<ImageView>(R.id.ivRSSI).setImageResource(RSSI_IMAGE[item.rssiLevel])
        // INVISIBLE rather than GONE keeps the lock's space reserved on open networks.
        holder.itemView.findViewById<ImageView>(R.id.ivLock).visibility = if (item.isOpenWifi) View.INVISIBLE else View.VISIBLE
        holder.itemView.setOnClickListener {
            // Passes the position this row was bound at; with no listener set, the tap is ignored.
            mListener?.invoke(position)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
