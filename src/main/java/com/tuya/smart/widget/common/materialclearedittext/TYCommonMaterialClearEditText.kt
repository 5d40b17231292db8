/*
 * Compound RelativeLayout that inflates a layout holding a material-style edit field and a clear
 * image, reads its styled attributes at construction and applies them through its own public
 * setters. Listeners installed on the field forward each event to a single caller-supplied
 * TextWatcher, focus listener or click listener, then show the clear image only while the field
 * has focus and holds text. The background color drives the text, hint, floating-label and icon
 * tints through ColorTextBlender. Corner rounding and the background fill are handed to a lazily
 * created round-corner delegate.
 */
package com.tuya.smart.widget.common.materialclearedittext

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.annotation.ColorInt

import com.tuya.smart.theme.core.color.ColorTextBlender
import com.tuya.smart.theme.dynamic.resource.TyThemeViewHelper
import com.tuya.smart.uicommoncomponents.R
import com.tuya.smart.uicommoncomponents.TYCommonRoundCornerDelegate
import com.tuya.smart.widget.TYEditText
import com.tuya.smart.widget.TYImageView

class TYCommonMaterialClearEditText : RelativeLayout, IMaterialClearEditText {
    private var mContentView: View? = null
    private var mTextClearImg: TYImageView? = null
    private var mEtText: TYCommonMaterialEditText? = null
    private var mEtClearImgTintColor = 0
    private var mEtClearDrawable: Drawable? = null
    private var mEtBgColor = 0
    private var mEtHint: String? = null
    private var isSingleOmit = false
    private var isShowClearButton = true
    private var mClearClickListener: View.OnClickListener? = null
    private var mEditTextWatcher: TextWatcher? = null
    private var mEditTextFocusChangeListener: OnFocusChangeListener? = null

    /**
     * Lazy, so it is first built either by parseAttrs in init (when attrs is non-null) or by
     * setEditTextBackgroundColor during initUI.
     */
    private val roundCornerDelegate by lazy { TYCommonRoundCornerDelegate(this) }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Every constructor ends here; the shorter ones pass null attrs and a defStyleAttr of 0.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs, defStyleAttr)
    }

    /**
     * When context is null, only the inflation and view lookups run: attributes, the default icon
     * and all listeners are skipped.
     */
    private fun init(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) {
        // With attachToRoot true, LayoutInflater returns the root, so mContentView is this layout
        // itself and setContentViewPadding pads this view.
        mContentView =
            LayoutInflater.from(context).inflate(R.layout.ty_common_clearedittext_material_view, this, true)

        mTextClearImg = mContentView?.findViewById(R.id.img_text_clear)
        mEtText = mContentView?.findViewById(R.id.met_text)
        if (context != null) {
            val typeArray =
                context.obtainStyledAttributes(attrs, R.styleable.TYCommonMaterialClearEditText, defStyleAttr, 0)
            // Each getColor call falls back to a theme color resource when the attribute is
            // absent.
            mEtBgColor = TyThemeViewHelper.getColor(
                typeArray,
                R.styleable.TYCommonMaterialClearEditText_ty_common_mcet_background,
                context.resources.getColor(R.color.ty_theme_color_b1)
            )
            mEtClearImgTintColor = TyThemeViewHelper.getColor(
                typeArray,
                R.styleable.TYCommonMaterialClearEditText_ty_common_mcet_deleteIconTintColor,
                context.resources.getColor(R.color.ty_theme_color_b3_n4)
            )
            mEtClearDrawable =
                TyThemeViewHelper.getDrawable(typeArray, R.styleable.TYCommonMaterialClearEditText_ty_common_mcet_deleteIcon)
            mEtHint = typeArray.getString(R.styleable.TYCommonMaterialClearEditText_ty_common_mcet_hint)
            isShowClearButton =
                typeArray.getBoolean(R.styleable.TYCommonMaterialClearEditText_ty_common_mcet_showClearButton, true)
            isSingleOmit = typeArray.getBoolean(R.styleable.TYCommonMaterialClearEditText_ty_common_mcet_isSingleOmit, false)

            // The typed array is recycled here, before the delegate reads attrs on its own.
            typeArray.recycle()


            attrs?.let {
                val defaultRadius = context.resources.getDimension(R.dimen.ty_theme_dimen_c3_2)
                roundCornerDelegate.parseAttrs(it, defaultRadius)
            }

            // No deleteIcon attribute means the stock delete drawable is used.
            if (mEtClearDrawable == null) {
                mEtClearDrawable =
                    context.resources.getDrawable(R.drawable.ty_common_input_delete_ic3_n4)
            }

            initUI()
        }
    }

    /**
     * Order matters: the icon is set before any tint so the tint lands on it, and
     * setEditTextBackgroundColor overwrites the icon tint with the blender's n4, so the next call
     * re-applies the attribute tint, which therefore wins.
     */
    private fun initUI() {
        mEtText?.isSingleOmit = isSingleOmit
        setClearIcon(mEtClearDrawable)
        setEditTextBackgroundColor(mEtBgColor)
        setEditClearImgTintColor(mEtClearImgTintColor)
        setEditHint(mEtHint)
        // The clear image starts hidden whatever the text is.
        setTextClearButtonVisibility(GONE)
        setListener()
    }

    /**
     * Resets the field's scroll to the origin after clearing or after the icon shows or hides.
     */
    private fun etTextScroll() {
        mEtText?.scrollTo(0, 0)
    }

    private fun setListener() {
        // The caller's listener runs first; setText("") then fires afterTextChanged, which also
        // hides the icon.
        mTextClearImg?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                mClearClickListener?.onClick(view)
                mEtText?.setText("")
                etTextScroll()
                setTextClearButtonVisibility(GONE)
            }
        })
        mEtText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
                mEditTextWatcher?.beforeTextChanged(charSequence, start, count, after)
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // This callback only ever shows the icon; hiding is left to afterTextChanged.
                if (!TextUtils.isEmpty(charSequence)) {
                    if (mEtText?.hasFocus() == true) {
                        setTextClearButtonVisibility(VISIBLE)
                    }
                }
                mEditTextWatcher?.onTextChanged(charSequence, start, before, count)
            }

            override fun afterTextChanged(editable: Editable) {
                mEditTextWatcher?.afterTextChanged(editable)
                // Typing "a" while focused gives length 1, so VISIBLE; deleting back to empty
                // gives GONE; text set while unfocused also gives GONE.
                setTextClearButtonVisibility(if (editable.length > 0 && mEtText?.hasFocus() == true) VISIBLE else GONE)
            }
        })
        mEtText?.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View, hasFocus: Boolean) {
                mEditTextFocusChangeListener?.onFocusChange(view, hasFocus)
                if (hasFocus) {
                    // getEditTextContent trims, so "  " does not show the icon on focus, while
                    // afterTextChanged checks the untrimmed length and does show it when spaces
                    // are typed.
                    if (!TextUtils.isEmpty(getEditTextContent())) {
                        setTextClearButtonVisibility(VISIBLE)
                    }
                } else {
                    setTextClearButtonVisibility(GONE)
                }
                // Posted so the omission update runs after the current focus change has been
                // handled.
                post(object : Runnable {
                    override fun run() {
                        mEtText?.setSingleOmitText(hasFocus)
                    }
                })

            }
        }

    }

    //region public method
    override fun setEditTextBackgroundColor(@ColorInt etBgColor: Int) {
        // The delegate paints the rounded background with this color.
        roundCornerDelegate.backgroundColor = etBgColor

        mEtText?.setHintTextColor(ColorTextBlender(etBgColor).n4)
        mEtText?.setTextColor(ColorTextBlender(etBgColor).n1)
        mEtText?.setFloatingLabelTextColor(ColorTextBlender(etBgColor).n3)

        // This replaces any tint set earlier, which is why initUI sets the attribute tint
        // afterwards.
        setEditClearImgTintColor(ColorTextBlender(etBgColor).n4)
    }

    override fun setEditHint(etHint: String?) {
        // A null hint leaves the field's current hint in place.
        etHint?.let { mEtText?.setHint(it) }
    }

    override fun setEditClearImgTintColor(@ColorInt imgTintColor: Int) {
        // Re-applies the image's current drawable with the new tint, so the tint follows whatever
        // icon setClearIcon last installed.
        mTextClearImg?.drawable.let { iconDrawable ->
            mTextClearImg?.setImageDrawable(iconDrawable, imgTintColor)
        }
    }

    override fun clearEditTextFocus() {
        mEtText?.clearFocus()
    }

    /**
     * 设置清空图标
     */
    override fun setClearIcon(etDeleteIcon: Drawable?) {
        // A null drawable is ignored and the previous icon stays.
        etDeleteIcon?.let { mTextClearImg?.setImageDrawable(etDeleteIcon) }
    }

    /**
     * Only one listener is kept; a later call replaces it.
     */
    override fun setClearClickListener(listener: OnClickListener) {
        this.mClearClickListener = listener
    }

    override fun getEditText(): TYEditText? {
        return mEtText
    }

    override fun setEditTextSize(textSize: Float) {
        // The size is taken in pixels.
        mEtText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }

    override fun setContentViewPadding(left: Int, top: Int, right: Int, bottom: Int) {
        mContentView?.setPadding(left, top, right, bottom)
    }

    override fun addEditTextChangedListener(textWatcher: TextWatcher) {
        // Stores a single watcher, replacing any earlier one rather than adding to it.
        this.mEditTextWatcher = textWatcher;
    }

    override fun setEditTextFocusChangeListener(listener: OnFocusChangeListener) {
        this.mEditTextFocusChangeListener = listener
    }

    override fun getEditTextContent(): String? {
        // Characters at or below a space are trimmed from both ends, so "  ab " returns "ab".
        return mEtText?.text.toString().trim { it <= ' ' }
    }

    override fun setEditTextStr(str: String) {
        mEtText?.setText(str)
        // Refreshes the field's omission state for its current focus after the text changes.
        mEtText?.setSingleOmitText(mEtText?.isFocused ?: false)
    }

    fun setTextClearButtonVisibility(visibility: Int) {
        // When the button is disabled, the call does nothing: the image keeps its current
        // visibility and no scroll reset happens.
        if (isShowClearButton) {
            mTextClearImg?.visibility = visibility
            etTextScroll()
        }
    }

    override fun setShowClearButton(show: Boolean) {
        // Affects only later visibility calls; an icon already shown stays visible.
        isShowClearButton = show
    }

    override fun setSigleOmit(isSingleOmit: Boolean) {
        // Stores the flag only; the field's own isSingleOmit was copied once in initUI.
        this.isSingleOmit = isSingleOmit
    }

    /**
     * 统一设置圆角
     */
    override fun setCornerRadius(radius: Float, unit: Int) {
        // All four corner setters pass straight through to the delegate, which also holds the
        // background color.
        roundCornerDelegate.setCornerRadius(radius, unit)
    }

    override fun setCornerRadius(radius: Float) {
        roundCornerDelegate.setCornerRadius(radius)
    }

    override fun setCornerRadii(radii: FloatArray, unit: Int) {
        roundCornerDelegate.setCornerRadii(radii, unit)
    }

    override fun setCornerRadii(radii: FloatArray) {
        roundCornerDelegate.setCornerRadii(radii)
    }
    //endregion

}
