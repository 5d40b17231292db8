/*
 * Base for pager adapters of reset steps: subclasses fill mFragments with ResetDeviceStepFragment
 * pages, and getFragments returns that same list as read-only, so later additions show through.
 */
package com.tuya.smart.activator.ui.body.ui.fragment.basepage

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.tuya.smart.activator.ui.body.ui.fragment.ResetDeviceStepFragment

abstract class BaseResetPageAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {
    protected val mFragments: MutableList<ResetDeviceStepFragment> = ArrayList()

    fun getFragments(): List<ResetDeviceStepFragment> {
        return mFragments
    }
}
