/*
 * Wraps a TYTabs view inflated from a layout and configures it from XML attributes. Each
 * constructor ends in init, which inflates the layout, looks up the tabs view and reads the
 * indicator mode and line-scroll mode attributes. initUI then pushes both values into the tabs
 * view. The listener and ViewPager setters forward to the inner tabs and do nothing if the lookup
 * returned null.
 */
package com.tuya.smart.widget.common.tab

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.viewpager.widget.ViewPager

import com.tuya.smart.uicommoncomponents.R
import com.tuya.smart.widget.TYTabs
import com.tuya.smart.widget.TYTabsConfig

class TYCommonTabs : RelativeLayout, ITYCommonTabs {

    private var tabsView: TYTabs? = null

    private var tabIndicatorMode: Int = 0

    private var tabIndicatorLineScrollMode: Int = 0

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    private fun init(context: Context?, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.ty_common_tabs, this)

        // A null result here turns every later forwarding call into a no-op.
        tabsView = findViewById(R.id.ty_tabs) as TYTabs?

        context?.run {
            val typedArray =
                obtainStyledAttributes(attrs, R.styleable.TYCommonTabs)
            tabIndicatorLineScrollMode =
                typedArray.getInt(R.styleable.TYCommonTabs_ty_common_tabs_lineScrollType, 0)
            tabIndicatorMode =
                typedArray.getInt(R.styleable.TYCommonTabs_ty_common_tabs_indicatorMode, 0)
            // Both attributes default to 0 when absent.
            typedArray.recycle()
        }

        initUI()
    }

    private fun initUI() {
        tabsView?.setIndicatorMode(tabIndicatorMode)
        // Only 0 maps to fixed; any other stored value, such as 1 or 2, selects auto.
        val indicatorLineScrollType: TYTabsConfig.LineScrollType = if (tabIndicatorLineScrollMode == 0) {
            TYTabsConfig.LineScrollType.fixed
        } else {
            TYTabsConfig.LineScrollType.auto
        }
        tabsView?.setIndicatorLineScrollMode(indicatorLineScrollType)
    }

    override fun getTabs(): TYTabs? {
        return tabsView
    }

    fun setOnItemTabClickListener(onItemTabClickListener: TYTabs.OnItemTabClickListener) {
        tabsView?.setOnItemTabClickListener(onItemTabClickListener)
    }

    fun setViewPager(viewPager: ViewPager) {
        tabsView?.setViewPager(viewPager)
    }
}
