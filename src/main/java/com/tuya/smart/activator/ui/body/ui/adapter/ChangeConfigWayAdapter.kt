/*
 * Shows configuration modes as rows, each with a title, an optional description and a check mark
 * on the selected entry, and reports taps by row index. The caller supplies the list and sets the
 * listener. The adapter keeps no selection state of its own, so moving the check mark means
 * changing the wrapped isSelected flags and rebinding the rows.
 */
package com.tuya.smart.activator.ui.body.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.tuya.smart.activator.ui.body.R
import com.tuya.smart.activator.ui.body.ui.view.SwitchConfigWayWindow
import android.widget.ImageView
import android.widget.TextView

class ChangeConfigWayAdapter(private val mData: List<SwitchConfigWayWindow.ConfigModeWrap>) :
    RecyclerView.Adapter<ChangeConfigWayAdapter.ViewHolder>() {

    /**
     * Null until setOnClickListener is called, so taps before then do nothing.
     */
    private var mListener: ((position: Int) -> Unit)? = null

    fun setOnClickListener(listener: ((position: Int) -> Unit)) {
        mListener = listener
    }

    override fun onCreateViewHolder(container: ViewGroup, type: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(container.context)
                .inflate(
                    R.layout.activator_wifi_change_config_way_item_popup_window,
                    container,
                    false
                )
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mData[position]
        val model = item.model
        holder.itemView.findViewById<TextView>(R.id.tvTitle).text = model.title
        holder.itemView.findViewById<ImageView>(R.id.ivHook).visibility = if (item.isSelected) View.VISIBLE else View.INVISIBLE
        // An empty description hides the line with GONE so it takes no layout space. The text is
        // still set below in both cases.
        if (model.desc == "") holder.itemView.findViewById<TextView>(R.id.tvDesc).visibility = View.GONE
        else holder.itemView.findViewById<TextView>(R.id.tvDesc).visibility = View.VISIBLE
        holder.itemView.findViewById<TextView>(R.id.tvDesc).text = model.desc

        // Passes the position this row was bound at to the listener.
        holder.itemView.setOnClickListener {
            mListener?.invoke(position)
        }

    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
