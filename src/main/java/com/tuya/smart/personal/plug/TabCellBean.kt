/*
 * Text list item for a tab cell that adds a new-item flag, a position defaulting to CENTER, and an
 * optional icon resource or icon font key.
 */
package com.tuya.smart.personal.plug

import com.tuya.smart.uispec.list.plug.text.TextBean

class TabCellBean : TextBean() {

    var hasNew = false
    var value: TabCellPosition = TabCellPosition.CENTER
    var iconResId: Int? = null
    var iconFontKey:String? = null

}
