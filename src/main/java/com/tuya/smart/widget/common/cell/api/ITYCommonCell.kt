/*
 * Contract for a rounded-corner list cell made of an icon, a title, a caption, an optional arrow,
 * a right-hand info area and a main function button. infoType picks what the info area shows from
 * the four INFO_TYPE constants. Each kind of content has its own text, checked state or listener
 * properties. Function buttons take either a custom view with optional layout params, or an image
 * from a resource id, a URI string or a drawable.
 */
package com.tuya.smart.widget.common.cell.api

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.IntDef
import com.tuya.smart.uicommoncomponents.api.ITYCommonRoundCorner
import kotlin.annotation.AnnotationRetention

interface ITYCommonCell :
    ITYCommonRoundCorner {
    var caption: CharSequence?

    fun getIconDrawable(): Drawable?

    fun setIcon(@DrawableRes iconResId: Int)

    fun setIcon(uri: String?)

    fun setIcon(icon: Drawable?)

    var iconWidth: Int

    var iconHeight: Int

    fun setIconSize(width: Int, height: Int)

    var title: CharSequence?

    fun setArrowImage(@DrawableRes iconResId: Int)

    /**
     * 设置箭头图标资源（可设置图标颜色）
     */
    fun setArrowImage(@DrawableRes iconResId: Int, @ColorInt tintColor: Int?)

    /**
     * The arrow can be set from a resource id or a drawable, each with or without a tint colour;
     * the resource form takes a nullable tint.
     */
    fun setArrowImage(icon: Drawable?)

    /**
     * 设置箭头图标资源（可设置图标颜色）
     */
    fun setArrowImage(icon: Drawable?, @ColorInt tintColor: Int)

    /**
     * Lint limits this to the INFO_TYPE constants through the InfoType IntDef.
     */
    @InfoType
    var infoType: Int

    var infoText: CharSequence?

    fun getInfoFunctionButtonView(): View?

    /**
     * 设置信息功能按钮（自定义）
     */
    fun setInfoFunctionButton(view: View?)

    /**
     * 设置信息功能按钮（自定义）
     */
    fun setInfoFunctionButton(view: View?, layoutParams: FrameLayout.LayoutParams?)

    fun getInfoFunctionButtonImageDrawable(): Drawable?

    /**
     * 设置信息功能按钮图标资源
     */
    fun setInfoFunctionButtonImage(@DrawableRes iconResId: Int)

    /**
     * 设置信息功能按钮图标资源
     */
    fun setInfoFunctionButtonImage(uri: String?)

    /**
     * 设置信息功能按钮图标资源
     */
    fun setInfoFunctionButtonImage(icon: Drawable?)

    var onInfoFunctionButtonClickListener: View.OnClickListener?

    var infoSwitchChecked: Boolean

    var onInfoSwitchCheckedChangeListener: CompoundButton.OnCheckedChangeListener?

    var infoCommonButtonText: CharSequence?

    var onInfoCommonButtonClickListener: View.OnClickListener?

    var showMainFunctionButton: Boolean

    fun getMainFunctionButtonView(): View?

    /**
     * 设置正向功能按钮（自定义）
     */
    fun setMainFunctionButton(view: View?)

    /**
     * 设置正向功能按钮（自定义）
     */
    fun setMainFunctionButton(view: View?, layoutParams: FrameLayout.LayoutParams?)

    fun getMainFunctionButtonImageDrawable(): Drawable?

    /**
     * 设置正向功能按钮图标资源
     */
    fun setMainFunctionButtonImage(@DrawableRes iconResId: Int)

    /**
     * 设置正向功能按钮图标资源
     */
    fun setMainFunctionButtonImage(uri: String?)

    /**
     * 设置正向功能按钮图标资源
     */
    fun setMainFunctionButtonImage(icon: Drawable?)

    var onMainFunctionButtonClickListener: View.OnClickListener?

    var showIcon: Boolean

    var showArrow: Boolean

    fun getArrowImageDrawable(): Drawable?

    companion object {
        // These fixed ints back the InfoType IntDef, so changing a value changes the meaning of
        // any infoType already set with a literal.
        const val INFO_TYPE_TEXT = 0 // 右侧信息类型-文本
        const val INFO_TYPE_SWITCH_BUTTON = 1 // 右侧信息类型-开关按钮
        const val INFO_TYPE_COMMON_BUTTON = 2 // 右侧信息类型-普通按钮
        const val INFO_TYPE_FUNCTION_BUTTON = 3 // 右侧信息类型-功能按钮（自定义）
    }

    @IntDef(INFO_TYPE_TEXT, INFO_TYPE_SWITCH_BUTTON, INFO_TYPE_COMMON_BUTTON, INFO_TYPE_FUNCTION_BUTTON)
    @Retention(AnnotationRetention.SOURCE)
    annotation class InfoType
}
