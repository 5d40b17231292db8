/*
 * A simpler search bar with a search icon and a clearable edit text, but no cancel button, focus
 * handling or padding settings. It inflates its own layout and reads background, height and icon
 * from the TYCommonSearchView styled attributes, with its own fallbacks. It then applies these
 * values through its public setters. Tapping the icon sends the current input to the search
 * callback, and text changes are only passed on to a caller-supplied watcher.
 */
package com.tuya.smart.widget.common.searchview

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.tuya.smart.theme.dynamic.resource.TyThemeViewHelper
import com.tuya.smart.uicommoncomponents.R
import com.tuya.smart.widget.TYImageView
import com.tuya.smart.widget.common.clearedittext.TYCommonClearEditText

class TYCommonSearchViewSupernatant : LinearLayout, ITYCommonSearchViewSupernatant {

    /**
     * uis
     */
    private var llSearch: LinearLayout? = null
    private var imgSearch: TYImageView? = null
    private var cet: TYCommonClearEditText? = null

    /**
     * data
     */
    private var svBg: Drawable? = null
    private var svHeight: Int = 0
    private var mSearchDrawable: Drawable? = null

    /**
     * listener
     */
    private var mSearchListener: ITYCommonSearchView.SearchClickCallBack? = null
    /**
     * Holds a single caller watcher, replaced on each addEditTextChangedListener call; the
     * internal wrapper forwards all three callbacks to it.
     */
    private var mEditTextWatcher: TextWatcher? = null

    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    /**
     * The views are found before initUI runs, because its null-safe setters would otherwise skip
     * them.
     */
    private fun init(context: Context?, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.ty_common_searchview_supernatant, this, true)
        llSearch = findViewById(R.id.ll_search)
        imgSearch = findViewById(R.id.ty_img_search)
        cet = findViewById(R.id.ty_common_cet_supernatant)
        // With a null context no attributes are read, and the fields stay null or 0.
        context?.run {
            val ta = this.obtainStyledAttributes(attrs, R.styleable.TYCommonSearchView)
            svBg = TyThemeViewHelper.getDrawable(ta, R.styleable.TYCommonSearchView_ty_common_sv_background)
            // Height falls back to the dp_48 dimension when the attribute is absent.
            svHeight = TyThemeViewHelper.getDimensionPixelSize(ta, R.styleable.TYCommonSearchView_ty_common_sv_height, this.resources.getDimensionPixelSize(R.dimen.dp_48))
            mSearchDrawable = TyThemeViewHelper.getDrawable(ta, R.styleable.TYCommonSearchView_ty_common_sv_searchIcon)
            // Recycled after the last read; the fallbacks below use only resources.
            ta.recycle()
            if (svBg == null) {
                svBg = this.resources.getDrawable(R.drawable.ty_common_searchview_bg_b2)
            }
            if (mSearchDrawable == null) {
                mSearchDrawable = this.resources.getDrawable(R.drawable.ty_common_ic_search)
            }
        }
        initUI()
        initListener()
    }

    private fun initListener() {
        // Tapping the icon reports the current input text, which is empty when the field has no
        // content.
        imgSearch?.setOnClickListener(View.OnClickListener { mSearchListener?.onClickCallBack(getInputText()) })
        cet?.run {
            addEditTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    mEditTextWatcher?.afterTextChanged(s)
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    mEditTextWatcher?.beforeTextChanged(s, start, count, after)
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    mEditTextWatcher?.onTextChanged(s, start, before, count)
                }
            })
        }
    }

    private fun initUI() {
        // 设置背景
        setSearchViewBackground(svBg)
        // 设置高度
        setSearchHeight(svHeight)
        // 设置搜索图标
        setSearchIcon(mSearchDrawable)
    }

    override fun addEditTextChangedListener(textWatcher: TextWatcher) {
        mEditTextWatcher = textWatcher
    }

    override fun getCommonClearEditText(): TYCommonClearEditText? {
        return cet
    }

    override fun getInputText(): String {
        // Returns an empty string when the edit text is missing or reports no content.
        return cet?.run { this.getEditTextContent() ?: "" } ?: ""
    }

    override fun setSearchClickListener(searchListener: ITYCommonSearchView.SearchClickCallBack) {
        mSearchListener = searchListener
    }

    override fun setSearchHeight(svHeight: Int) {
        // Only the existing layout params' height is changed; nothing happens without layout
        // params.
        llSearch?.run { layoutParams?.run { this.height = svHeight } }
    }

    override fun setSearchIcon(searchIcon: Drawable?) {
        // A null icon is ignored, and the current image stays.
        searchIcon?.run { imgSearch?.setImageDrawable(this) }
    }

    override fun setSearchViewBackground(bg: Drawable?) {
        // A null drawable is ignored, and svBg changes only when a background is applied.
        bg?.run {
            svBg = bg
            llSearch?.background = bg
        }
    }
}
