/*
 * Adapter for a scene list where the first recommendCount entries use recommend views and the rest
 * use manual scene views. update replaces the list and the count, then redraws every row. The type
 * from getItemViewType picks the holder in onCreateViewHolder, and onBindViewHolder hands each
 * bean and its position to that holder.
 */
package com.tuya.smart.scene.ui.widget.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.tuya.smart.api.MicroContext
import com.tuya.smart.scene.base.bean.SmartSceneBean
import com.tuya.smart.statapi.StatService
import com.tuya.smart.uibizcomponents.scenesTab.TYScenesTabItemView
import com.tuya.smart.uicomponents.scenerecommendtab.TYSceneRecommendTabView

import java.util.ArrayList

class SceneHomeAdapter(private val listener: HomeRecommendClickListener): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var list: List<SmartSceneBean>? = null
    private var recommendCount: Int = 0
    private val statService by lazy {
        MicroContext.getServiceManager().findServiceByInterface<StatService>(StatService::class.java.name)
    }
    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    /**
     * Example: with recommends = 2, positions 0 and 1 are TYPE_RECOMMEND and position 2 onward is
     * TYPE_MANUAL.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < recommendCount) {
            HomeRecommendBean.TYPE_RECOMMEND
        } else {
            HomeRecommendBean.TYPE_MANUAL
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RecommendViewHolder) {
            // list is non-null here because getItemCount stays zero until update has set it.
            holder.update(list!![position], position)
        } else if (holder is SceneViewHolder) {
            holder.update(list!![position], position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == HomeRecommendBean.TYPE_RECOMMEND) {
            val view = TYSceneRecommendTabView(parent.context)
            RecommendViewHolder(view, listener, statService)
        }  else {
            val view = TYScenesTabItemView(
                parent.context
            )
            SceneViewHolder(
                view, listener
            )
        }
    }

    fun update(list: List<SmartSceneBean>, recommends: Int) {
        this.recommendCount = recommends
        // Copies the list, so later changes to the caller's list do not reach the adapter without
        // another update.
        this.list = ArrayList(list)
        notifyDataSetChanged()
    }
}
