/*
 * A view holder for one activator row. Its init looks up the device icon, result icon, loading
 * spinner, check badge and name label by id once. ActivatorListAdapter's binding then sets these
 * views directly each time the row is reused.
 */
package com.tuya.smart.activator.activation.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.tuya.smart.activator.activation.ui.R

class ActivatorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val imgDevice: SimpleDraweeView
    val imgSuccess: ImageView
    val pbLoading: ProgressBar
    val imgCheckState: ImageView
    val tvDeviceName: TextView

    init {
        imgDevice = itemView.findViewById(R.id.imgDevice)
        imgSuccess = itemView.findViewById(R.id.imgSuccess)
        pbLoading = itemView.findViewById(R.id.pbLoading)
        imgCheckState = itemView.findViewById(R.id.imgCheckState)
        tvDeviceName = itemView.findViewById(R.id.tvDeviceName)
    }
}
