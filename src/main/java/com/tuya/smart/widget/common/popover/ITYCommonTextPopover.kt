package com.tuya.smart.widget.common.popover

/**
 * A popover showing one text, with its arrow on one side.
 */
interface ITYCommonTextPopover {

    fun setArrowDirection(direction: Int)

    fun setContent(content: String?)
}
