/*
 * Text bean whose textContent EmptyTextViewHolder shows; color and heightDp default to 0.
 */
package com.tuya.smart.safety.base.plug

import com.tuya.smart.uispec.list.plug.text.TextBean

class EmptyTextBean : TextBean() {

    var color: Int = 0

    var heightDp: Int = 0

    var textContent: String? = null
}
