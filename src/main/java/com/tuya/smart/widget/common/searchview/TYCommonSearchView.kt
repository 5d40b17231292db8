/*
 * A search bar view that inflates a layout holding a search icon, a clearable edit text and a
 * cancel text. It reads its look from styled attributes, falls back to resources where an
 * attribute is absent, and applies the values through its own public setters. Listeners are wired
 * once during construction. The icon reports the current input to the search callback, while focus
 * and text changes are passed to caller-supplied listeners and then decide whether the cancel
 * button shows. Showing or hiding the cancel button runs two 200 ms animations together, using
 * widths cached after the first layout pass.
 */
package com.tuya.smart.widget.common.searchview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.tuya.smart.theme.dynamic.resource.TyThemeViewHelper
import com.tuya.smart.uicommoncomponents.R
import com.tuya.smart.widget.TYImageView
import com.tuya.smart.widget.TYTextView
import com.tuya.smart.widget.common.clearedittext.TYCommonClearEditText

class TYCommonSearchView : LinearLayout, ITYCommonSearchView {

    /**
     * uis
     */
    private var rlContent: RelativeLayout? = null
    private var llSearch: LinearLayout? = null
    private var imgSearch: TYImageView? = null
    private var cet: TYCommonClearEditText? = null
    private var tvCancel: TYTextView? = null

    /**
     * data
     */
    private var svBg: Drawable? = null
    /**
     * Color passed to the edit text's background setter; it falls back to the ty_theme_color_b1
     * resource.
     */
    private var mEtBgColor: Int = 0
    /**
     * Pixel height written into the search box's layout params.
     */
    private var svHeight: Int = 0
    /**
     * Pixel top padding applied to the content container; the bottom padding below works the same
     * way.
     */
    private var svPaddingTop: Int = 0
    private var svPaddingBottom: Int = 0
    private var mSearchDrawable: Drawable? = null

    /**
     * listener
     */
    private var mSearchListener: ITYCommonSearchView.SearchClickCallBack? = null
    /**
     * The focus listener and text watcher the caller supplies; the internal wrappers call these
     * first and then update the cancel button.
     */
    private var mEditTextFocusChangeListener: View.OnFocusChangeListener? = null
    private var mEditTextWatcher: TextWatcher? = null
    private var mCancelClickListener: OnClickListener? = null

    private var isShowCancel = false
    /**
     * Last focus state reported by the edit text; the text watcher reads it so the cancel button
     * stays shown while focused, even with empty text.
     */
    private var cetHasFocus = false
    /**
     * Full widths of the search box and the cancel button; 0 means not yet measured, and
     * animateWidth does nothing until both are known.
     */
    private var llSearchWidth = 0
    private var tvCancelWidth = 0

    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    /**
     * Shrinks the search box by the cancel button's width while sliding the cancel button's right
     * margin to 0, or does the reverse when hiding.
     */
    private fun animateWidth(isShowCancel: Boolean) {
        // Re-reads the widths if the posted measurements have not run yet or returned 0.
        if (llSearchWidth == 0 || tvCancelWidth == 0) {
            llSearchWidth = llSearch?.width ?: 0
            tvCancelWidth = tvCancel?.width ?: 0
        }
        if (llSearchWidth == 0 || tvCancelWidth == 0) {
            return
        }
        val linear = llSearch
        // A show starts only from full width and a hide only from full minus cancel width, so a
        // call that finds the box already in the target state, or partway through an animation, is
        // ignored.
        if (isShowCancel && (linear === null || linear.width != llSearchWidth)) {
            return
        }
        if (!isShowCancel && (linear === null || linear.width != llSearchWidth - tvCancelWidth)) {
            return
        }

        // 输入框动画效果
        val animatorEt: ValueAnimator = ValueAnimator.ofInt(if (isShowCancel) llSearchWidth else llSearchWidth - tvCancelWidth, if (isShowCancel) llSearchWidth - tvCancelWidth else llSearchWidth)
        // With a box width of 300 and a cancel width of 60, showing animates 300→240 and hiding
        // animates 240→300; each frame writes the layout width and requests a new layout.
        animatorEt.addUpdateListener {
            val value = it.animatedValue as Int
            llSearch?.run {
                val lp = layoutParams
                lp.width = value
                requestLayout()
            }
        }

        // 取消按钮动画效果
        val animatorCancel: ValueAnimator = ValueAnimator.ofInt(if (isShowCancel) -tvCancelWidth else 0, if (isShowCancel) 0 else -tvCancelWidth)
        // With the same 60, showing moves the right margin from -60 to 0, and hiding moves it from
        // 0 to -60.
        animatorCancel.addUpdateListener {
            val value = it.animatedValue as Int
            tvCancel?.run {
                val lp = layoutParams as RelativeLayout.LayoutParams
                lp.rightMargin = value
                requestLayout()
            }
        }

        animatorEt.duration = 200
        animatorCancel.duration = 200
        // Both animators start one after the other with equal durations, so the box and the button
        // move in step.
        animatorEt.start()
        animatorCancel.start()
    }

    /**
     * The views must be found before initUI, because its setters are null-safe and would silently
     * skip missing views.
     */
    private fun init(context: Context?, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.ty_common_searchview, this, true)
        rlContent = findViewById(R.id.rl_content)
        llSearch = findViewById(R.id.ll_search)
        imgSearch = findViewById(R.id.ty_img_search)
        cet = findViewById(R.id.ty_common_cet)
        tvCancel = findViewById(R.id.ty_tv_cancel)
        // With a null context no attributes are read, and the fields keep their initial null or 0
        // values for initUI.
        context?.run {
            val ta = this.obtainStyledAttributes(attrs, R.styleable.TYCommonSearchView)
            svBg = TyThemeViewHelper.getDrawable(ta, R.styleable.TYCommonSearchView_ty_common_sv_background)
            mEtBgColor = TyThemeViewHelper.getColor(ta, R.styleable.TYCommonSearchView_ty_common_sv_editBackgroundColor, this.resources.getColor(R.color.ty_theme_color_b1))
            svHeight = TyThemeViewHelper.getDimensionPixelSize(ta, R.styleable.TYCommonSearchView_ty_common_sv_height, this.resources.getDimensionPixelSize(R.dimen.dp_36))
            svPaddingTop = TyThemeViewHelper.getDimensionPixelSize(ta, R.styleable.TYCommonSearchView_ty_common_sv_paddingTop, this.resources.getDimensionPixelSize(R.dimen.ty_theme_dimen_p1))
            svPaddingBottom = TyThemeViewHelper.getDimensionPixelSize(ta, R.styleable.TYCommonSearchView_ty_common_sv_paddingBottom, this.resources.getDimensionPixelSize(R.dimen.ty_theme_dimen_p1))
            mSearchDrawable = TyThemeViewHelper.getDrawable(ta, R.styleable.TYCommonSearchView_ty_common_sv_searchIcon)
            // Recycled once every attribute has been read; the fallbacks below use only resources.
            ta.recycle()
            if (svBg == null) {
                svBg = this.resources.getDrawable(R.drawable.ty_common_searchview_bg_gray)
            }
            if (mSearchDrawable == null) {
                mSearchDrawable = this.resources.getDrawable(R.drawable.ty_common_ic_search)
            }
        }
        initUI()
        initListener()
    }

    private fun initListener() {
        imgSearch?.setOnClickListener(View.OnClickListener { mSearchListener?.onClickCallBack(getInputText()) })
        cet?.run {
            setEditTextFocusChangeListener(OnFocusChangeListener { v, hasFocus ->
                mEditTextFocusChangeListener?.onFocusChange(v, hasFocus)
                cetHasFocus = hasFocus
                // The cancel button is shown if the field is focused or holds text, so losing
                // focus while the field holds "abc" keeps it shown.
                setShowCancel(cetHasFocus || (getEditTextContent()?.run { this.isNotEmpty() } ?: false))
            })
        }
        cet?.run {
            addEditTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    mEditTextWatcher?.afterTextChanged(s)
                    // Applies the same rule after every edit, using the focus state stored by the
                    // focus handler.
                    setShowCancel(cetHasFocus || (getEditTextContent()?.run { this.isNotEmpty() }
                            ?: false))
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    mEditTextWatcher?.beforeTextChanged(s, start, count, after)
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    mEditTextWatcher?.onTextChanged(s, start, before, count)
                }
            })
        }
        tvCancel?.setOnClickListener {
            mCancelClickListener?.onClick(it)
            // The text is cleared before focus is dropped, so the focus handler then sees empty
            // content and hides the cancel button.
            cet?.run { setEditTextStr("") }
            cet?.run { clearEditTextFocus() }
        }

    }

    /**
     * Applies the stored attribute values through the public setters, the same path later callers
     * use.
     */
    private fun initUI() {
        // 设置背景
        setSearchViewBackground(svBg)
        // 设置输入框背景
        setSearchEditBackgroud(mEtBgColor)
        // 设置高度
        setSearchHeight(svHeight)
        // 设置搜索图标
        setSearchIcon(mSearchDrawable)
        // 设置向上内边距
        setSearchPaddingTop(svPaddingTop)
        // 设置向下内边距
        setSearchPaddingBottom(svPaddingBottom)
        // 记录搜索框和取消按钮的宽度
        llSearch?.post {
            // Posted so the widths are read after layout, before any cancel animation has changed
            // them.
            llSearchWidth = llSearch?.width ?: 0
        }
        tvCancel?.post {
            tvCancelWidth = tvCancel?.width ?: 0
        }
    }

    override fun addEditTextChangedListener(textWatcher: TextWatcher) {
        // Replaces any earlier watcher; the internal wrapper registered in initListener stays in
        // place and calls whichever watcher is stored.
        mEditTextWatcher = textWatcher
    }

    override fun getCommonClearEditText(): TYCommonClearEditText? {
        return cet
    }

    override fun getInputText(): String {
        // Returns an empty string when the edit text is missing or reports no content.
        return cet?.run { this.getEditTextContent() ?: "" } ?: ""
    }

    override fun setCancelClickListener(listener: OnClickListener) {
        mCancelClickListener = listener
    }

    override fun setEditTextFocusChangeListener(listener: OnFocusChangeListener) {
        mEditTextFocusChangeListener = listener
    }

    override fun setSearchClickListener(searchListener: ITYCommonSearchView.SearchClickCallBack) {
        mSearchListener = searchListener
    }

    override fun setSearchEditBackgroud(bgColor: Int) {
        cet?.run { this.setEditTextBackgroundColor(bgColor) }
    }

    override fun setSearchHeight(svHeight: Int) {
        // Only the layout params' height is changed; nothing happens when the search box has no
        // layout params yet.
        llSearch?.run { layoutParams?.run { this.height = svHeight } }
    }

    override fun setSearchIcon(searchIcon: Drawable?) {
        // A null icon is ignored, and the current image stays.
        searchIcon?.run { imgSearch?.setImageDrawable(this) }
    }

    override fun setSearchPaddingBottom(paddingBottom: Int) {
        // The parameter shadows the view's paddingBottom inside run, so only the bottom edge takes
        // the new value and the other three keep theirs.
        rlContent?.run { setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom) }
    }

    override fun setSearchPaddingTop(paddingTop: Int) {
        // Here the parameter shadows paddingTop, so only the top edge changes.
        rlContent?.run { setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom) }
    }

    override fun setSearchViewBackground(bg: Drawable?) {
        // A null drawable is ignored, and svBg is updated only when a background is actually
        // applied.
        bg?.run {
            svBg = bg
            llSearch?.background = bg
        }
    }

    fun setShowCancel(isShowCancel: Boolean) {
        // Records the requested state before animating; animateWidth may still skip the animation
        // under its width guards.
        this.isShowCancel = isShowCancel
        animateWidth(isShowCancel)
    }
}
