/*
 * A themed text button whose whole look comes from two ints, a type and a size. Every assignment
 * to buttonType or buttonSize reruns setButtonStyle. That method rebuilds the text size, the
 * pressed/disabled/default colour lists, the width limits, the corner radius and the height from
 * theme dimens. The height is only stored in buttonHeight at that point. A one-shot pre-draw
 * listener added in init later writes it into the layout params. Secondary types draw a border
 * with no fill, and the other types draw a fill.
 */
package com.tuya.smart.widget.common.button

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import com.tuya.smart.TYThemeUtil
import com.tuya.smart.drawable.builder.ColorStateListBuilder
import com.tuya.smart.theme.TyTheme
import com.tuya.smart.theme.config.type.DimenType
import com.tuya.smart.theme.core.extension.asColorWithAlpha
import com.tuya.smart.uicommoncomponents.R
import com.tuya.smart.widget.TYButton
import com.tuya.smart.widget.common.button.api.ITYCommonButton

class TYCommonButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    TYButton(context, attrs, defStyleAttr), ITYCommonButton {

    /**
     * Height in px, computed by setButtonStyle; it is applied to layoutParams only at the first
     * pre-draw and only when it is positive.
     */
    private var buttonHeight = 0

    @get:ITYCommonButton.ButtonType
    @ITYCommonButton.ButtonType
    override var buttonType = ITYCommonButton.TYPE_PRIMARY
        set(type) {
            // The button restyles on every assignment, so setting the type and then the size
            // rebuilds the style twice.
            field = type
            setButtonStyle()
        }

    @get:ITYCommonButton.ButtonSize
    @ITYCommonButton.ButtonSize
    override var buttonSize = ITYCommonButton.SIZE_LARGE
        set(size) {
            field = size
            setButtonStyle()
        }

    /**
     * Registered in init and removed on its first call, so the stored height is applied only once;
     * returning true lets the current draw go ahead.
     */
    private val onPreDrawListener: ViewTreeObserver.OnPreDrawListener =
        object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                setButtonHeight()
                return true
            }
        }

    init {
        // With XML attributes, the style is applied through the two setters; without them it has
        // to be applied directly, because the property defaults never run a setter.
        if (attrs != null) {
            initAttrs(attrs)
        } else {
            setButtonStyle()
        }
        isSingleLine = true
        ellipsize = TextUtils.TruncateAt.END
        gravity = Gravity.CENTER
        val horizontalPadding = TYThemeUtil.dp2px(context, TyTheme.getDimen(DimenType.P4))
        setPadding(horizontalPadding, 0, horizontalPadding, 0)
        typeface = Typeface.DEFAULT_BOLD
        isClickable = true
        // The height waits for pre-draw because layoutParams are normally not yet set while the
        // constructor runs.
        viewTreeObserver.addOnPreDrawListener(onPreDrawListener)
    }


    private fun initAttrs(attrs: AttributeSet) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.TYCommonButton)
        // A missing attribute falls back to primary and large; each of the two assignments
        // restyles the button.
        buttonType = ta.getInt(
            R.styleable.TYCommonButton_ty_common_button_type,
            ITYCommonButton.TYPE_PRIMARY
        )
        buttonSize = ta.getInt(
            R.styleable.TYCommonButton_ty_common_button_size,
            ITYCommonButton.SIZE_LARGE
        )
        ta.recycle()
    }

    private fun setButtonHeight() {
        // 移除监听器，防止重复设置
        viewTreeObserver.removeOnPreDrawListener(onPreDrawListener)
        // 设置高度
        if (buttonHeight > 0) {
            // Writing layoutParams back is what makes the view request a new layout with the new
            // height.
            layoutParams.let {
                it.height = buttonHeight
                layoutParams = it
            }
        }
    }

    private fun setButtonStyle() {
        val isSmallSize = buttonSize == ITYCommonButton.SIZE_SMALL
        // 文本大小
        setTextSize(TypedValue.COMPLEX_UNIT_SP, TyTheme.getDimen(if (isSmallSize) DimenType.T4 else DimenType.T6))
        val context = context
        // 文本颜色
        val colorSolidRes = when (buttonType) {
            ITYCommonButton.TYPE_PRIMARY -> R.color.ty_theme_color_m1_n1
            ITYCommonButton.TYPE_SECONDARY -> R.color.ty_theme_color_m1
            ITYCommonButton.TYPE_PRIMARY_GUIDE -> R.color.ty_theme_color_m4_n1
            ITYCommonButton.TYPE_SECONDARY_GUIDE -> R.color.ty_theme_color_m4
            else -> R.color.ty_theme_color_m1_n1
        }
        val colorSolid = ContextCompat.getColor(context, colorSolidRes)
        // The first matching state wins, so a pressed button shows 85% alpha even if it is
        // disabled; a disabled one shows 20%, and the empty state set catches everything else.
        val textColorStateList = ColorStateListBuilder()
            .addState(colorSolid.asColorWithAlpha(0.85f), intArrayOf(android.R.attr.state_pressed))
            .addState(colorSolid.asColorWithAlpha(0.2f), intArrayOf(-android.R.attr.state_enabled))
            .addState(colorSolid, intArrayOf())
            .build()
        setTextColor(textColorStateList)
        // 控件宽度
        minWidth = TYThemeUtil.dp2px(context, if (isSmallSize) 99f else 199f)
        maxWidth = TYThemeUtil.dp2px(context, 343f)
        // 控件高度
        val textHeight = TyTheme.getDimen(if (isSmallSize) "T4.h" else "T6.h")
        // Adds vertical room to the theme line height; for example, a T6.h of 24 gives 48 dp for
        // large, and a T4.h of 20 gives 36 dp for small.
        buttonHeight = TYThemeUtil.dp2px(context, if (isSmallSize) textHeight + 16 else textHeight + 24)
        // 圆角
        val cornerRadius = TyTheme.getDimen(if (isSmallSize) DimenType.C1_2 else DimenType.C1_1)
        setCornerRadiusInPx(TYThemeUtil.dp2px(context, cornerRadius))
        val isSecondary =
            buttonType == ITYCommonButton.TYPE_SECONDARY || buttonType == ITYCommonButton.TYPE_SECONDARY_GUIDE
        val isGuide =
            buttonType == ITYCommonButton.TYPE_PRIMARY_GUIDE || buttonType == ITYCommonButton.TYPE_SECONDARY_GUIDE
        val color = ContextCompat.getColor(
            context,
            if (isGuide) R.color.ty_theme_color_m4 else R.color.ty_theme_color_m1
        )
        val solidColorStateList = ColorStateListBuilder()
            .addState(color.asColorWithAlpha(0.85f), intArrayOf(android.R.attr.state_pressed))
            .addState(color.asColorWithAlpha(0.2f), intArrayOf(-android.R.attr.state_enabled))
            .addState(color, intArrayOf())
            .build()
        // Secondary types outline with a 1 dp border in the type colour and clear the fill; the
        // others fill with that colour and reset any border left over from an earlier secondary
        // style.
        if (isSecondary) {
            borderWidthInPx = resources.getDimension(R.dimen.dp_1)
            setBorderColor(solidColorStateList)
            setFillColor(0)
        } else {
            borderWidthInPx = 0f
            setFillColor(solidColorStateList)
        }
    }
}
