/*
 * Contract for an action sheet with a title, a list of options and a cancel button, which reports
 * the chosen index and option, or a cancel, to its listeners.
 */
package com.tuya.smart.widget.common.action_sheet.api

interface ITYCommonActionSheet {
    var title: CharSequence?

    var options: List<CharSequence>

    var cancelButtonText: CharSequence?

    var onSelectListener: OnSelectListener?

    var onCancelListener: OnCancelListener?

    fun show()

    fun cancel()

    fun interface OnSelectListener {
        fun onSelect(actionSheet: ITYCommonActionSheet?, index: Int, option: CharSequence?)
    }

    fun interface OnCancelListener {
        fun onCancel(actionSheet: ITYCommonActionSheet?)
    }
}
