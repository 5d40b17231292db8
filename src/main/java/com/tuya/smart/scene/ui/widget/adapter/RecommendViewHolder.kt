/*
 * Binds one recommended scene into a recommend tab view and passes its taps on to the listener.
 * update must run before any click, because the click handlers read the lateinit data and pos that
 * it sets. Each bind and each item tap also logs an event when a stat service is present.
 */
package com.tuya.smart.scene.ui.widget.adapter

import android.net.Uri
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.tuya.smart.scene.base.bean.SmartSceneBean
import com.tuya.smart.scene.base.utils.ExposeUtil
import com.tuya.smart.statapi.StatService
import com.tuya.smart.uicomponents.scenerecommendtab.TYSceneRecommendTabView
import com.tuya.smart.uispecs.component.util.ViewUtil

internal class RecommendViewHolder(
        private val view: TYSceneRecommendTabView,
        private val listener: HomeRecommendClickListener,
        private val service: StatService?
) : RecyclerView.ViewHolder(view) {
    private lateinit var data: SmartSceneBean
    /**
     * Stays -1 until the first update call.
     */
    private var pos: Int = -1
    init {
        ViewUtil.preventRepeatedClick(view, View.OnClickListener {
            listener.onItemClick(data, pos)
            service?.event("ty_GZQvmAlmoh3CM9eb2nvvrXOmaCnD7IOD", ExposeUtil.getSceneExposureParam("home", "1", data))
        })
        view.setScenceDeleteOnClickListener(View.OnClickListener { listener.onDeleteClick(data, pos) })
    }

    fun update(bean: SmartSceneBean, position: Int) {
        pos = position
        data = bean
        view.setSceneIconImageURI(Uri.parse(bean.coverIcon))
        view.setSceneTitle(itemView.resources.getString(com.tuya.smart.scene.biz.ui.R.string.ty_home_Intelligent_recommendation))
        view.setSceneContent(data.name)
        // Logs an exposure event on every bind, so rebinding the same row logs it again.
        service?.event("ty_4uwJR4BCDofrJ2L0LsvYnIAzsVUFm9j0", ExposeUtil.getSceneExposureParam("smart", "1", data))
    }
}
