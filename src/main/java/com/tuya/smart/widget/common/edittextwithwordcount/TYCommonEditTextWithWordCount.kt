/*
 * Builds a LinearLayout from a layout holding an edit field and two labels, one showing the
 * current character count and one showing the configured count number. Construction inflates the
 * layout, finds the three views, and reads the wordCount, hint and background colour attributes.
 * It then makes this view the field's TextWatcher and focus listener. Each text change updates the
 * count label and its colour, then forwards the change to the one outside TextWatcher, and focus
 * changes go to the one outside focus listener. Setting either outside listener replaces the
 * earlier one.
 */
package com.tuya.smart.widget.common.edittextwithwordcount

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.tuya.smart.theme.core.color.ColorTextBlender
import com.tuya.smart.theme.dynamic.resource.TyThemeViewHelper
import com.tuya.smart.uicommoncomponents.R
import com.tuya.smart.widget.TYEditText
import com.tuya.smart.widget.TYTextView

class TYCommonEditTextWithWordCount @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), TextWatcher, ITYCommonEditTextWithWordCount,
    View.OnFocusChangeListener {
    private var et: TYEditText? = null
    private var wordCountNum: Int = 0
    private var etHint: String? = null
    private var tvNum: TYTextView? = null
    private var tvCountNum: TYTextView? = null
    private var mEtBgColor = 0
    private var mEditTextWatcher: TextWatcher? = null
    private var mEditTextFocusChangeListener: View.OnFocusChangeListener? = null

    /**
     * Inflation has to come first, because init finds child views by id inside the inflated
     * layout.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.ty_common_edittext_with_wordcount, this)
        init(context, attrs, defStyleAttr)
    }

    private fun init(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) {
        et = findViewById(R.id.et)
        tvNum = findViewById(R.id.tv_num)
        tvCountNum = findViewById(R.id.tv_countnum)
        // With a null context no attributes are read and initUI never runs, so the field gets no
        // watcher and the labels keep their inflated text.
        context?.let {
            val a =
                it.obtainStyledAttributes(attrs, R.styleable.TYCommonEditTextWithWordCount,defStyleAttr, 0)
            wordCountNum =
                a.getInt(R.styleable.TYCommonEditTextWithWordCount_ty_common_etwwc_wordCount, 0)
            etHint = a.getString(R.styleable.TYCommonEditTextWithWordCount_ty_common_etwwc_hint)
            mEtBgColor = TyThemeViewHelper.getColor(
                a,
                R.styleable.TYCommonEditTextWithWordCount_ty_common_etwwc_backgroundColor,
                it.resources.getColor(R.color.ty_theme_color_b3)
            )
            a.recycle()
            initUI()
        }
    }

    private fun initUI() {
        // Starts the count label at 0, since afterTextChanged has not yet fired.
        tvNum?.text = "0"
        setEditTextCountNum(wordCountNum)
        setEditTextHint(etHint)
        et?.addTextChangedListener(this)
        et?.onFocusChangeListener=this
    }

    override fun setEditTextHint(hint: String?) {
        etHint = hint
        et?.hint = hint
    }

    override fun setEditTextFocusChangeListener(listener: View.OnFocusChangeListener) {
        mEditTextFocusChangeListener = listener
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        mEditTextFocusChangeListener?.onFocusChange(v, hasFocus)
    }

    /**
     * Only the latest watcher is kept, so calling this again replaces the earlier one rather than
     * adding to it.
     */
    override fun addEditTextChangedListener(textWatcher: TextWatcher) {
        mEditTextWatcher = textWatcher
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        mEditTextWatcher?.beforeTextChanged(s, start, count, after)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        mEditTextWatcher?.onTextChanged(s, start, before, count)
    }

    /**
     * Counts the UTF-16 chars of the whole text, so "abc" shows 3. Empty or null text shows 0 in
     * the dimmer b3_n4 colour, and any other text uses b3_n1.
     */
    override fun afterTextChanged(s: Editable?) {
        val vs = s?.toString() ?: ""
        tvNum?.text = vs.length.toString()
        if (vs.isEmpty()) {
            tvNum?.setTextColor(resources.getColor(R.color.ty_theme_color_b3_n4))
        } else {
            tvNum?.setTextColor(resources.getColor(R.color.ty_theme_color_b3_n1))
        }
        mEditTextWatcher?.afterTextChanged(s)
    }

    override fun setEditTextBgColor(bgColor: Int) {
        mEtBgColor = bgColor
        // Colours are derived from the given background by ColorTextBlender. The count label takes
        // n4 when its text is empty and n1 otherwise, following the same rule as afterTextChanged.
        et?.setHintTextColor(ColorTextBlender(bgColor).n4)
        et?.setTextColor(ColorTextBlender(mEtBgColor).n1)
        val text = tvNum?.text
        if (text.isNullOrEmpty()) {
            tvNum?.setTextColor(ColorTextBlender(mEtBgColor).n4)
        } else {
            tvNum?.setTextColor(ColorTextBlender(mEtBgColor).n1)
        }
    }

    /**
     * Changes only the stored number and its label, and sets no input length limit on the field.
     */
    override fun setEditTextCountNum(countNum: Int) {
        wordCountNum = countNum
        tvCountNum?.text = countNum.toString()
    }
}
