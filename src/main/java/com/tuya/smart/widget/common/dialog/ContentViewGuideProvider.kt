/*
 * Guide-style dialog content: the close button always shows, the divider never does, and buttons
 * keep their layout height.
 */
package com.tuya.smart.widget.common.dialog

import android.widget.LinearLayout

import androidx.annotation.LayoutRes

import com.tuya.smart.uicommoncomponents.R
import com.tuya.smart.widget.common.dialog.api.ITYCommonDialog

class ContentViewGuideProvider(dialog: ITYCommonDialog) : BaseContentViewProvider(dialog) {

    override val showDivider: Boolean = false

    override val showCloseButton: Boolean = true

    @LayoutRes
    override fun getButtonsLayoutId(): Int {
        return if (hasNegativeButton) {
            if (hasNeutralButton) {
                R.layout.ty_common_dialog_guide_tripple_buttons_layout
            } else {
                if (dialog.doubleButtonsOrientation == LinearLayout.VERTICAL) {
                    R.layout.ty_common_dialog_guide_double_buttons_layout_vertical
                } else {
                    R.layout.ty_common_dialog_guide_double_buttons_layout_horizontal
                }
            }
        } else {
            R.layout.ty_common_dialog_guide_single_button_layout
        }
    }
}
