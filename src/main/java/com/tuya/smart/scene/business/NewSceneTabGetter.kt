/*
 * Provides the scene tab of the bottom bar. getFragment returns the scene home fragment from the
 * home service, and getIndicatorView builds the tab view only when the app config supports scenes.
 */
package com.tuya.smart.scene.business

import android.content.Context
import android.view.View

import androidx.fragment.app.Fragment

import com.tuya.smart.api.tab.BaseTabWidget
import com.tuya.smart.scene.business.util.MicroServiceUtil
import com.tuya.smart.tab.TuyaTabConfig
import com.syteno.stencil.config.TuyaAppConfig

class NewSceneTabGetter : BaseTabWidget() {
    /**
     * 获取当前Tab代表的Fragment实例。
     */
    override fun getFragment(): Fragment? {
        // The safe call returns null when homeService is null.
        return MicroServiceUtil.homeService?.providerSceneHomeFragment()
    }

    /**
     * 获取底部栏Tab显示的View。
     * 当 View 返回 null 时，代表该 Tab不显示。
     */
    override fun getIndicatorView(activity: Context): View? {
        val appConfig = TuyaAppConfig.getAppConfigBean(activity)
        if (appConfig.isSupportScene) {
            val tabItem = TuyaTabConfig.getInstance().makeTabItem(activity)
            tabItem.setTitle(TuyaTabConfig.getInstance().getTitle(activity, "scene"))
            val view = tabItem.contentView
            view.contentDescription = activity.resources.getString(R.string.auto_test_tab_smart)
            // A configured custom icon takes priority. Otherwise the built-in normal and selected
            // drawables are used and tinted with the configured normal and selected colors.
            val customDrawable = TuyaTabConfig.getInstance().getCustomDrawable(activity, "scene")
            if (customDrawable != null) {
                tabItem.setIconDrawable(customDrawable)
            } else {
                tabItem.setIconDrawable(R.drawable.scene_ic_tab_normal, R.drawable.scene_ic_tab_select)
                tabItem.setIconColorFilter(TuyaTabConfig.getInstance().iconNormalColor, TuyaTabConfig.getInstance().iconSelectedColor)
            }
            // This returns the same content view that received the content description above.
            return tabItem.getContentView()
        }
        return null
    }


}
