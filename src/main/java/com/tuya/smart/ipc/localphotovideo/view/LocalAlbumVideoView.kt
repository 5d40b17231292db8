package com.tuya.smart.ipc.localphotovideo.view

import android.content.Context
import android.widget.FrameLayout
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.view.DraweeView
import com.facebook.drawee.view.SimpleDraweeView
import com.tuya.smart.ipc.localphotovideo.bean.MediaContentBean

/**
 * A recording's page of an album's content screen: its cover, which [ShowVideoCoverListener] fills (fetching the
 * recording first where it must).
 */
class LocalAlbumVideoView(context: Context) : FrameLayout(context) {

    interface ShowVideoCoverListener {
        fun showVideoCover(cover: DraweeView<GenericDraweeHierarchy>, bean: MediaContentBean)
    }

    val cover = SimpleDraweeView(context)

    init {
        addView(cover, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun bind(bean: MediaContentBean, listener: ShowVideoCoverListener) {
        listener.showVideoCover(cover, bean)
    }
}
