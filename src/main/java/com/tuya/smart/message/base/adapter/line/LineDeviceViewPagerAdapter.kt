/*
 * Backs a tab pager with one device-list page per home. setData replaces the list of HomeBean,
 * getCount and getPageTitle read its size and names, and getItem builds a new
 * LineDeviceListFragment from the home's id and name. Both image hooks return null for every
 * position.
 */
package com.tuya.smart.message.base.adapter.line

import android.net.Uri
import android.text.Spanned

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.tuya.smart.home.sdk.bean.HomeBean
import com.tuya.smart.message.base.activity.line.LineDeviceListFragment
import com.tuya.smart.uispecs.component.tab.ITabPagerAdapter

import java.util.ArrayList

class LineDeviceViewPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT), ITabPagerAdapter {
    override fun getPageImage(position: Int): Spanned? {
        return null
    }

    override fun getPageImageUri(position: Int): Uri? {
        return null
    }

    private var fragmentTags: List<HomeBean> = ArrayList()

    fun setData(fragmentTags: List<HomeBean>) {
        this.fragmentTags = fragmentTags
    }

    fun getData(): List<HomeBean> {
        return fragmentTags
    }

    override fun getItem(position: Int): Fragment {
        val bean = fragmentTags[position]
        return LineDeviceListFragment.newInstance(bean.homeId, bean.name, 0)
    }

    override fun getPageTitle(position: Int): CharSequence {
        return fragmentTags[position].name
    }

    override fun getCount(): Int {
        return fragmentTags.size
    }

    /**
     * Returning POSITION_NONE makes every existing page be rebuilt after notifyDataSetChanged, so
     * a list passed to setData shows up in the pager. setData does not notify on its own.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }
}
