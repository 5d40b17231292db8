/*
 * Contract for a button set up by an int type and size; the source-retained IntDefs let lint limit
 * these ints to the companion constants, while at runtime any int is accepted.
 */
package com.tuya.smart.widget.common.button.api

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

interface ITYCommonButton {
    @IntDef(TYPE_PRIMARY, TYPE_SECONDARY, TYPE_PRIMARY_GUIDE, TYPE_SECONDARY_GUIDE)
    @Retention(AnnotationRetention.SOURCE)
    annotation class ButtonType

    @IntDef(SIZE_LARGE, SIZE_SMALL)
    @Retention(AnnotationRetention.SOURCE)
    annotation class ButtonSize

    @ButtonType
    var buttonType: Int

    @ButtonSize
    var buttonSize: Int

    companion object {
        const val TYPE_PRIMARY = 0 // 正向按钮
        const val TYPE_SECONDARY = 1 // 次要按钮
        const val TYPE_PRIMARY_GUIDE = 2 // 正向按钮（导购类专用）
        const val TYPE_SECONDARY_GUIDE = 3 // 次要按钮（导购类专用）
        const val SIZE_LARGE = 0 // 大号按钮
        const val SIZE_SMALL = 1 // 小号按钮
    }
}
