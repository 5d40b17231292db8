package com.tuya.smart.widget.common.popover

/**
 * Told which option of a list popover was clicked: its position and its text.
 */
interface ITYCommonPopoverItemListener {

    fun onItemClick(position: Int, option: String)
}
