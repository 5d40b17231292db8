/*
 * Shows a list of titles in a RecyclerView, with one row highlighted as checked, and reports taps
 * to an IHandClickCallBack. setCheckedPosition moves the highlight and rebinds every row. On each
 * bind the row gets its title, theme colors chosen by comparing it with checkedPosition, and a
 * click listener.
 */
package com.tuya.smart.activator.device.list.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tuya.smart.activator.device.list.R
import com.tuya.smart.activator.device.list.interfaces.IHandClickCallBack
import com.tuya.smart.theme.TyTheme

class ActivatorAllHandLeftAdapter(context: Context?, strings: ArrayList<String>, back: IHandClickCallBack) : RecyclerView.Adapter<ActivatorAllHandLeftAdapter.ViewHolder>() {
    private var configTitle: ArrayList<String>? = null
    private var partClickCallBack: IHandClickCallBack? = null
    private var mContext: Context? = null
    /**
     * Starts at 0, so the first row is highlighted until setCheckedPosition is called; a value
     * outside the list highlights no row.
     */
    private var checkedPosition = 0

    fun setCheckedPosition(checkedPosition: Int) {
        this.checkedPosition = checkedPosition
        // A full refresh is used because both the previously checked row and the new one must be
        // redrawn.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return if (configTitle != null) configTitle!!.size else 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val title =
            if (configTitle != null) configTitle!![holder.layoutPosition] else null
        holder.config_left_item_tv?.text = title
        if (position == checkedPosition) {
            holder.config_left_item_tv?.setTextColor(TyTheme.M1)
            holder.config_left_item_rel?.setBackgroundColor(TyTheme.B6)
        } else {
            holder.config_left_item_tv?.setTextColor(TyTheme.B1().n3)
            holder.config_left_item_rel?.setBackgroundColor(TyTheme.B1)
        }
        holder.itemView.contentDescription = if (mContext != null) mContext!!.getString(
            R.string.auto_test_catalog_mode1_list
        ) else null
        holder.itemView.setOnClickListener {
            // The position is read when the tap happens, so the callback gets the row's current
            // place even if rows have moved since binding.
            partClickCallBack?.leftClick(holder.layoutPosition)

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(mContext).inflate(R.layout.activator_item_hand_left, null)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var config_left_item_tv: TextView? = null
        var config_left_item_rel: RelativeLayout? = null

        init {
            config_left_item_rel = itemView.findViewById(R.id.rl_config_left_item_rel)
            config_left_item_tv = itemView.findViewById(R.id.tv_config_left_item)
        }
    }

    /**
     * This block sits after the property declarations, so it runs after their null initializers;
     * if it came first, those initializers would overwrite the values it sets.
     */
    init {
        mContext = context
        configTitle = strings
        partClickCallBack = back
    }
}
