package com.tuya.smart.ipc.localphotovideo.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.view.DraweeView
import com.facebook.drawee.view.SimpleDraweeView
import com.tuya.smart.ipc.localphotovideo.bean.MediaContentBean
import com.tuya.smart.ipc.localphotovideo.view.LocalAlbumVideoView

/**
 * The pages of an album's content screen, one file each (a picture, or a recording's [LocalAlbumVideoView]). A page
 * is filled when it is the screen's current one (its listener's `isSelected`); a tap on it switches the screen's
 * controls off and on.
 */
class LocalAlbumContentAdapter(
    private val context: Context,
    private val showPhotoListener: ShowPhotoListener,
    private val showVideoCoverListener: LocalAlbumVideoView.ShowVideoCoverListener
) : RecyclerView.Adapter<LocalAlbumContentAdapter.ViewHolder>() {

    interface ShowPhotoListener {
        fun showPhoto(view: DraweeView<GenericDraweeHierarchy>, bean: MediaContentBean)
    }

    interface OnAlbumContentAdapterListener {
        fun isSelected(mediaBean: MediaContentBean?): Boolean
        fun getSeekBarProgress(): Int
        fun onSwitchImmersionMode(isImmersed: Boolean, isAnimate: Boolean)
        fun onVideoProgressChanged(progress: Int, max: Int)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private val data = ArrayList<MediaContentBean>()
    private var currentPosition = 0
    private var listener: OnAlbumContentAdapterListener? = null
    private var immersed = false

    fun setCurrentPosition(position: Int) {
        currentPosition = position
    }

    fun updateData(list: List<MediaContentBean>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    fun setOnAlbumContentAdapterListener(listener: OnAlbumContentAdapterListener) {
        this.listener = listener
    }

    fun getItemIndex(bean: MediaContentBean?): Int = data.indexOf(bean)

    fun getItemBean(position: Int): MediaContentBean? = data.getOrNull(position)

    fun removeItem(bean: MediaContentBean?) {
        val index = data.indexOf(bean)
        if (index >= 0) {
            data.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    override fun getItemCount(): Int = data.size

    override fun getItemViewType(position: Int): Int = data[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = if (viewType == 2) LocalAlbumVideoView(context) else SimpleDraweeView(context)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        view.setOnClickListener {
            immersed = !immersed
            listener?.onSwitchImmersionMode(immersed, true)
        }
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = data[position]
        if (listener?.isSelected(bean) != true) {
            return
        }
        val view = holder.itemView
        if (view is LocalAlbumVideoView) {
            view.bind(bean, showVideoCoverListener)
        } else {
            @Suppress("UNCHECKED_CAST")
            showPhotoListener.showPhoto(view as DraweeView<GenericDraweeHierarchy>, bean)
        }
    }

    /** A page's video events (payloads 100 to 104) leave a page as it is: there is no player on it. */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        }
    }
}
