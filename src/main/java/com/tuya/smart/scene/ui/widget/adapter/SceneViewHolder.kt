/*
 * Binds a manual scene into a tab item view, showing its icon and name with its cover colour as
 * the background, and sends taps to the listener. update must run before any tap, because the
 * click handler reads the lateinit data and pos.
 */
package com.tuya.smart.scene.ui.widget.adapter

import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.tuya.smart.scene.base.bean.SmartSceneBean
import com.tuya.smart.uibizcomponents.scenesTab.TYScenesTabItemView
import com.tuya.smart.uispecs.component.util.ViewUtil

internal class SceneViewHolder(private val view: TYScenesTabItemView, private val listener: HomeRecommendClickListener) :
        RecyclerView.ViewHolder(view) {
    private lateinit var data: SmartSceneBean
    private var pos: Int = -1
    init {
        ViewUtil.preventRepeatedClick(view, View.OnClickListener {
            listener.onItemClick(data, pos)
        })
    }

    /**
     * An empty string falls back to the default hex value. A non-empty value must be hex digits
     * without the hash, or parseColor throws.
     */
    private fun getCoverColor(color: String): Int {
        return Color.parseColor("#" + (if (TextUtils.isEmpty(color)) "63A993" else color))
    }

    fun update(bean: SmartSceneBean, position: Int) {
        data = bean
        pos = position
        view.setIconImageURI(Uri.parse(bean.coverIcon))
        // -0x1 is 0xFFFFFFFF, which is opaque white, used as the icon tint.
        view.setSceneIconColorFilter(-0x1)
        view.setContent(data.name)
        val coverColor = data.coverColor
        view.setBackgroundColor(getCoverColor(coverColor))
    }
}
