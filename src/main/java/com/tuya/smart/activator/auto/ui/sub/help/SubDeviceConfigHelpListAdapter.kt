/*
 * Shows a list of category beans as rows, each with an icon loaded from the bean's icon URI and
 * its name. Row taps are reported by position to one optional callback.
 */
package com.tuya.smart.activator.auto.ui.sub.help

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.tuya.smart.activator.auto.ui.R
import com.tuya.smart.activator.extra.bean.CategoryLevelThirdBean

/**
 * Item count and row contents are read from the given list itself, so later changes to that list
 * only appear after the adapter is notified.
 */
class SubDeviceConfigHelpListAdapter(private val mDataSource: List<CategoryLevelThirdBean>) : RecyclerView.Adapter<SubDeviceConfigHelpListAdapter.ViewHolder>() {

    /**
     * Null means row taps do nothing.
     */
    private var mOnItemClickListener: ((Int) -> Unit)? = null

    override fun getItemCount(): Int {
        return mDataSource.size
    }

    fun setOnItemClickListener(listener: ((Int) -> Unit)?) {
        mOnItemClickListener = listener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        mDataSource[position].run {
            holder.itemView.run {
                findViewById<SimpleDraweeView>(R.id.ivIcon).setImageURI(icon)
                findViewById<TextView>(R.id.tvName).text = name
            }
            // The listener is read when the tap happens, not when the row is bound, so a listener
            // set after binding still receives taps.
            holder.itemView.setOnClickListener {
                mOnItemClickListener?.invoke(position)
            }
        }
    }

    /**
     * RecyclerView passes the view type as the second parameter, and it is ignored here because
     * every row inflates the same layout. Passing false leaves attaching the row to RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.config_item_device_config_help, parent, false))
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


}
