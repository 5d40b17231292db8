/*
 * Wraps a title text view and a TYCommonParagraphEditText in a LinearLayout inflated from
 * ty_common_paragraph_edittext_layout. The constructor reads the
 * TYCommonParagraphWithTitleEditText styleable into fields. initUI then sends the title text and
 * colour to tvTitle. It sends spacing, box width, box count, characters per box and text colour to
 * pet. Each public setter later writes its field and forwards the value at once to the same child,
 * while text and focus listeners go straight to pet.
 */
package com.tuya.smart.widget.common.paragraphedittext

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.tuya.smart.theme.dynamic.resource.TyThemeViewHelper
import com.tuya.smart.uicommoncomponents.R
import com.tuya.smart.widget.TYTextView

class TYCommonParagraphWithTitleEditText : LinearLayout, ITYCommonParagraphWithTitleEditText {
    private var mTitle: String? = null
    private var mEdittextColor = 0
    private var mTitleTextColor = 0
    private var mTextboxSpacing = 0f
    private var mTextboxWidth = 0f
    /**
     * Defaults of 3 boxes and 4 characters per box match the fallbacks read from the attributes in
     * init.
     */
    private var mTextboxMaxNum = 3
    private var mTextboxMaxTextNum = 4
    private var mEditTextWatcher: TextWatcher? = null
    private var mEditTextFocusChangeListener: View.OnFocusChangeListener? = null
    private var tvTitle: TYTextView? = null
    private var pet: TYCommonParagraphEditText? = null

    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context, attrs, defStyleAttr
    ) {
        init(context, attrs, defStyleAttr)
    }

    /**
     * Children are looked up right after inflation, before initUI uses them. If the layout lacks
     * either id, findViewById gives null and every ?. call on that child becomes a no-op. With a
     * null context no attribute is read and initUI never runs, so the children keep their layout
     * defaults.
     */
    private fun init(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) {
        LayoutInflater.from(context).inflate(R.layout.ty_common_paragraph_edittext_layout, this)
        tvTitle = findViewById(R.id.tv_title)
        pet = findViewById(R.id.pet)
        context?.let {
            val array = it.obtainStyledAttributes(
                attrs,
                R.styleable.TYCommonParagraphWithTitleEditText,
                defStyleAttr,
                0
            )
            // Spacing falls back to the theme dimension ty_theme_dimen_p4 when the attribute is
            // absent, while width falls back to 0f.
            mTextboxSpacing = TyThemeViewHelper.getDimension(
                array,
                R.styleable.TYCommonParagraphWithTitleEditText_ty_common_pwtet_textboxSpacing,
                it.resources.getDimension(R.dimen.ty_theme_dimen_p4)
            )
            mTextboxWidth = TyThemeViewHelper.getDimension(
                array,
                R.styleable.TYCommonParagraphWithTitleEditText_ty_common_pwtet_textboxWidth, 0f
            )
            mTextboxMaxNum =
                array.getInt(R.styleable.TYCommonParagraphWithTitleEditText_ty_common_pwtet_textboxMaxNum, 3)
            mTextboxMaxTextNum =
                array.getInt(R.styleable.TYCommonParagraphWithTitleEditText_ty_common_pwtet_textboxMaxTextNum, 4)
            mEdittextColor = TyThemeViewHelper.getColor(
                array,
                R.styleable.TYCommonParagraphWithTitleEditText_ty_common_pwtet_edittextColor,
                it.resources.getColor(R.color.ty_theme_color_b6_n1)
            )
            mTitleTextColor = TyThemeViewHelper.getColor(
                array,
                R.styleable.TYCommonParagraphWithTitleEditText_ty_common_pwtet_titleTextColor,
                it.resources.getColor(R.color.ty_theme_color_b6_n1)
            )
            mTitle = array.getString(R.styleable.TYCommonParagraphWithTitleEditText_ty_common_pwtet_title)
            // Recycled only after every value is read, because initUI works from the fields, not
            // from the array.
            array.recycle()
            initUI()
        }
    }

    /**
     * Applies the values captured in init in one pass, and the setters below reach the same child
     * calls one at a time.
     */
    private fun initUI() {
        tvTitle?.text = mTitle
        tvTitle?.setTextColor(mTitleTextColor)
        pet?.setPetTextboxSpacing(mTextboxSpacing)
        pet?.setPetTextboxWidth(mTextboxWidth)
        pet?.setPetTextboxMaxNum(mTextboxMaxNum)
        pet?.setPetTextboxMaxTextNum(mTextboxMaxTextNum)
        pet?.setPetTextColor(mEdittextColor)
    }

    override fun addEditTextChangedListener(textWatcher: TextWatcher) {
        mEditTextWatcher = textWatcher
        pet?.addEditTextChangedListener(textWatcher)
    }

    override fun setEditTextFocusChangeListener(listener: View.OnFocusChangeListener) {
        mEditTextFocusChangeListener = listener
        pet?.setEditTextFocusChangeListener(listener)
    }


    /**
     * Each setter from here on stores the value first and then forwards it, so the field matches
     * what was sent even when the child lookup returned null.
     */
    override fun setPetTextColor(textColor: Int) {
        mEdittextColor = textColor
        pet?.setPetTextColor(textColor)
    }

    override fun setPetTextboxMaxNum(textboxMaxNum: Int) {
        mTextboxMaxNum = textboxMaxNum
        pet?.setPetTextboxMaxNum(textboxMaxNum)
    }

    override fun setPetTextboxMaxTextNum(textboxMaxTextNum: Int) {
        mTextboxMaxTextNum = textboxMaxTextNum
        pet?.setPetTextboxMaxTextNum(textboxMaxTextNum)
    }

    override fun setPetTextboxSpacing(textboxSpacing: Float) {
        mTextboxSpacing = textboxSpacing
        pet?.setPetTextboxSpacing(textboxSpacing)
    }

    override fun setPetTextboxWidth(textboxWidth: Float) {
        mTextboxWidth = textboxWidth
        pet?.setPetTextboxWidth(textboxWidth)
    }

    /**
     * Title changes touch only tvTitle and leave pet alone.
     */
    override fun setTitleText(title: String) {
        mTitle = title
        tvTitle?.text = title
    }

    override fun setTitleTextColor(textColor: Int) {
        mTitleTextColor = textColor
        tvTitle?.setTextColor(textColor)
    }

}
