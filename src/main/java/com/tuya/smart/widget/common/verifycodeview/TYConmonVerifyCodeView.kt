/*
 * Shows a verification code as a row of separate cells, while all typing goes into one hidden
 * EditText. MyTextWatcher copies each character typed or pasted into that field into the first
 * empty cell, then empties the field again. A delete key press clears the last filled cell. Moving
 * the highlight means swapping the focus and normal backgrounds and showing the blinking cursor
 * image only on the next cell to fill. initTextViews builds the cell arrays during construction
 * and setEtNumber rebuilds them; getInputContent reads the code back by joining the trimmed cell
 * texts.
 */
package com.tuya.smart.widget.common.verifycodeview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.tuya.smart.theme.dynamic.resource.TyThemeViewHelper
import com.tuya.smart.uicommoncomponents.Density
import com.tuya.smart.uicommoncomponents.R
import com.tuya.smart.uicommoncomponents.UiCommonViewUtils
import com.tuya.smart.widget.TYImageView

import kotlin.jvm.JvmOverloads

/**
 * Built with JvmOverloads so the one-, two- and three-argument View constructors exist for code
 * and for layout inflation. Construction inflates the layout, reads attributes and builds the
 * cells at once.
 */
class TYConmonVerifyCodeView
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr), IVerifyCodeView {

    /**
     * 指定输入框的数量
     */
    private var mEtNumber = 6

    /**
     * 单个输入框的宽度
     */
    private var mEtWidth: Int = 0

    /**
     * 单个输入框的高度
     */
    private var mEtHeight: Int = 0

    /**
     * 输入框的分割线
     */
    private var mEtDividerDrawable: Drawable? = null

    /**
     * 输入框的字体大小
     */
    private var mEtTextSize: Float = 0f

    /**
     * 输入框的字体颜色
     */
    private var mEtTextColor: Int = 0

    /**
     * 输入框获取到焦点时的背景显示
     */
    private var mEtBackgroundDrawableFocus: Drawable? = null

    /**
     * 输入框没有获取到焦点时的背景显示
     */
    private var mEtBackgroundDrawableNormal: Drawable? = null

    /**
     * 输入框的密码模式
     */
    private var isEtPwdMode = false

    /**
     * 密码圆点的半径
     */
    private var mEtPwdRadius: Float = 0f

    // 不需要暴露在外面
    private var et: TYCommonCustomEditText? = null
    // Row that holds one inflated cell group per code position; its children are removed and
    // re-added whenever the cells are rebuilt.
    private var containerEt: LinearLayout? = null
    // Read from the cursorVisible attribute (default true); decides whether the cell awaiting
    // input shows its blinking cursor image.
    private var isCursorVisible = false
    // Optional; while it is unset, the inputComplete and deleteContent calls are skipped.
    private var inputCompleteListener: InputCompleteListener? = null
    // Blink animation shared by all cursor images. It is loaded before init runs because building
    // the cells already starts it on the first cursor.
    private val mCursoViewAnimation: Animation
    // The three arrays are parallel: index i holds the cell group, its text view and its cursor
    // image for the i-th position. initTextViews sizes all three to mEtNumber.
    private lateinit var mItemTextViews: Array<ViewGroup?>
    private lateinit var mPwdTextViews: Array<TYCommonPwdTextView?>
    private lateinit var mCursoViews: Array<TYImageView?>

    /**
     * 低dp手机适配
     */
    private val lowDpDeviceWidth: Int = 320
    // Devices at most lowDpDeviceWidth dp wide get cells lowDpEdtWidth dp wide, replacing any
    // configured width. For example, on a 320dp screen six cells take 210dp instead of 264dp at
    // the 44dp default.
    private val lowDpEdtWidth: Int = 35

    // Declared above the init block, which matters because Kotlin runs property initializers and
    // init blocks in source order, so the watcher already exists when init reaches setListener.
    // setEtNumber removes this same single instance before it is re-added.
    private val myTextWatcher = MyTextWatcher()

    init {
        mCursoViewAnimation = AnimationUtils.loadAnimation(context, R.anim.ty_common_alpha)
        init(context, attrs, defStyleAttr)
    }

    // Adds cells in array order, so array index 0 becomes the container's first child.
    private fun initEtContainer(mTextViews: Array<ViewGroup?>) {
        for (i in mTextViews.indices) {
            this.containerEt?.addView(mTextViews[i])
        }
    }

    // Builds count fresh cells but does not attach them; initEtContainer does that. The first cell
    // starts with the focus background and, if enabled, the cursor; every other cell gets the
    // normal background and a hidden cursor.
    private fun initTextViews(
        context:Context,
        count: Int,
        width: Int,
        height: Int,
        dividerDrawable: Drawable?,
        textSize: Float,
        textColor: Int
    ) {
        // The hidden field's own caret stays off. The length filter caps a paste at count
        // characters, so a paste cannot hold more characters than there are cells.
        this.et?.isCursorVisible = false
        this.et?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(count))
        if (dividerDrawable != null) {
            // The drawable's bounds are set to its minimum size before it becomes the container's
            // divider.
            dividerDrawable.setBounds(0, 0, dividerDrawable.minimumWidth, dividerDrawable.minimumHeight)
            this.containerEt?.dividerDrawable = dividerDrawable
        }
        this.mItemTextViews = arrayOfNulls(count)
        this.mPwdTextViews = arrayOfNulls(count)
        this.mCursoViews = arrayOfNulls(count)
        for (i in this.mItemTextViews.indices) {
            val group = LayoutInflater.from(context).inflate(R.layout.ty_common_item_code_view, null, false) as ViewGroup
            val ptv: TYCommonPwdTextView = group.findViewById(R.id.tv_pwd)
            val cursoView: TYImageView = group.findViewById(R.id.iv_curso)
            ptv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            ptv.setTextColor(textColor)
            // In password mode the characters are drawn transparent, so the digit stays in the
            // text and is still read by getInputContent, but it is not shown.
            if (this.isEtPwdMode && ptv != null) {
                ptv.setTextColor(Color.TRANSPARENT)
            }
            ptv.layoutParams = RelativeLayout.LayoutParams(width, height)
            if (i == 0) {
                ptv.setBackgroundDrawable(mEtBackgroundDrawableFocus)
                cursoView.visibility = if (this.isCursorVisible) View.VISIBLE else View.GONE
            } else {
                ptv.setBackgroundDrawable(mEtBackgroundDrawableNormal)
                cursoView.visibility = View.GONE
            }
            setCursoViewVisible(cursoView)
            ptv.gravity = Gravity.CENTER
            // Cells never take focus, so key input keeps going to the hidden field.
            ptv.isFocusable = false
            this.mItemTextViews[i] = group
            this.mPwdTextViews[i] = ptv
            this.mCursoViews[i] = cursoView
        }
    }

    // Order matters: the layout must be inflated before the two findViewById calls, and all
    // attributes are read before ta.recycle. Defaults when an attribute is absent are 6 cells,
    // 44dp by 44dp, the theme text size and color, and an 8dp password radius.
    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        LayoutInflater.from(context).inflate(R.layout.ty_common_verifycode_view, this)
        this.containerEt = findViewById<View>(R.id.ll_container_et) as LinearLayout
        this.et = findViewById<View>(R.id.et) as TYCommonCustomEditText
        val ta = context.obtainStyledAttributes(attrs, R.styleable.TYCommonVerifyCodeView, defStyleAttr, 0)
        this.mEtNumber = ta.getInteger(R.styleable.TYCommonVerifyCodeView_ty_common_vcv_etNumber, 6)
        this.mEtWidth = TyThemeViewHelper.getDimensionPixelSize(ta, R.styleable.TYCommonVerifyCodeView_ty_common_vcv_etWidth, Density.dp2px(44f, context).toInt())
        this.mEtHeight = TyThemeViewHelper.getDimensionPixelSize(ta, R.styleable.TYCommonVerifyCodeView_ty_common_vcv_etHeight, Density.dp2px(44f, context).toInt())
        this.mEtDividerDrawable = TyThemeViewHelper.getDrawable(ta, R.styleable.TYCommonVerifyCodeView_ty_common_vcv_etDividerDrawable)
        this.mEtTextSize = TyThemeViewHelper.getDimensionPixelSize(ta, R.styleable.TYCommonVerifyCodeView_ty_common_vcv_etTextSize, context.getResources().getDimensionPixelSize(R.dimen.ty_theme_dimen_t11)).toFloat()
        this.mEtTextColor = TyThemeViewHelper.getColor(ta, R.styleable.TYCommonVerifyCodeView_ty_common_vcv_etTextColor, context.getResources().getColor(R.color.ty_theme_color_b1_n1))
        this.mEtBackgroundDrawableFocus = TyThemeViewHelper.getDrawable(ta, R.styleable.TYCommonVerifyCodeView_ty_common_vcv_etBgFocus)
        this.mEtBackgroundDrawableNormal = TyThemeViewHelper.getDrawable(ta, R.styleable.TYCommonVerifyCodeView_ty_common_vcv_etBgNormal)
        this.isEtPwdMode = ta.getBoolean(R.styleable.TYCommonVerifyCodeView_ty_common_vcv_etPwd, false)
        this.mEtPwdRadius = ta.getDimensionPixelSize(R.styleable.TYCommonVerifyCodeView_ty_common_vcv_etPwdRadius, Density.dp2px(8f, context).toInt()).toFloat()
        this.isCursorVisible = ta.getBoolean(R.styleable.TYCommonVerifyCodeView_ty_common_vcv_cursorVisible, true)
        ta.recycle()
        // These fallback drawables come from resources rather than the typed array, so they can be
        // filled in after recycle.
        if (this.mEtDividerDrawable == null) {
            this.mEtDividerDrawable = context.getResources().getDrawable(R.drawable.ty_common_shape_vcv_et_divider_verifying)
        }
        if (this.mEtBackgroundDrawableFocus == null) {
            this.mEtBackgroundDrawableFocus = context.getResources().getDrawable(R.drawable.ty_common_shape_vcv_et_bg_focus)
        }
        if (this.mEtBackgroundDrawableNormal == null) {
            this.mEtBackgroundDrawableNormal = context.getResources().getDrawable(R.drawable.ty_common_shape_vcv_et_bg_normal)
        }
        initUI()
    }

    // setEtNumber also runs this. The low-width override writes mEtWidth itself, so it stays in
    // effect for later rebuilds.
    private fun initUI() {
        //自适应低分辨率手机（mEtWidth）
        if (UiCommonViewUtils.getWidthDp(context) <= lowDpDeviceWidth) {
            this.mEtWidth = Density.dp2px(lowDpEdtWidth.toFloat(), context).toInt()
        }
        initTextViews(
            context,
            this.mEtNumber,
            this.mEtWidth,
            this.mEtHeight,
            this.mEtDividerDrawable,
            this.mEtTextSize,
            this.mEtTextColor
        )
        initEtContainer(this.mItemTextViews)
        setListener()
    }

    // Scans from the last cell back to the first and clears only the last cell whose trimmed text
    // is non-empty, then moves the highlight onto it and takes it off the cell after it. With
    // three of six cells filled, it clears the third, focuses it and unhighlights the fourth. When
    // every cell is empty nothing changes and deleteContent is not called.
    private fun onKeyDelete() {
        var i = this.mItemTextViews.size - 1
        while (i >= 0) {
            val mPwdTextView = mPwdTextViews[i]
            val mCursoView = mCursoViews[i]
            val text = mPwdTextView?.text.toString()
            // 去掉首尾不大于空格的字符
            var start = 0
            var end = text.length - 1
            var startSave = false
            // Works like trimming characters up to and including space from both ends. For " 5 ",
            // start ends at 1 and end at 1, giving "5". For an empty string, end starts at -1, the
            // loop never runs and the result is empty.
            while (start <= end) {
                val c1 = text[if (!startSave) start else end]
                val matchStart = c1 <= ' '

                if (!startSave) {
                    if (!matchStart) {
                        startSave = true
                        continue
                    } else {
                        start++
                    }
                } else {
                    if (!matchStart) {
                        break
                    } else {
                        end--
                    }
                }
            }
            if (text.subSequence(start, end + 1).toString() != "") {

                if (isEtPwdMode && mPwdTextView != null) {
                    mPwdTextView.clearPwd()
                }

                mPwdTextView?.setText("")
                this.inputCompleteListener?.deleteContent()
                mPwdTextView?.setBackgroundDrawable(mEtBackgroundDrawableFocus)
                mCursoView?.setVisibility(if (this.isCursorVisible) View.VISIBLE else View.GONE)
                setCursoViewVisible(mCursoView)
                // The last cell has no successor to reset.
                if (i < this.mPwdTextViews.size - 1) {
                    this.mPwdTextViews[i + 1]?.setBackgroundDrawable(mEtBackgroundDrawableNormal)
                    this.mCursoViews[i + 1]?.setVisibility(View.GONE)
                    setCursoViewVisible(this.mCursoViews[i + 1])
                }
                return
            } else {
                i--
            }
        }
    }

    // Keeps the animation in step with visibility: a visible cursor starts blinking, and a hidden
    // one has its animation cleared. Callers invoke this after each visibility change.
    private fun setCursoViewVisible(cursoView: TYImageView?) {
        if (cursoView != null) {
            if (cursoView.getVisibility() == View.VISIBLE) {
                cursoView.startAnimation(this.mCursoViewAnimation)
            } else {
                cursoView.clearAnimation()
            }
        }
    }

    // Runs each time initUI does. setEtNumber removes the watcher before calling initUI again, so
    // only one instance stays attached.
    private fun setListener() {
        this.et?.addTextChangedListener(myTextWatcher)
        this.et?.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
                // Only the key-down of a delete is handled and consumed. The hidden field is empty
                // after every keystroke, so the cells are the only place a delete can act.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    onKeyDelete()
                    return true
                }
                return false
            }
        })
    }

    // Puts inputContent in the first cell whose trimmed text is empty and moves the highlight and
    // cursor to the next cell. When every cell is filled, the call does nothing. The listener's
    // inputComplete fires after each character placed, not only when the last cell is filled.
    private fun setText(inputContent: String) {

        for (i in this.mItemTextViews.indices) {
            val mPwdTextView = mPwdTextViews[i]
            val mCursoView = mCursoViews[i]
            val text = mPwdTextView?.text.toString()
            // 去掉首尾不大于空格的字符
            var start = 0
            var end = text.length - 1
            var startSave = false
            while (start <= end) {
                val c1 = text[if (!startSave) start else end]
                val matchStart = c1 <= ' '

                if (!startSave) {
                    if (!matchStart) {
                        startSave = true
                        continue
                    } else {
                        start++
                    }
                } else {
                    if (!matchStart) {
                        break
                    } else {
                        end--
                    }
                }
            }
            // An empty cell is the target. The method returns after the first one, so each call
            // fills only one cell.
            if (text.subSequence(start, end + 1).toString() == "") {

                if (isEtPwdMode && mPwdTextView != null) {
                    mPwdTextView.drawPwd(mEtPwdRadius)
                }

                mPwdTextView?.setText(inputContent)
                this.inputCompleteListener?.inputComplete()
                mPwdTextView?.setBackgroundDrawable(mEtBackgroundDrawableNormal)
                mCursoView?.setVisibility(View.GONE)
                setCursoViewVisible(mCursoView)
                // The last cell has no successor, so the highlight stays off. The bound is taken
                // from the arrays themselves.
                if (i < this.mPwdTextViews.size - 1) {
                    this.mPwdTextViews[i + 1]?.setBackgroundDrawable(mEtBackgroundDrawableFocus)
                    this.mCursoViews[i + 1]?.setVisibility(if (this.isCursorVisible) View.VISIBLE else View.GONE)
                    setCursoViewVisible(this.mCursoViews[i + 1])
                }
                return
            }
        }
    }

    // Empties every cell and restores the starting look with focus on the first cell. No listener
    // is notified and the hidden field is left unchanged.
    override fun clearInputContent() {
        var i = 0
        val len = mItemTextViews.size
        while (i < len) {
            if (i == 0) {
                mPwdTextViews[i]?.setBackgroundDrawable(mEtBackgroundDrawableFocus)
                mCursoViews[i]?.setVisibility(if (isCursorVisible) View.VISIBLE else View.GONE)
            } else {
                mPwdTextViews[i]?.setBackgroundDrawable(mEtBackgroundDrawableNormal)
                mCursoViews[i]?.setVisibility(View.GONE)
            }
            setCursoViewVisible(mCursoViews[i])

            if (isEtPwdMode) { //当密码模式为真时
                mPwdTextViews[i]?.clearPwd()
            }

            mPwdTextViews[i]?.setText("")
            i++
        }
    }

    // Returns the single hidden field that receives all typing; the cells only display what it
    // forwards.
    override fun getEditText(): EditText? {
        return this.et
    }

    override fun getEtNumber(): Int {
        return this.mEtNumber
    }

    // Joins the trimmed text of all cells in order. Empty cells add nothing, so with three of six
    // cells filled the result is three characters long.
    override fun getInputContent(): String {
        val sb = StringBuffer()
        var i = 0
        val len = this.mPwdTextViews.size
        while (i < len) {
            val mPwdTextView = mPwdTextViews[i]
            val text = mPwdTextView?.text.toString()
            // 去掉首尾不大于空格的字符
            var start = 0
            var end = text.length - 1
            var startSave = false
            while (start <= end) {
                val c1 = text[if (!startSave) start else end]
                val matchStart = c1 <= ' '

                if (!startSave) {
                    if (!matchStart) {
                        startSave = true
                        continue
                    } else {
                        start++
                    }
                } else {
                    if (!matchStart) {
                        break
                    } else {
                        end--
                    }
                }
            }
            sb.append(text.subSequence(start, end + 1).toString())
            i++
        }
        return sb.toString()
    }

    // An AT_MOST height, as from wrap_content, is replaced by an exact 76dp; exact and unspecified
    // heights pass through unchanged.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            heightMeasureSpec =
                MeasureSpec.makeMeasureSpec(Density.dp2px(76f, context).toInt(), MeasureSpec.EXACTLY)
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    // Rebuilds all cells for the new count, which drops any characters already entered. The
    // watcher is removed first because initUI re-adds it.
    override fun setEtNumber(etNumber: Int) {
        this.mEtNumber = etNumber
        this.et!!.removeTextChangedListener(myTextWatcher)
        this.containerEt!!.removeAllViews()
        initUI()
    }

    override fun setInputCompleteListener(inputCompleteListener: InputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener
    }

    // Used later by setText, onKeyDelete and clearInputContent. The text color of existing cells
    // is updated here as well as when the cells are built in initTextViews.
    override fun setPwdMode(isPwdMode: Boolean) {
        this.isEtPwdMode = isPwdMode
        for (ptv in this.mPwdTextViews) {
            ptv?.setTextColor(if (isPwdMode) Color.TRANSPARENT else this.mEtTextColor)
        }
    }

    // Forwards each edit of the hidden field into the cells and then empties the field. Clearing
    // the field calls afterTextChanged again with empty text, which the isEmpty check ignores.
    private inner class MyTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable) {
            val inputContent = s.toString()
            if (!TextUtils.isEmpty(inputContent)) {
                // A paste of several characters is split and placed one at a time, in order, each
                // into the next empty cell. When no empty cell is left, setText drops the
                // remaining characters.
                if (inputContent.length > 1) {
                    for (c in inputContent.toCharArray()) {
                        setText(c.toString() + "")
                        et?.setText("")
                    }
                    return
                } else {
                    setText(inputContent)
                    et?.setText("")
                }
            }
        }
    }

    fun getMEtNumber(): Int {
        return mEtNumber
    }

    // Only stores the count; the cell arrays keep their old size until initUI runs again, as it
    // does in setEtNumber.
    fun setMEtNumber(mEtNumber: Int) {
        this.mEtNumber = mEtNumber
    }

    fun isEtPwdMode():Boolean{
        return isEtPwdMode
    }

    // Goes through setPwdMode, so the text color of existing cells follows the new mode.
    fun setEtPwdMode(etPwdMode:Boolean){
        setPwdMode(etPwdMode)
    }
}
