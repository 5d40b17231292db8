/*
 * Builds a toolbar from a layout with a title, a left row and a right row of action views, and a
 * line under the title. Construction reads the title and background colour from XML. Actions
 * arrive as ToolbarBean objects: each is recorded in that side's list and turned into an icon or
 * text view appended to that side's row. addBackAction rebuilds the left row from its list. Most
 * setters return this, so calls can be chained.
 */
package com.tuya.smart.widget.common.toolbar

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible

import com.tuya.smart.theme.dynamic.resource.TyThemeViewHelper
import com.tuya.smart.uicommoncomponents.R
import com.tuya.smart.widget.TYImageView
import com.tuya.smart.widget.TYTextView
import com.tuya.smart.widget.common.toolbar.bean.TextType
import com.tuya.smart.widget.common.toolbar.bean.ToolbarActionType
import com.tuya.smart.widget.common.toolbar.bean.ToolbarBean

class TYCommonToolbar : FrameLayout, ITYCommonToolbar {
    private var mView: FrameLayout? = null
    private var mToolbar: Toolbar? = null
    private var mLlLeft: LinearLayout? = null
    private var mTvToolbarTitle: TextView? = null
    private var mLlRight: LinearLayout? = null
    private var mVTitleDownLine: View? = null
    private var mCenterTitle: String? = null
    private var mToolbarBgColor = 0

    /**
     * Direction codes for addActionView; a value that matches neither adds no view.
     */
    private var DIRECTION_LEFT = 0
    private val DIRECTION_RIGHT = 1
    /**
     * Beans per side in display order; addBackAction relies on the left list to redraw the whole
     * left row.
     */
    private var leftToolbarBeans: ArrayList<ToolbarBean> = arrayListOf()
    private var rightToolbarBeans: ArrayList<ToolbarBean> = arrayListOf()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs, defStyleAttr)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        LayoutInflater.from(context).inflate(R.layout.ty_common_toolbar_view, this)
        mView = findViewById(R.id.main_content) as FrameLayout?
        mToolbar = findViewById(R.id.toolbar_top_view) as Toolbar?
        mLlLeft = findViewById(R.id.ll_left) as LinearLayout?
        mLlRight = findViewById(R.id.ll_right) as LinearLayout?
        mTvToolbarTitle = findViewById(R.id.toolbar_title) as TextView?
        mVTitleDownLine = findViewById(R.id.v_title_down_line) as View?

        context?.run {
            val typedArray = obtainStyledAttributes(attrs, R.styleable.TYCommonToolbar, defStyleAttr, 0)
            mCenterTitle = typedArray.getString(R.styleable.TYCommonToolbar_ty_common_toolbar_centerTitle)
            // Falls back to the theme colour resource when the attribute is unset.
            mToolbarBgColor = TyThemeViewHelper.getColor(typedArray, R.styleable.TYCommonToolbar_ty_common_toolbar_background,
                resources.getColor(R.color.ty_theme_color_b2))
            typedArray.recycle()
        }

        // A missing or empty title attribute leaves the layout's own title text untouched.
        if (!mCenterTitle.isNullOrEmpty()) {
            mTvToolbarTitle?.run {
                text = mCenterTitle
            }
        }
        // The colour is painted on the outer content frame, not on the inner Toolbar.
        setToolbarBackgroundColor(mToolbarBgColor)
    }

    override fun setTitle(title: String): TYCommonToolbar {
        mTvToolbarTitle?.text = title
        return this
    }

    override fun setTitle(title: Int): TYCommonToolbar {
        mTvToolbarTitle?.setText(title)
        return this
    }

    /**
     * Returns null for an index at or beyond the child count, for example index 2 with two left
     * actions. After addBackAction, the back icon occupies index 0.
     */
    override fun getLeftAction(index: Int): View? {
        return mLlLeft?.run {
            if (this.childCount > index) {
                mLlLeft?.getChildAt(index)
            } else {
                null
            }
        }
    }

    override fun getRightAction(index: Int): View? {
        return mLlRight?.run {
            if (this.childCount > index) {
                this.getChildAt(index)
            } else {
                null
            }
        }
    }

    /**
     * Builds one view per bean and attaches the bean's click listener to it. Icon beans become an
     * inflated image showing the bean's drawable. Text beans become an inflated text view styled
     * by textType.
     */
    fun addActionView(direction: Int, action: ToolbarBean) {
        if (action.actionType == ToolbarActionType.Icon) {
            val imageView: TYImageView? = LayoutInflater.from(context).inflate(R.layout.ty_common_toolbar_icon, null) as TYImageView
            action.resId?.run { imageView?.setImageResource(this) }
            imageView?.setOnClickListener(action.clickListener)
            if (direction == DIRECTION_LEFT) {
                imageView?.let {
                    mLlLeft?.addView(imageView)
                }
            } else if (direction == DIRECTION_RIGHT) {
                // Only right-side icons get a left margin, which spaces them from the previous
                // action; left icons keep their default layout params.
                val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                params.leftMargin = context.resources.getDimensionPixelSize(R.dimen.ty_theme_dimen_p3)
                imageView?.layoutParams = params
                imageView?.let {
                    mLlRight?.addView(imageView)
                }
            }
        } else if (action.actionType == ToolbarActionType.Text) {
            val textView: TYTextView? = LayoutInflater.from(context).inflate(R.layout.ty_common_toolbar_text, null) as TYTextView
            // Normal text uses a neutral theme colour and the regular typeface; Bold text uses the
            // main theme colour and the bold typeface.
            if (action.textType == TextType.Normal) {
                textView?.setTextColor(context.resources.getColor(R.color.ty_theme_color_b2_n5))
                textView?.typeface = Typeface.DEFAULT
            } else if (action.textType == TextType.Bold) {
                textView?.setTextColor(context.resources.getColor(R.color.ty_theme_color_m1))
                textView?.typeface = Typeface.DEFAULT_BOLD
            }
            // Literal text wins over resId: text "Save" is shown as is, while null or empty text
            // falls back to resId as a string resource.
            if (action.text?.length ?: 0 > 0) {
                textView?.text = action.text
            } else {
                action.resId?.apply { textView?.setText(this) }
            }
            textView?.setOnClickListener(action.clickListener)

            if (direction == DIRECTION_LEFT) {
                // Left-side text pads its right edge and right-side text pads its left edge, using
                // different theme dimensions.
                textView?.setPadding(0, 0, context.resources.getDimensionPixelSize(R.dimen.ty_theme_dimen_p1), 0)
                mLlLeft?.addView(textView)
            } else if (direction == DIRECTION_RIGHT) {
                textView?.setPadding(context.resources.getDimensionPixelSize(R.dimen.ty_theme_dimen_p3), 0, 0, 0)
                mLlRight?.addView(textView)
            }

        }
    }

    override fun getToolbar() = mToolbar

    override fun setToolbarBackgroundColor(color: Int): TYCommonToolbar {
        mView?.setBackgroundColor(color)
        return this
    }

    /**
     * Appends to both the bean list and the right row, so later actions appear after earlier ones.
     */
    override fun addRightAction(action: ToolbarBean): TYCommonToolbar {
        rightToolbarBeans.add(action)
        addActionView(DIRECTION_RIGHT, action)
        return this
    }

    override fun addLeftAction(action: ToolbarBean): TYCommonToolbar {
        leftToolbarBeans.add(action)
        addActionView(DIRECTION_LEFT, action)
        return this
    }

    /**
     * Inserts the back arrow at the front of the left list, then clears and re-adds every left
     * view so the arrow comes first. With one earlier left action A, the row becomes back, A. Each
     * call inserts another arrow.
     */
    override fun addBackAction(listener: View.OnClickListener): TYCommonToolbar {
        val tempBackAction = ToolbarBean(ToolbarActionType.Icon,
                R.drawable.ty_common_ic_navbar_arrow_left_ic3_n1, listener)
        leftToolbarBeans.add(0, tempBackAction)

        mLlLeft?.run {
            removeAllViews()
        }
        leftToolbarBeans.forEach {
            addActionView(DIRECTION_LEFT, it)
        }
        return this
    }

    override fun hideTitleBarLine(): TYCommonToolbar {
        mVTitleDownLine?.isVisible = false
        return this
    }

    override fun removeAllRightActions(): TYCommonToolbar {
        rightToolbarBeans.clear()
        mLlRight?.removeAllViews()
        return this
    }

    /**
     * Clearing the list as well as the views keeps a later addBackAction from redrawing the
     * removed left actions.
     */
    override fun removeAllLeftActions(): TYCommonToolbar {
        leftToolbarBeans.clear()
        mLlLeft?.removeAllViews()
        return this
    }
}
