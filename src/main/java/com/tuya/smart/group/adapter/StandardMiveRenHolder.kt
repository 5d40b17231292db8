/*
 * Finds a list row's five child views once, when the holder is created, so each bind can set them
 * without searching again.
 */
package com.tuya.smart.group.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.tuya.smart.group.R

class StandardMiveRenHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val imgIcon: ImageView = itemView.findViewById(R.id.imgIcon)
    /**
     * A Fresco view, so the adapter can load the icon from a URI.
     */
    val imgDevice: SimpleDraweeView = itemView.findViewById(R.id.imgDevice)
    val tvDeviceName: TextView = itemView.findViewById(R.id.tvDeviceName)
    val tvOnLine: TextView = itemView.findViewById(R.id.tvOnLine)
    val tvRoomName: TextView = itemView.findViewById(R.id.tvRoomName)
}
