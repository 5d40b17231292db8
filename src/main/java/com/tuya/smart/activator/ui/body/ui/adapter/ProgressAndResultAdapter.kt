/*
 * Pages a single fragment through a FragmentPagerAdapter: the count is fixed at 1 and every
 * position returns the same fragment given at construction.
 */
package com.tuya.smart.activator.ui.body.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.syteno.stencil.base.fragment.BaseFragment

class ProgressAndResultAdapter(
    fragmentManager: FragmentManager,
    val fragment: BaseFragment,
) : FragmentPagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment {
        return fragment
    }

    override fun getCount(): Int {
        return 1
    }
}
