/*
 * Builds a list-row view by inflating a fixed layout into this FrameLayout, then styling its
 * children first from XML attributes and later from setters. Construction runs in a set order: the
 * default icon size and corner background are recorded, the layout is inflated, child views are
 * looked up by id, and only then are XML attributes applied through the same public setters
 * callers use. Every setter reaches its child through a safe call, so before inflation, or when a
 * child id is absent, it only stores the value or does nothing. The right-hand area shows one of
 * four children chosen by infoType, the arrow tint is shared state that later resource-based arrow
 * calls reuse, and corner shape is handed to a delegate.
 */
package com.tuya.smart.widget.common.cell

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.core.content.ContextCompat
import androidx.core.content.res.getColorOrThrow
import androidx.core.content.res.getResourceIdOrThrow
import androidx.core.view.updateLayoutParams
import com.tuya.smart.uicommoncomponents.R
import com.tuya.smart.uicommoncomponents.TYCommonRoundCornerDelegate
import com.tuya.smart.widget.TYImageView
import com.tuya.smart.widget.TYSimpleDraweeView
import com.tuya.smart.widget.TYSwitch
import com.tuya.smart.widget.TYTextView
import com.tuya.smart.widget.common.button.TYCommonButton
import com.tuya.smart.widget.common.cell.api.ITYCommonCell

/**
 * CommonCell控件，分为左右两部分。
 *
 * 左侧部分包含：
 * 1.功能按钮，可选，可以为图片，可以为一个自定义View，也支持不展示；
 * 2.图标，可选，支持设置大小，也支持不展示；
 * 3.标题；
 * 4.描述，内容为空时不展示。
 *
 * 右侧部分包含：
 * 1.文字内容、普通按钮、开关按钮、功能按钮，按infoType展示其中一种；
 * 2.箭头，可选，支持设置图片和着色，也支持不展示。
 */
class TYCommonCell @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ITYCommonCell {

    /**
     * Created on first use, which is the init block setting its background color; parseAttrs and
     * every corner-radius setter forward to this same instance.
     */
    private val roundCornerDelegate: TYCommonRoundCornerDelegate by lazy {
        TYCommonRoundCornerDelegate(this)
    }

    /**
     * Theme dimension in pixels, read lazily because it needs resources; used as the icon's
     * starting size and as the default passed when reading the icon size attributes.
     */
    private val defaultIconSize by lazy {
        resources.getDimensionPixelSize(R.dimen.ty_theme_dimen_i5)
    }

    /**
     * Child references stay null until initChildViews runs after inflation. These initializers
     * must stay above the init block: Kotlin runs initializers and init blocks in declaration
     * order, and a later "= null" would wipe the lookups.
     */
    private var mainFunctionButton: CellFunctionButtonWrapper? = null
    private var iconView: TYSimpleDraweeView? = null
    private var titleView: TYTextView? = null
    private var captionView: TYTextView? = null
    private var infoTextView: TYTextView? = null
    private var infoSwitchButton: TYSwitch? = null
    private var infoCommonButton: TYCommonButton? = null
    private var infoFunctionButton: CellFunctionButtonWrapper? = null
    private var arrowView: TYImageView? = null
    /**
     * Null means no tint. setArrowImage(resId) reads it and setArrowImage(resId, tint) replaces
     * it, so passing null there also clears the tint for later calls.
     */
    private var arrowTintColor: Int? = null

    // 初始化属性
    private fun initAttrs(attrs: AttributeSet) {
        // Applies XML values through the public setters, so it must run after initChildViews or
        // the values would only reach backing fields.
        context.obtainStyledAttributes(attrs, R.styleable.TYCommonCell).let { ta ->
            showMainFunctionButton = ta.getBoolean(R.styleable.TYCommonCell_ty_common_cell_show_main_func_button, false)
            if (ta.hasValue(R.styleable.TYCommonCell_ty_common_cell_main_func_button_src)) {
                // If the drawable cannot be loaded the exception is swallowed and the button keeps
                // its layout image; the uri attribute is only read when no src attribute exists.
                runCatching {
                    setMainFunctionButtonImage(ta.getDrawable(R.styleable.TYCommonCell_ty_common_cell_main_func_button_src))
                }
            } else if (ta.hasValue(R.styleable.TYCommonCell_ty_common_cell_main_func_button_uri)) {
                setMainFunctionButtonImage(ta.getString(R.styleable.TYCommonCell_ty_common_cell_main_func_button_uri))
            }
            showIcon = ta.getBoolean(R.styleable.TYCommonCell_ty_common_cell_show_icon, false)
            if (ta.hasValue(R.styleable.TYCommonCell_ty_common_cell_icon_src)) {
                runCatching {
                    setIcon(ta.getDrawable(R.styleable.TYCommonCell_ty_common_cell_icon_src))
                }
            } else if (ta.hasValue(R.styleable.TYCommonCell_ty_common_cell_icon_uri)) {
                setIcon(ta.getString(R.styleable.TYCommonCell_ty_common_cell_icon_uri))
            }
            // With both attributes, setIconSize changes layout params without updating the
            // iconWidth and iconHeight fields; with one, that property's setter runs. Example:
            // only a width of 40px gives iconWidth 40, and the height stays as inflated. The
            // defaultIconSize fallback is never applied here, since each branch runs only when its
            // attribute exists.
            val hasIconWidth = ta.hasValue(R.styleable.TYCommonCell_ty_common_cell_icon_width)
            val hasIconHeight = ta.hasValue(R.styleable.TYCommonCell_ty_common_cell_icon_height)
            val iconWidth = ta.getDimensionPixelSize(R.styleable.TYCommonCell_ty_common_cell_icon_width, defaultIconSize)
            val iconHeight = ta.getDimensionPixelSize(R.styleable.TYCommonCell_ty_common_cell_icon_height, defaultIconSize)
            if (hasIconWidth && hasIconHeight) {
                setIconSize(iconWidth, iconHeight)
            } else if (hasIconWidth) {
                this.iconWidth = iconWidth
            } else if (hasIconHeight) {
                this.iconHeight = iconHeight
            }
            title = ta.getString(R.styleable.TYCommonCell_ty_common_cell_title)
            caption = ta.getString(R.styleable.TYCommonCell_ty_common_cell_caption)
            infoText = ta.getString(R.styleable.TYCommonCell_ty_common_cell_info_text)
            // 0 selects the text label; the assignment also hides the other three right-side
            // children.
            infoType = ta.getInt(R.styleable.TYCommonCell_ty_common_cell_info_type, 0)
            // No checked-change listener is attached yet, so this initial state fires no callback.
            infoSwitchChecked = ta.getBoolean(R.styleable.TYCommonCell_ty_common_cell_info_switch_checked, false)
            infoCommonButtonText = ta.getString(R.styleable.TYCommonCell_ty_common_cell_info_common_button_text)
            if (ta.hasValue(R.styleable.TYCommonCell_ty_common_cell_info_func_button_src)) {
                runCatching {
                    setInfoFunctionButtonImage(ta.getDrawable(R.styleable.TYCommonCell_ty_common_cell_info_func_button_src))
                }
            } else if (ta.hasValue(R.styleable.TYCommonCell_ty_common_cell_info_func_button_uri)) {
                setInfoFunctionButtonImage(ta.getString(R.styleable.TYCommonCell_ty_common_cell_info_func_button_uri))
            }
            showArrow = ta.getBoolean(R.styleable.TYCommonCell_ty_common_cell_show_arrow, false)
            // getColorOrThrow throws when the attribute is absent, and runCatching turns that into
            // null, meaning no XML tint.
            arrowTintColor = runCatching {
                ta.getColorOrThrow(R.styleable.TYCommonCell_ty_common_cell_arrow_tint_color)
            }.getOrNull()
            // This branch uses the XML tint (or none) set just above. The else branch keeps a tint
            // given in XML and falls back to the theme color only when none is given.
            if (ta.hasValue(R.styleable.TYCommonCell_ty_common_cell_arrow_src)) {
                runCatching {
                    // A missing or non-resource value throws and is ignored, leaving the arrow
                    // image from the layout.
                    setArrowImage(ta.getResourceIdOrThrow(R.styleable.TYCommonCell_ty_common_cell_arrow_src))
                }
            } else {
                setArrowImage(
                    R.drawable.ty_common_cell_ic_arrow_24dp,
                    arrowTintColor ?: ContextCompat.getColor(context, R.color.ty_theme_color_b6_n6)
                )
            }
            // Recycled only after every read; the delegate then parses the raw AttributeSet on its
            // own.
            ta.recycle()
        }
        roundCornerDelegate.parseAttrs(attrs)
    }

    // 初始化子view
    private fun initChildViews() {
        // Must follow inflate in init. A lookup that finds nothing leaves its field null, and the
        // matching setters become no-ops.
        mainFunctionButton = findViewById(R.id.mainFunctionButton)
        iconView = findViewById(R.id.iconView)
        titleView = findViewById(R.id.titleView)
        captionView = findViewById(R.id.captionView)
        infoTextView = findViewById(R.id.infoTextView)
        infoSwitchButton = findViewById(R.id.infoSwitchButton)
        infoCommonButton = findViewById(R.id.infoCommonButton)
        infoFunctionButton = findViewById(R.id.infoFunctionButton)
        arrowView = findViewById(R.id.arrowView)
    }

    /**
     * Each of these getters returns null when its child view is missing.
     */
    override fun getArrowImageDrawable(): Drawable? {
        return arrowView?.drawable
    }

    override fun getIconDrawable(): Drawable? {
        return iconView?.drawable
    }

    override fun getInfoFunctionButtonImageDrawable(): Drawable? {
        return infoFunctionButton?.imageDrawable
    }

    /**
     * Returns the custom view handed to the wrapper by setInfoFunctionButton, not the wrapper
     * itself.
     */
    override fun getInfoFunctionButtonView(): View? {
        return infoFunctionButton?.customButtonView
    }

    override fun getMainFunctionButtonImageDrawable(): Drawable? {
        return mainFunctionButton?.imageDrawable
    }

    override fun getMainFunctionButtonView(): View? {
        return mainFunctionButton?.customButtonView
    }

    /**
     * Uses the stored tint when one exists and otherwise loads the resource untinted; initAttrs
     * relies on this to tint an XML src.
     */
    override fun setArrowImage(iconResId: Int) {
        arrowTintColor?.apply {
            arrowView?.setImageResource(iconResId, this)
        } ?: run {
            arrowView?.setImageResource(iconResId)
        }
    }

    /**
     * Stores the tint before loading, so it also governs later setArrowImage(resId) calls; for
     * example, a null tint makes later resource loads untinted.
     */
    override fun setArrowImage(iconResId: Int, @ColorInt tintColor: Int?) {
        arrowTintColor = tintColor
        setArrowImage(iconResId)
    }

    /**
     * Ignores arrowTintColor entirely.
     */
    override fun setArrowImage(drawable: Drawable?) {
        arrowView?.setImageDrawable(drawable)
    }

    /**
     * Unlike the resource overload, this tint is not kept in arrowTintColor.
     */
    override fun setArrowImage(drawable: Drawable?, tintColor: Int) {
        arrowView?.setImageDrawable(drawable, tintColor)
    }

    override fun setCornerRadii(radii: FloatArray) {
        roundCornerDelegate.setCornerRadii(radii)
    }

    override fun setCornerRadii(radii: FloatArray, unit: Int) {
        roundCornerDelegate.setCornerRadii(radii, unit)
    }

    override fun setCornerRadius(radius: Float) {
        roundCornerDelegate.setCornerRadius(radius)
    }

    override fun setCornerRadius(radius: Float, unit: Int) {
        roundCornerDelegate.setCornerRadius(radius, unit)
    }

    override fun setIcon(iconResId: Int) {
        iconView?.setActualImageResource(iconResId)
    }

    override fun setIcon(uri: String?) {
        iconView?.setImageURI(uri)
    }

    override fun setIcon(drawable: Drawable?) {
        iconView?.setActualImageResource(drawable)
    }

    /**
     * Changes only layout params; the iconWidth and iconHeight properties keep their previous
     * values.
     */
    override fun setIconSize(@Px width: Int, @Px height: Int) {
        iconView?.apply {
            updateLayoutParams<ViewGroup.LayoutParams> {
                this.width = width
                this.height = height
            }
        }
    }

    override fun setInfoFunctionButton(view: View?) {
        setInfoFunctionButton(view, null)
    }

    /**
     * Both function-button slots hand custom views to their CellFunctionButtonWrapper; the
     * one-argument overloads pass null layout params.
     */
    override fun setInfoFunctionButton(view: View?, layoutParams: FrameLayout.LayoutParams?) {
        infoFunctionButton?.setCustomButtonView(view, layoutParams)
    }

    override fun setInfoFunctionButtonImage(iconResId: Int) {
        infoFunctionButton?.setImageResource(iconResId)
    }

    override fun setInfoFunctionButtonImage(uri: String?) {
        infoFunctionButton?.setImageURI(uri)
    }

    /**
     * Assigns the wrapper's imageDrawable property, which getInfoFunctionButtonImageDrawable reads
     * back.
     */
    override fun setInfoFunctionButtonImage(drawable: Drawable?) {
        infoFunctionButton?.imageDrawable = drawable
    }

    override fun setMainFunctionButton(view: View?) {
        setMainFunctionButton(view, null)
    }

    override fun setMainFunctionButton(view: View?, layoutParams: FrameLayout.LayoutParams?) {
        mainFunctionButton?.setCustomButtonView(view, layoutParams)
    }

    override fun setMainFunctionButtonImage(iconResId: Int) {
        mainFunctionButton?.setImageResource(iconResId)
    }

    override fun setMainFunctionButtonImage(uri: String?) {
        mainFunctionButton?.setImageURI(uri)
    }

    override fun setMainFunctionButtonImage(drawable: Drawable?) {
        mainFunctionButton?.imageDrawable = drawable
    }

    /**
     * Null or empty text hides the caption with GONE, so it takes no space, and any non-empty text
     * shows it again. For example, "" hides it.
     */
    override var caption: CharSequence? = null
        set(value) {
            field = value
            captionView?.text = value
            if (value.isNullOrEmpty()) {
                captionView?.visibility = GONE
            } else {
                captionView?.visibility = VISIBLE
            }
        }

    @Px
    override var iconHeight: Int = 0
        set(value) {
            field = value
            iconView?.apply {
                updateLayoutParams<ViewGroup.LayoutParams> {
                    this.height = value
                }
            }
        }

    @Px
    override var iconWidth: Int = 0
        set(value) {
            field = value
            iconView?.apply {
                updateLayoutParams<ViewGroup.LayoutParams> {
                    this.width = value
                }
            }
        }

    override var infoCommonButtonText: CharSequence? = null
        set(value) {
            field = value
            infoCommonButton?.text = value
        }

    /**
     * No backing field: reads and writes go straight to the switch, so the value is false when the
     * switch is absent. A write fires an attached OnCheckedChangeListener if the state changes.
     */
    override var infoSwitchChecked: Boolean
        get() = infoSwitchButton?.isChecked ?: false
        set(value) {
            infoSwitchButton?.isChecked = value
        }

    override var infoText: CharSequence? = null
        set(value) {
            field = value
            infoTextView?.text = value
        }

    // 1: 开关按钮，2: 普通按钮，3: 功能按钮，其它: 文字内容
    override var infoType: Int = 0
        set(value) {
            // All four children are hidden first, so exactly one is visible afterwards. Example: 3
            // shows only the function button, while 0, 7 or -1 all fall to the text view.
            field = value
            infoTextView?.visibility = GONE
            infoSwitchButton?.visibility = GONE
            infoCommonButton?.visibility = GONE
            infoFunctionButton?.visibility = GONE
            when (value) {
                1 -> infoSwitchButton?.visibility = VISIBLE
                2 -> infoCommonButton?.visibility = VISIBLE
                3 -> infoFunctionButton?.visibility = VISIBLE
                else -> infoTextView?.visibility = VISIBLE
            }
        }

    /**
     * Stored and passed straight to the child; if the child is absent, only the field keeps it.
     */
    override var onInfoCommonButtonClickListener: OnClickListener? = null
        set(value) {
            field = value
            infoCommonButton?.setOnClickListener(value)
        }

    override var onInfoFunctionButtonClickListener: OnClickListener? = null
        set(value) {
            field = value
            infoFunctionButton?.setOnClickListener(value)
        }

    override var onInfoSwitchCheckedChangeListener: CompoundButton.OnCheckedChangeListener? = null
        set(value) {
            field = value
            infoSwitchButton?.setOnCheckedChangeListener(value)
        }

    override var onMainFunctionButtonClickListener: OnClickListener? = null
        set(value) {
            field = value
            mainFunctionButton?.setOnClickListener(value)
        }

    /**
     * GONE rather than INVISIBLE, so the hidden parts free their space in the row.
     */
    override var showArrow: Boolean = false
        set(value) {
            field = value
            if (field) {
                arrowView?.visibility = VISIBLE
            } else {
                arrowView?.visibility = GONE
            }
        }

    override var showIcon: Boolean = false
        set(value) {
            field = value
            if (field) {
                iconView?.visibility = VISIBLE
            } else {
                iconView?.visibility = GONE
            }
        }

    override var showMainFunctionButton: Boolean = false
        set(value) {
            field = value
            if (field) {
                mainFunctionButton?.visibility = VISIBLE
            } else {
                mainFunctionButton?.visibility = GONE
            }
        }

    override var title: CharSequence? = null
        set(value) {
            field = value
            titleView?.text = value
        }

    /**
     * Sits after every property initializer so none of their defaults are applied over what it
     * sets.
     */
    init {
        // Runs before inflate, so iconView is null and these only record the default size in the
        // backing fields; the inflated icon keeps the layout's size until a size setter runs
        // later.
        iconWidth = defaultIconSize
        iconHeight = defaultIconSize
        // Set before initAttrs calls parseAttrs, so this theme color is the delegate's color when
        // the XML corner attributes are read.
        roundCornerDelegate.backgroundColor = ContextCompat.getColor(context, R.color.ty_theme_color_b6)
        inflate(context, R.layout.ty_common_cell_layout, this)
        initChildViews()
        // Without an AttributeSet the visibility and arrow setters are never called, so the
        // children keep the layout's own state while the properties report their defaults.
        if (attrs != null) {
            initAttrs(attrs)
        }
    }
}
