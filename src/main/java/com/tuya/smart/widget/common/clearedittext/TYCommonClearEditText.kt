/*
 * Builds an input field from an inflated layout that holds a padded content container, a
 * TYEditText and a clear icon, styled from XML attributes that fall back to theme defaults.
 * Construction reads the attributes into fields, and initUI then pushes those fields through the
 * public setters and wires the listeners once. The internal text watcher and focus listener show
 * the clear icon only while the field has focus and holds text. They forward every event to the
 * single caller-supplied watcher or focus listener. Background colour and corner shape go through
 * a shared round-corner delegate.
 */
package com.tuya.smart.widget.common.clearedittext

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
import com.tuya.smart.theme.core.color.ColorTextBlender
import com.tuya.smart.theme.dynamic.resource.TyThemeViewHelper
import com.tuya.smart.uicommoncomponents.R
import com.tuya.smart.uicommoncomponents.TYCommonRoundCornerDelegate
import com.tuya.smart.widget.TYEditText
import com.tuya.smart.widget.TYImageView

class TYCommonClearEditText : RelativeLayout, IClearEditText {

    private var mEtClearDrawable: Drawable? = null
    private var mEtBgColor: Int = 0
    private var mEtClearImgTintColor: Int = 0
    private var mEditTextWatcher: TextWatcher? = null
    private var mClearClickListener: OnClickListener? = null
    private var mEtHint: String? = null
    private var mEtTextSize: Float = 0.0f
    private var viewPaddingLeft: Int = 0
    private var viewPaddingTop: Int = 0
    private var viewPaddingRight: Int = 0
    private var viewPaddingBottom: Int = 0
    private var mContentView: RelativeLayout? = null
    private var mTextClearImg: TYImageView? = null
    private var mEtText: TYEditText? = null
    /**
     * Gates every change of the icon's visibility; while false, setTextClearButtonVisibility does
     * nothing, so the icon keeps the visibility it already had.
     */
    private var isShowClearButton = true
    private var mView: View? = null
    private var mEditTextFocusChangeListener: OnFocusChangeListener? = null
    private var mEtPaddingLeft: Int = 0
    private var mEtPaddingRight: Int = 0
    /**
     * Read only by initUI, so it reaches the edit text during construction; setSigleOmit
     * afterwards only changes this field.
     */
    private var isSingleOmit = false
    /**
     * Created on first use, which is parseAttrs during init; it then holds the corner shape and
     * background colour.
     */
    private val roundCornerDelegate by lazy {
        TYCommonRoundCornerDelegate(this)
    }

    /**
     * Both shorter constructors chain to the three-argument one with defStyle 0, so init runs
     * exactly once per instance.
     */
    constructor(context: Context) : this(context, null)


    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private fun etTextScroll() {
        mEtText?.scrollTo(0, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(context, attrs, defStyle)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyle: Int) {
        mView =
            LayoutInflater.from(context).inflate(R.layout.ty_common_clearedittext_view, this)
        mContentView = findViewById(R.id.rl_content)
        mTextClearImg = findViewById(R.id.img_text_clear)
        mEtText = findViewById(R.id.et_text)
        // The inner view's id is xor-ed with this layout's id, so two instances with different ids
        // give their edit texts different ids.
        mEtText?.id = id xor (mEtText?.id!!)

        context.let {
            // Every read below supplies a theme default, and all reads must happen before recycle
            // releases the array.
            val tArray = context.obtainStyledAttributes(attrs, R.styleable.TYCommonClearEditText, defStyle, 0)
            mEtBgColor = TyThemeViewHelper.getColor(
                tArray,
                R.styleable.TYCommonClearEditText_ty_common_cet_backgroundColor,
                context.resources.getColor(R.color.ty_theme_color_b3)
            )
            mEtClearImgTintColor =
                TyThemeViewHelper.getColor(tArray, R.styleable.TYCommonClearEditText_ty_common_cet_deleteIconTintColor, context.resources.getColor(
                    R.color.ty_theme_color_b3_n4))
            mEtClearDrawable =
                TyThemeViewHelper.getDrawable(tArray, R.styleable.TYCommonClearEditText_ty_common_cet_deleteIcon)
            mEtHint = tArray.getString(R.styleable.TYCommonClearEditText_ty_common_cet_hint)
            isShowClearButton =
                tArray.getBoolean(R.styleable.TYCommonClearEditText_ty_common_cet_showClearButton, true)
            viewPaddingTop =
                TyThemeViewHelper.getDimensionPixelSize(
                    tArray,
                    R.styleable.TYCommonClearEditText_ty_common_cet_paddingTop,
                    context.resources.getDimensionPixelSize(R.dimen.ty_theme_dimen_p4)
                )
            viewPaddingBottom =
                TyThemeViewHelper.getDimensionPixelSize(
                    tArray,
                    R.styleable.TYCommonClearEditText_ty_common_cet_paddingBottom,
                    context.resources.getDimensionPixelSize(R.dimen.ty_theme_dimen_p4)
                )
            viewPaddingLeft =
                TyThemeViewHelper.getDimensionPixelSize(
                    tArray,
                    R.styleable.TYCommonClearEditText_ty_common_cet_paddingLeft,
                    context.resources.getDimensionPixelSize(R.dimen.ty_theme_dimen_p4)
                )
            viewPaddingRight =
                TyThemeViewHelper.getDimensionPixelSize(
                    tArray,
                    R.styleable.TYCommonClearEditText_ty_common_cet_paddingRight,
                    context.resources.getDimensionPixelSize(R.dimen.ty_theme_dimen_p4)
                )
            mEtTextSize =
                TyThemeViewHelper.getDimension(
                    tArray,
                    R.styleable.TYCommonClearEditText_ty_common_cet_textSize,
                    context.resources.getDimension(R.dimen.ty_theme_dimen_t6)
                )

            isSingleOmit =
                tArray.getBoolean(R.styleable.TYCommonClearEditText_ty_common_cet_isSingleOmit, false)

            tArray.recycle()

            // Corner attributes are parsed from the raw attrs after the typed array is released;
            // this is skipped when the view is built without attrs.
            attrs?.let { roundCornerDelegate.parseAttrs(it) }

            // The built-in delete icon is used when the attribute is absent.
            if (null == mEtClearDrawable) {
                mEtClearDrawable =
                    context.resources.getDrawable(R.drawable.ty_common_input_delete_ic3_n4)
            }
            initUI()
        }

    }

    /**
     * Order matters: the icon is set before its tint because the tint is applied to the current
     * drawable. setEditTextBackgroundColor also tints the icon with a colour blended from the
     * background, and the explicit tint runs after it, so the configured tint wins. The icon
     * starts hidden.
     */
    private fun initUI() {
        mEtText?.setSingleOmit(isSingleOmit)

        setContentViewPadding(viewPaddingLeft, viewPaddingTop, viewPaddingRight, viewPaddingBottom)
        setClearIcon(mEtClearDrawable)
        setEditTextBackgroundColor(mEtBgColor)
        setEditClearImgTintColor(mEtClearImgTintColor)
        setEditHint(mEtHint)
        setEditTextSize(mEtTextSize)
        setTextClearButtonVisibility(View.GONE)
        setListener()
    }

    private fun setListener() {
        // The caller's listener runs first, so it can still read the old text; clearing then goes
        // through setEditTextStr and hides the icon.
        mTextClearImg?.setOnClickListener {
            mClearClickListener?.onClick(it)
            setEditTextStr("")
            etTextScroll()
            setTextClearButtonVisibility(View.GONE)
        }

        mEtText?.addTextChangedListener(object : TextWatcher {
            // The caller is notified first, then visibility is recomputed; for example, deleting
            // the last character while focused leaves s empty and hides the icon.
            override fun afterTextChanged(s: Editable) {
                mEditTextWatcher?.afterTextChanged(s)
                setTextClearButtonVisibility(
                    if (s.isNotEmpty() && mEtText?.hasFocus() == true) View.VISIBLE else View.GONE
                )
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                mEditTextWatcher?.beforeTextChanged(s, start, count, after)
            }

            // This callback only ever shows the icon; hiding is left to afterTextChanged.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(s) && mEtText?.hasFocus() == true) {
                    setTextClearButtonVisibility(View.VISIBLE)
                }
                mEditTextWatcher?.onTextChanged(s, start, before, count)
            }

        })

        // The caller's focus listener runs first. On gaining focus the icon shows only if the
        // trimmed text is non-empty, so "   " keeps it hidden. Losing focus always hides it.
        mEtText?.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
            mEditTextFocusChangeListener?.onFocusChange(v, hasFocus)

            if (hasFocus) {
                if (!TextUtils.isEmpty(this.getEditTextContent())) {
                    setTextClearButtonVisibility(VISIBLE)
                }
            } else {
                setTextClearButtonVisibility(GONE)
            }
            // Posted, so setSingleOmitText runs after the current focus event has been dispatched.
            post {
                mEtText?.setSingleOmitText(hasFocus)
            }
        }


    }


    /**
     * Each applied change also scrolls the edit text back to its origin.
     */
    internal fun setTextClearButtonVisibility(visibility: Int) {
        if (isShowClearButton) {
            mTextClearImg?.visibility = visibility
            etTextScroll()
        }
    }

    /**
     * Only one watcher is held; a second call replaces the first.
     */
    override fun addEditTextChangedListener(textWatcher: TextWatcher) {
        mEditTextWatcher = textWatcher
    }

    override fun clearEditTextFocus() {
        mEtText?.clearFocus()
    }

    override fun getEditText(): TYEditText? {
        return mEtText
    }

    /**
     * Returns the text without leading and trailing characters whose code is at most SPACE_CHAR.
     * keepIndex walks forward to the first kept character, then index walks back, lowering
     * keepCount for each trailing one. For "  ab " (length 5), keepIndex stops at 2 and index
     * stops at 3 with keepCount 4, so substring(2, 4) gives "ab".
     */
    override fun getEditTextContent(): String {
        val value = mEtText?.text.toString()
        var len = value.length
        var st = 0
        var off = 0

        var index = len - 1
        var keepIndex = 0
        var resultStarted = false
        var keepCount = len
        // trims leading and trailing characters up to and including the space
        while (keepIndex <= index) {
            // Until the first kept character is found, the front character is examined; after
            // that, the back character is.
            val c = value[if (resultStarted) index else keepIndex].toInt()
            if (!resultStarted) {
                if (c > SPACE_CHAR) {
                    resultStarted = true
                } else {
                    keepIndex++
                }
            } else {
                if (c <= SPACE_CHAR) {
                    keepCount--
                    index--
                } else {
                    break
                }
            }
        }
        // Empty or all-blank text leaves st equal to len, so the result is "".
        st = keepIndex
        len = keepCount
        return (value as java.lang.String).substring(st, off + len)
    }

    override fun setClearClickListener(listener: OnClickListener) {
        mClearClickListener = listener
    }

    /**
     * A null drawable is ignored and the current icon is kept.
     */
    override fun setClearIcon(etDeleteIcon: Drawable?) {
        if (etDeleteIcon != null) {
            mTextClearImg?.setImageDrawable(etDeleteIcon)
        }
    }

    /**
     * The tint is applied to whichever drawable the icon currently shows.
     */
    override fun setEditClearImgTintColor(imgTintColor: Int) {
        if (mTextClearImg != null) {
            mTextClearImg?.setImageDrawable(mTextClearImg?.drawable, imgTintColor)
        }

    }

    override fun setEditHint(etHint: String?) {
        if (etHint != null) {
            mEtText?.setHint(etHint)
        }
    }

    /**
     * Hint, text and icon colours are all derived from the background, so calling this overwrites
     * any earlier tint set with setEditClearImgTintColor.
     */
    override fun setEditTextBackgroundColor(etBgColor: Int) {
        roundCornerDelegate.backgroundColor = etBgColor
        mEtText?.setBackgroundColor(etBgColor)

        mEtText?.setHintTextColor(ColorTextBlender(etBgColor).n4)
        mEtText?.setTextColor(ColorTextBlender(etBgColor).n1)
        setEditClearImgTintColor(ColorTextBlender(etBgColor).n4)
    }

    override fun setEditTextFocusChangeListener(listener: OnFocusChangeListener) {
        mEditTextFocusChangeListener = listener
    }

    /**
     * The size is taken in pixels, which matches the pixel dimension read during init.
     */
    override fun setEditTextSize(textSize: Float) {
        mEtText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }

    /**
     * setText fires the internal watcher, which updates the icon's visibility; single-omit display
     * then follows the current focus.
     */
    override fun setEditTextStr(str: String) {
        mEtText?.setText(str)
        mEtText?.setSingleOmitText(mEtText?.isFocused ?: false)

    }

    /**
     * The values are stored so that the fields always reflect the padding last applied.
     */
    override fun setContentViewPadding(left: Int, top: Int, right: Int, bottom: Int) {
        viewPaddingLeft = left
        viewPaddingTop = top
        viewPaddingRight = right
        viewPaddingBottom = bottom
        mContentView?.setPadding(viewPaddingLeft, viewPaddingTop, viewPaddingRight, viewPaddingBottom)
    }


    override fun setCornerRadii(radii: FloatArray) {
        roundCornerDelegate.setCornerRadii(radii)
    }

    override fun setCornerRadius(radius: Float) {
        roundCornerDelegate.setCornerRadius(radius)
    }

    /**
     * This does not change the icon's current visibility; it only decides whether later changes
     * apply.
     */
    override fun setShowClearButton(show: Boolean) {
        isShowClearButton = show
    }

    /**
     * Only the flag is stored; the edit text is not updated here.
     */
    override fun setSigleOmit(isSingleOmit: Boolean) {
        this.isSingleOmit = isSingleOmit
    }

    override fun setCornerRadii(radii: FloatArray, unit: Int) {
        roundCornerDelegate.setCornerRadii(radii, unit)
    }

    override fun setCornerRadius(radius: Float, unit: Int) {
        roundCornerDelegate.setCornerRadius(radius, unit)
    }

    companion object {
        /**
         * Characters with codes up to and including the space count as blank when trimming.
         */
        private const val SPACE_CHAR = 32
    }
}
