/*
 * Declares what can be set on a common dialog: its type, placement, text, buttons, custom view and
 * listeners, plus show and dismiss. Each callback receives the dialog itself, so a handler can act
 * on it. Integer options are plain Int constants grouped by source-retained IntDef annotations, so
 * lint checks them at compile time but any Int is accepted at runtime.
 */
package com.tuya.smart.widget.common.dialog.api

import android.view.View
import androidx.annotation.IntDef

interface ITYCommonDialog {
    /**
     * Limits dialogType to DIALOG_TYPE_PRIMARY (0) or DIALOG_TYPE_GUIDE (1).
     */
    @IntDef(DIALOG_TYPE_PRIMARY, DIALOG_TYPE_GUIDE)
    @Retention(AnnotationRetention.SOURCE)
    annotation class DialogType
    @DialogType
    var dialogType: Int

    var fromBottom: Boolean

    var dismissOnTouchOutside: Boolean

    var customView: View?

    @IntDef(DOUBLE_BUTTONS_ORIENTATION_HORIZONTAL, DOUBLE_BUTTONS_ORIENTATION_VERTICAL)
    @Retention(AnnotationRetention.SOURCE)
    annotation class DoubleButtonsOrientation

    @DoubleButtonsOrientation
    var doubleButtonsOrientation: Int

    var message: CharSequence?

    var negativeButton: CharSequence?
    var neutralButton: CharSequence?
    var positiveButton: CharSequence?

    /**
     * @see .BUTTON_NEGATIVE
     * @see .BUTTON_NEUTRAL
     * @see .BUTTON_POSITIVE
     */
    @IntDef(BUTTON_POSITIVE, BUTTON_NEGATIVE, BUTTON_NEUTRAL)
    @Retention(AnnotationRetention.SOURCE)
    annotation class ButtonWhich

    var title: CharSequence?

    var onDismissListener: OnDismissListener?

    var onShowListener: OnShowListener?

    var onButtonClickListener: OnClickListener?
    var onNegativeButtonClickListener: OnClickListener?
    var onNeutralButtonClickListener: OnClickListener?
    var onPositiveButtonClickListener: OnClickListener?

    fun show()
    fun dismiss()

    fun interface OnClickListener {
        // which is one of the BUTTON constants, so 0 means positive, 1 negative and 2 neutral.
        fun onClick(dialog: ITYCommonDialog, @ButtonWhich which: Int)
    }

    fun interface OnDismissListener {
        fun onDismiss(dialog: ITYCommonDialog)
    }

    fun interface OnShowListener {
        fun onShow(dialog: ITYCommonDialog)
    }

    companion object {
        const val DIALOG_TYPE_PRIMARY: Int = 0
        const val DIALOG_TYPE_GUIDE: Int = 1
        /**
         * The button values 0 and 1 are the same numbers as the dialog type and orientation
         * constants, so only the IntDef groups tell them apart.
         */
        const val BUTTON_POSITIVE: Int = 0
        const val BUTTON_NEGATIVE: Int = 1
        const val DOUBLE_BUTTONS_ORIENTATION_HORIZONTAL: Int = 0
        const val DOUBLE_BUTTONS_ORIENTATION_VERTICAL: Int = 1

        const val BUTTON_NEUTRAL: Int = 2
    }
}
