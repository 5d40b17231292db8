/*
 * Primary-style dialog content: no close button, a divider above the buttons, and a fixed button
 * height taken from the theme.
 */
package com.tuya.smart.widget.common.dialog

import android.content.Context

import androidx.annotation.LayoutRes

import com.tuya.smart.TYThemeUtil
import com.tuya.smart.theme.TyTheme
import com.tuya.smart.uicommoncomponents.R
import com.tuya.smart.widget.common.dialog.api.ITYCommonDialog

class ContentViewPrimaryProvider(dialog: ITYCommonDialog) :
    BaseContentViewProvider(dialog) {

    override val showDivider: Boolean = true

    override val showCloseButton: Boolean = false

    /**
     * Adds 32 to the T6.h theme dimension before converting to pixels; for example, a T6.h of 20
     * gives 52 dp.
     */
    override fun customButtonHeightPixels(context: Context): Int {
        return TYThemeUtil.dp2px(
            context,
            TyTheme.getDimen("T6.h") + 32.0f
        ) // custom button height is the text height plus padding
    }

    @LayoutRes
    override fun getButtonsLayoutId(): Int {
        return if (hasNegativeButton) {
            if (hasNeutralButton) {
                R.layout.ty_common_dialog_primary_tripple_buttons_layout
            } else {
                R.layout.ty_common_dialog_primary_double_buttons_layout_horizontal
            }
        } else {
            R.layout.ty_common_dialog_primary_single_button_layout
        }
    }
}
