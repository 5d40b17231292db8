/*
 * Shows a list of GroupDeviceDetailBean items in a RecyclerView, with one row per item. Each row
 * is built from a single layout in onCreateViewHolder and filled in onBindViewHolder. The adapter
 * keeps the caller's own list as data, so addData, removeData and setDataList change that list in
 * place and then redraw every row. Row clicks go to one optional callback, which receives that
 * row's item.
 */
package com.tuya.smart.group.adapter

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tuya.group_usecase_api.bean.GroupDeviceDetailBean
import com.tuya.smart.group.R
import com.tuya.smart.theme.TyTheme
import com.tuya.smart.uispecs.component.util.DrawableUtils

/**
 * data is stored as passed, not copied, so the caller and the adapter share one ArrayList. Changes
 * the caller makes directly only show after some notify call.
 */
class StandardMiveRenAdapter(private val mContext: Context, val data: ArrayList<GroupDeviceDetailBean>) :
    RecyclerView.Adapter<StandardMiveRenHolder>() {

    /**
     * Null means a row click does nothing.
     */
    private var onItemClickListener: ((GroupDeviceDetailBean) -> Unit)? = null

    /**
     * Appends without a duplicate check, so an equal bean added twice gives two rows.
     */
    fun addData(bean: GroupDeviceDetailBean) {
        data.add(bean)
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size

    /**
     * Removes only the first element equal to bean. If none matches, the list is unchanged but
     * every row is still redrawn.
     */
    fun removeData(bean: GroupDeviceDetailBean) {
        data.remove(bean)
        this.notifyDataSetChanged()
    }

    /**
     * Replaces all contents, so an empty list leaves no rows.
     */
    fun setDataList(list: List<GroupDeviceDetailBean>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: ((GroupDeviceDetailBean) -> Unit)?) {
        onItemClickListener = listener
    }

    /**
     * Picks the action icon from isChecked and isOnline: checked rows use group_icon_delete and
     * unchecked rows use group_icon_add, each with its own tint and background per online state.
     * For example, an unchecked offline item gets group_icon_add on group_shape_notadd_offline,
     * with tvOnLine shown.
     */
    override fun onBindViewHolder(holder: StandardMiveRenHolder, position: Int) {
        val groupDeviceBean =  data[position]
        // icon
        if (groupDeviceBean.isChecked) {
            if (groupDeviceBean.isOnline) {
                holder.imgIcon.setImageDrawable(
                    DrawableUtils.tintDrawable(
                        mContext.resources.getDrawable(R.drawable.group_icon_delete),
                        TyTheme.M2().n1
                    )
                )
                holder.imgIcon.setBackgroundResource(R.drawable.group_shape_delete)
                holder.tvOnLine.visibility = View.GONE
            } else {
                holder.imgIcon.setImageDrawable(
                    DrawableUtils.tintDrawable(
                        mContext.resources.getDrawable(R.drawable.group_icon_delete),
                        TyTheme.M2_1().n1
                    )
                )
                holder.imgIcon.setBackgroundResource(R.drawable.group_shape_added_offline)
                holder.tvOnLine.visibility = View.VISIBLE
            }
        } else {
            if (groupDeviceBean.isOnline) {
                holder.imgIcon.setImageDrawable(
                    DrawableUtils.tintDrawable(
                        mContext.resources.getDrawable(R.drawable.group_icon_add),
                        TyTheme.M3().n1
                    )
                )
                holder.imgIcon.setBackgroundResource(R.drawable.group_shape_add)
                holder.tvOnLine.visibility = View.GONE
            } else {
                holder.imgIcon.setImageDrawable(
                    DrawableUtils.tintDrawable(
                        mContext.resources.getDrawable(R.drawable.group_icon_add),
                        TyTheme.M3_1().n1
                    )
                )
                holder.imgIcon.setBackgroundResource(R.drawable.group_shape_notadd_offline)
                holder.tvOnLine.visibility = View.VISIBLE
            }
        }

        // device info
        val mDeviceBean = groupDeviceBean.deviceBean
        // Falls back to panel_device_icon when there is no device bean or its iconUrl is null or
        // empty. Otherwise the URL is parsed and given to the SimpleDraweeView.
        if (mDeviceBean == null) {
            holder.imgDevice.setImageResource(R.drawable.panel_device_icon)
        } else {
            if (TextUtils.isEmpty(mDeviceBean.iconUrl)) {
                holder.imgDevice.setImageResource(R.drawable.panel_device_icon)
            } else {
                holder.imgDevice.setImageURI(Uri.parse(mDeviceBean.iconUrl))
            }
        }
        // The elvis covers both a null bean and a null name, and in either case shows New Device.
        holder.tvDeviceName.text = mDeviceBean?.name ?: "New Device"

        // device room
        if (TextUtils.isEmpty(groupDeviceBean.belongRoomName)) {
            holder.tvRoomName.visibility = View.GONE
        } else {
            holder.tvRoomName.text = groupDeviceBean.belongRoomName
            holder.tvRoomName.visibility = View.VISIBLE
        }

        // Captures this row's bean at bind time but reads the listener at click time, so a
        // listener set later still applies.
        holder.itemView.setOnClickListener {
            onItemClickListener?.invoke(groupDeviceBean)
        }
    }

    /**
     * viewType is ignored, so every row uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StandardMiveRenHolder {
        return StandardMiveRenHolder(LayoutInflater.from(mContext).inflate(R.layout.group_recycle_item_standard_miveren, null))
    }
}
