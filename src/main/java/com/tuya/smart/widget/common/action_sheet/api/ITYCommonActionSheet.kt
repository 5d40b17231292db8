package com.tuya.smart.widget.common.action_sheet.api

interface ITYCommonActionSheet {
    fun getTitle(): CharSequence?

    fun setTitle(title: CharSequence?)

    fun getOptions(): List<CharSequence>?

    fun setOptions(options: List<CharSequence>?)

    fun getCancelButtonText(): CharSequence?

    fun setCancelButtonText(cancelButtonText: CharSequence?)

    fun getOnSelectListener(): OnSelectListener?

    fun setOnSelectListener(onSelectListener: OnSelectListener?)

    fun getOnCancelListener(): OnCancelListener?

    fun setOnCancelListener(onCancelListener: OnCancelListener?)

    fun show()

    fun cancel()

    fun interface OnSelectListener {
        // The index is the option's position in the list passed to setOptions, and option is the
        // text at that position.
        fun onSelect(actionSheet: ITYCommonActionSheet?, index: Int, option: CharSequence?)
    }

    fun interface OnCancelListener {
        /**
         * Receives the sheet that was cancelled, so one listener can serve several sheets.
         */
        fun onCancel(actionSheet: ITYCommonActionSheet?)
    }
}
