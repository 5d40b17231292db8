/*
 * A RecyclerView adapter that shows each ActivatorBean in the caller-owned mutable list as one
 * row: device icon and name, an add or delete check badge, and a loading, success or failure
 * status. onCreateViewHolder inflates rows into ActivatorViewHolder. onBindViewHolder reads the
 * bean at the given position and sets every view's state explicitly on each bind. The list is
 * shared by reference, so whoever changes it must notify the adapter. Clicks are passed on as
 * positions to the single listener set through setOnItemClickListener.
 */
package com.tuya.smart.activator.activation.ui.adapter

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tuya.smart.activator.activation.ui.R
import com.tuya.smart.activator.activation.ui.data.bean.ActivatorBean
import com.tuya.smart.activator.activation.ui.data.bean.ActivatorStateEnum
import com.tuya.smart.activator.activation.ui.data.bean.CheckEnum
import com.tuya.smart.theme.TyTheme
import com.tuya.smart.uispecs.component.util.DrawableUtils

class ActivatorListAdapter(
    private val context: Context,
    private val list: MutableList<ActivatorBean>,
    private val isDeviceAlpha: Boolean = false
) : RecyclerView.Adapter<ActivatorViewHolder>() {

    /**
     * Holds at most one listener; a later set replaces the earlier one, and clicks before any set
     * do nothing.
     */
    private var onItemClickListener: ((position: Int) -> Unit)? = null

    override fun getItemCount(): Int {
        return list.size
    }

    fun setOnItemClickListener(listener: (position: Int) -> Unit) {
        this.onItemClickListener = listener
    }

    override fun onBindViewHolder(holder: ActivatorViewHolder, position: Int) {
        val activatorBean = list[position]
        // Without a device bean, the row falls back to the default BLE icon and the placeholder
        // name "New Device".
        if (null != activatorBean.deviceBean) {
            val url = activatorBean.deviceBean?.iconUrl
            // A null or empty iconUrl uses the bundled icon; otherwise the URL is parsed into a
            // Uri for the SimpleDraweeView to load.
            if (TextUtils.isEmpty(url)) {
                holder.imgDevice.setImageResource(R.drawable.config_popup_default_ble_icon)
            } else {
                val uri = Uri.parse(url)
                holder.imgDevice.setImageURI(uri)
            }
            holder.tvDeviceName.text = if (!TextUtils.isEmpty(activatorBean.deviceBean?.name))
                activatorBean.deviceBean?.name else "New Device"
        } else {
            holder.imgDevice.setImageResource(R.drawable.config_popup_default_ble_icon)
            holder.tvDeviceName.text = "New Device"
        }
        // When isDeviceAlpha is true, every icon in this adapter is dimmed to 0.4; the else branch
        // sets 1 so the alpha is always set explicitly.
        if (isDeviceAlpha) {
            holder.imgDevice.alpha = 0.4f
        } else {
            holder.imgDevice.alpha = 1f
        }
        // NONE hides the badge. The two visible states differ in icon, tint color (M1 or M3) and
        // background drawable.
        when (activatorBean.checkState) {
            CheckEnum.NONE -> {
                holder.imgCheckState.visibility = View.GONE
            }

            CheckEnum.CHECK -> {
                holder.imgCheckState.visibility = View.VISIBLE
                val delDrawable = context.resources.getDrawable(R.drawable.config_delete)
                val tintDelDrawable =
                    DrawableUtils.tintDrawable(delDrawable, TyTheme.M1().n1);
                holder.imgCheckState.setImageDrawable(tintDelDrawable)
                holder.imgCheckState.setBackgroundResource(R.drawable.config_state_checked)
            }

            CheckEnum.UNCHECKED -> {
                holder.imgCheckState.visibility = View.VISIBLE
                val addDrawable = context.resources.getDrawable(R.drawable.config_add)
                val tintAddDrawable =
                    DrawableUtils.tintDrawable(addDrawable, TyTheme.M3().n1);
                holder.imgCheckState.setImageDrawable(tintAddDrawable)
                holder.imgCheckState.setBackgroundResource(R.drawable.config_state_unchecked)
            }
        }
        // The spinner shows only while LOADING; COMPLETE and FAIL swap it for the result icon.
        // Each branch sets both views so that a rebound row shows no state left over from its last
        // use.
        when (activatorBean.activatorState) {
            ActivatorStateEnum.NONE -> {
                holder.imgSuccess.visibility = View.GONE
                holder.pbLoading.visibility = View.GONE
            }

            ActivatorStateEnum.LOADING -> {
                holder.imgSuccess.visibility = View.GONE
                holder.pbLoading.visibility = View.VISIBLE

            }

            ActivatorStateEnum.COMPLETE -> {
                val successDrawable = context.resources.getDrawable(R.drawable.config_success)
                val tintSuccessDrawable =
                    DrawableUtils.tintDrawable(successDrawable, TyTheme.M3().n1);
                holder.imgSuccess.setImageDrawable(tintSuccessDrawable);
                holder.imgSuccess.setBackgroundResource(R.drawable.config_state_complete);
                holder.imgSuccess.visibility = View.VISIBLE
                holder.pbLoading.visibility = View.GONE
            }

            ActivatorStateEnum.FAIL -> {
                // Unlike the success icon, the failure icon is set without a tint.
                holder.imgSuccess.setImageResource(R.drawable.config_fail);
                holder.imgSuccess.setBackgroundResource(R.drawable.config_state_failed);
                holder.imgSuccess.visibility = View.VISIBLE
                holder.pbLoading.visibility = View.GONE
            }
        }
        // The listener gets the position captured at this bind, so it matches the list only while
        // the row is rebound after each list change.
        holder.itemView.setOnClickListener({
            onItemClickListener?.invoke(position)
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivatorViewHolder {
        val root = LayoutInflater.from(context).inflate(R.layout.item_activator_list, null)
        return ActivatorViewHolder(root)
    }
}
