/*
 * Declares the setters a list popover exposes: arrow direction, the item icon and whether it
 * shows, the item click listener and the option strings.
 */
package com.tuya.smart.widget.common.popover

import android.graphics.drawable.Drawable

interface ITYCommonListPopover {
    /**
     * 设置箭头方向
     */
    fun setArrowDirection(direction: Int)

    /**
     * 设置列表小图标
     */
    fun setIcon(icon: Drawable?)

    /**
     * 设置是否展示列表图标
     */
    fun setIconVisible(isShow: Boolean)

    /**
     * 设置列表点击事件
     */
    fun setItemClickListener(listener: ITYCommonPopoverItemListener?)

    /**
     * 设置列表数据
     */
    fun setOptions(options: Array<String>)
}
