/*
 * RecyclerView adapter that lists gateway devices by name, with an optional footer view after the
 * last row. Tapping a device row passes its DeviceBean to dataCallback. Once addFootView is
 * called, the footer takes position list.size.
 */
package com.tuya.smart.panel.base.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.tuya.smart.panel.R
import com.tuya.smart.sdk.bean.DeviceBean

class ElectionGatewayAdapter(
    val context: Context,
    val list: List<DeviceBean>,
    val dataCallback: (DeviceBean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var footView: View? = null
    private var DATA_VIEW: Int = 1
    private var FOOT_VIEW: Int = 2

    fun addFootView(footView: View) {
        this.footView = footView
        // Rebinds every row so the extra footer position appears.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // With 3 devices and a footer set, the count is 4.
        if (footView != null) {
            return list.size + 1
        } else
            return list.size
    }

    override fun getItemViewType(position: Int): Int {
        // In that case, position 3 is FOOT_VIEW and positions 0 to 2 are DATA_VIEW.
        return if (footView != null && position == list.size) FOOT_VIEW else DATA_VIEW
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Footer rows are not bound; the supplied view is shown as it is.
        if (getItemViewType(position) == DATA_VIEW) {
            val item = list[position]
            val holder = holder as MyDataHolder
            // The text "Device Name" is shown when the bean's name is null.
            holder.tvName.text = item?.name ?: "Device Name"

            holder.itemView.setOnClickListener {
                dataCallback(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The footer holder wraps the single view passed to addFootView. Every other view type
        // inflates a new device row.
        return if (viewType == FOOT_VIEW && footView != null)
            MyFootView(footView!!)
        else
            MyDataHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.panel_item_election_gateway,
                    parent,
                    false
                )
            )
    }

}
