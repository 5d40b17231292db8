package com.tuya.smart.group.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tuya.group_usecase_api.bean.MeshGroupFailBean
import com.tuya.smart.group.R

/**
 * The rows of the group failure dialog: each device that could not be added or taken out, with
 * the reason.
 */
class MeshGroupAddFailListAdapter(private val mContext: Context) :
    RecyclerView.Adapter<MeshGroupAddFailListAdapter.Holder>() {

    var data: ArrayList<MeshGroupFailBean> = ArrayList()

    class Holder(itemView: android.view.View) : RecyclerView.ViewHolder(itemView) {
        val tvDeviceName: TextView = itemView.findViewById(R.id.tvDeviceName)
        val tvRoomName: TextView = itemView.findViewById(R.id.tvRoomName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(mContext).inflate(R.layout.group_recycle_item_standard_miveren, parent, false))
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.tvDeviceName.text = data[position].name
        holder.tvRoomName.text = data[position].failReason
    }
}
