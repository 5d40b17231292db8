/*
 * Serves a pager from a caller-supplied array of fragments, with an optional parallel array of
 * page titles read at the same position.
 */
package com.tuya.smart.activator.entrance.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class ActivatorSectionPagerAdapter : FragmentPagerAdapter {
    private val fm: FragmentManager
    /**
     * Null when built with the two-argument constructor; getPageTitle then returns null for every
     * page.
     */
    private var title: Array<String>? = null
    private var fragments: Array<Fragment>

    constructor(fm: FragmentManager, title: Array<String>, fragments: Array<Fragment>) : this(fm, fragments) {
        this.title = title
    }

    constructor(fm: FragmentManager, fragments: Array<Fragment>) : super(fm) {
        this.fm = fm
        this.fragments = fragments
    }

    override fun getCount(): Int {
        return fragments.size
    }

    fun getFragment(position: Int): Fragment {
        return fragments[position]
    }

    fun getFragments(): Array<Fragment> {
        return fragments
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return title?.get(position)
    }

    /**
     * Swaps both arrays together and calls notifyDataSetChanged so the pager re-reads getCount and
     * its pages.
     */
    fun resetData(title: Array<String>, fragments: Array<Fragment>) {
        this.title = title
        this.fragments = fragments
        notifyDataSetChanged()
    }

    /**
     * Unlike resetData, this does not call notifyDataSetChanged and leaves the titles unchanged.
     */
    fun setFragment(fragments: Array<Fragment>) {
        this.fragments = fragments
    }
}
