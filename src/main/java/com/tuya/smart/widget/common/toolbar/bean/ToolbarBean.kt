/*
 * Holds one toolbar action: its kind, either a drawable resource id or a text label, a text style
 * and the click handler. Each constructor sets only one of text and resId and leaves the other
 * null. The two constructors without a textType fall back to TextType.Normal.
 */
package com.tuya.smart.widget.common.toolbar.bean

import android.view.View

class ToolbarBean {
    var actionType: ToolbarActionType = ToolbarActionType.Icon
    var resId: Int? = null
    var text: String? = null
    var textType: TextType = TextType.Normal
    /**
     * Has no initializer, but every constructor assigns it, so each instance always carries a
     * listener.
     */
    var clickListener: View.OnClickListener

    constructor(actionType: ToolbarActionType, text: String, textType: TextType , clickListener: View.OnClickListener ) {
        this.actionType = actionType
        this.text = text
        this.textType = textType
        this.clickListener = clickListener
    }

    constructor(actionType: ToolbarActionType, resId: Int, textType: TextType , clickListener: View.OnClickListener ) {
        this.actionType = actionType
        this.resId = resId
        this.textType = textType
        this.clickListener = clickListener
    }

    constructor(actionType: ToolbarActionType, resId: Int , clickListener: View.OnClickListener ) {
        this.actionType = actionType
        this.resId = resId
        this.textType = TextType.Normal
        this.clickListener = clickListener
    }

    constructor(actionType: ToolbarActionType, text: String, clickListener: View.OnClickListener ) {
        this.actionType = actionType
        this.text = text
        this.textType = TextType.Normal
        this.clickListener = clickListener
    }
}
