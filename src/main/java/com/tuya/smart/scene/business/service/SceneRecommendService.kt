/*
 * Abstract MicroService contract for recommended scenes. It supplies automation and manual
 * fragments, ListAdapters for RecommendScene items and for String section titles, and a launcher
 * for the detail screen. MicroServiceUtil.recommendService looks up the implementation.
 */
package com.tuya.smart.scene.business.service

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.tuya.smart.api.service.MicroService
import com.tuya.smart.scene.model.RecommendScene

abstract class SceneRecommendService: MicroService() {

    abstract fun providerRecommendAutomationFragment(): Fragment

    abstract fun providerRecommendManualFragment(): Fragment

    /**
     * The caller registers the ActivityResultLauncher, so whatever the detail screen returns
     * reaches the caller's own result callback.
     */
    abstract fun launchRecommendDetailForResult(resultLauncher: ActivityResultLauncher<Intent>, context: Context, recommendId: Long)

    abstract fun providerRecommendAutomationAdapter(context: Context): ListAdapter<RecommendScene, RecyclerView.ViewHolder>

    abstract fun providerRecommendManualAdapter(context: Context): ListAdapter<RecommendScene, RecyclerView.ViewHolder>

    abstract fun providerAutomationTitleAdapter(): ListAdapter<String, RecyclerView.ViewHolder>

    abstract fun providerManualTitleAdapter(): ListAdapter<String, RecyclerView.ViewHolder>

    /**
     * The dashboard adapter gets two callbacks keyed by recommendation id, so the host decides
     * what unliking or opening a recommendation does.
     */
    abstract fun providerDashboardRecommendAdapter(
        unlikeRecommend: (id: Long) -> Unit,
        launchRecommendDetail: (id: Long) -> Unit
    ): ListAdapter<RecommendScene, RecyclerView.ViewHolder>
}
