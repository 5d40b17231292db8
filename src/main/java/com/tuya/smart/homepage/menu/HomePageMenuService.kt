/*
 * Builds menu plugins. The Context form passes no fragment, so the plugin has no menu view; the
 * fragment form uses the fragment both as context source and as view.
 */
package com.tuya.smart.homepage.menu

import android.content.Context

import androidx.fragment.app.Fragment

import com.tuya.smart.homepage.menu.api.AbsHomePageMenuService
import com.tuya.smart.homepage.menu.api.HomePageMenuApi

class HomePageMenuService : AbsHomePageMenuService() {

    override fun obtain(context: Context): HomePageMenuApi {
        return HomePageMenuPlugin(context, null)
    }

    override fun obtain(fragment: Fragment): HomePageMenuApi {
        // requireContext throws IllegalStateException if the fragment is not attached.
        return HomePageMenuPlugin(fragment.requireContext(), fragment)
    }

}
