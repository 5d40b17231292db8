/*
 * Inflates a layout holding a TYTabsVertical, exposes that view, and forwards the item-click
 * listener and ViewPager to it. Unlike the horizontal variant it reads no XML attributes: every
 * constructor ends in init, which only inflates the layout and looks up the view.
 */
package com.tuya.smart.widget.common.tab

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.viewpager.widget.ViewPager

import com.tuya.smart.uicommoncomponents.R
import com.tuya.smart.widget.TYTabsVertical

class TYCommonTabsVertical : RelativeLayout, ITYCommonTabsVertical {
    private var tabsViewVertical: TYTabsVertical? = null

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        LayoutInflater.from(context).inflate(R.layout.ty_common_tabs_vertical, this)

        // If the id is absent this stays null, and the forwarding setters silently do nothing.
        tabsViewVertical = findViewById(R.id.ty_tabs_vertical) as TYTabsVertical?
    }

    override fun getTabsVertical(): TYTabsVertical? {
        return tabsViewVertical
    }

    fun setOnItemTabClickListener(onItemTabClickListener: TYTabsVertical.OnItemTabClickListener) {
        tabsViewVertical?.setOnItemTabClickListener(onItemTabClickListener)
    }

    fun setViewPager(viewPager: ViewPager) {
        tabsViewVertical?.setViewPager(viewPager)
    }
}
