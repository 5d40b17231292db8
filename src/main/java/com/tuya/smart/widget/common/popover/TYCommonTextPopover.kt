/*
 * Shows a message in a bubble with an arrow on one of four sides, built on a RelativeLayout that
 * inflates a layout holding one text view and four arrow images. Each constructor chains into the
 * three-argument one, so init runs once per instance. init looks up the child views, reads the
 * arrow direction and the content from XML attributes, and then hands them to setArrowDirection
 * and setContent through initUI. Callers can use the same two setters later to change the popover
 * at runtime.
 */
package com.tuya.smart.widget.common.popover

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import com.tuya.smart.uicommoncomponents.R
import com.tuya.smart.widget.TYImageView
import com.tuya.smart.widget.TYTextView

class TYCommonTextPopover : RelativeLayout, ITYCommonTextPopover {
    /**
     * Holds one of the ARROW_DIRECTION_* values. It starts as left, init may replace it with the
     * XML value, and every setArrowDirection call overwrites it.
     */
    var mCpArrowDirection = ARROW_DIRECTION_LEFT //默认箭头方向
    /**
     * Set from the XML content attribute, and null when that attribute is absent.
     */
    var mOptionContent: String? = null
    /**
     * The view fields are filled in init, and the setters reach them through ?. so a child missing
     * from the layout is skipped.
     */
    var mTvMsg: TYTextView? = null
    var mIvArrowLeft: TYImageView? = null
    var mIvArrowTop: TYImageView? = null
    var mIvArrowRight: TYImageView? = null
    var mIvArrowBottom: TYImageView? = null

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs, defStyleAttr)
    }
    private fun init(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) {
        // The inflated children are attached to this view, so the findViewById calls below can
        // only work after this step.
        LayoutInflater.from(context).inflate(R.layout.ty_common_text_popover_layout, this)
        mTvMsg = findViewById(R.id.tv_msg)
        mIvArrowLeft = findViewById(R.id.iv_arrow_left)
        mIvArrowTop = findViewById(R.id.iv_arrow_top)
        mIvArrowRight = findViewById(R.id.iv_arrow_right)
        mIvArrowBottom = findViewById(R.id.iv_arrow_bottom)
        // With a null context the attribute read is skipped, which leaves a left arrow and no
        // content.
        if (context != null) {
            val typeArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.TYCommonTextPopover,
                defStyleAttr,
                0
            )
            mCpArrowDirection = typeArray.getInt(
                R.styleable.TYCommonListPopover_ty_common_clp_arrowDirection,
                ARROW_DIRECTION_LEFT
            )
            mOptionContent = typeArray.getString(R.styleable.TYCommonTextPopover_ty_common_ctp_content)
            // The TypedArray is released back to the system here, so every read must come before
            // this call.
            typeArray.recycle()
        }
        // Runs only after all child views are found, because the setters need them.
        initUI()
    }
    private fun initUI() {
        setArrowDirection(mCpArrowDirection)
        setContent(mOptionContent)
    }

    override fun setArrowDirection(direction: Int) {
        mCpArrowDirection = direction
        // Exactly one arrow becomes visible. Left and right arrows keep the text left-aligned,
        // while top and bottom arrows center it. Any other value, for example 5, is still stored
        // in mCpArrowDirection but leaves the arrows and gravity as they were.
        when (direction) {
            ARROW_DIRECTION_LEFT -> {
                mIvArrowLeft?.isVisible = true
                mIvArrowTop?.isVisible = false
                mIvArrowRight?.isVisible = false
                mIvArrowBottom?.isVisible = false
                mTvMsg?.gravity = Gravity.LEFT
            }
            ARROW_DIRECTION_RIGHT -> {
                mIvArrowLeft?.isVisible = false
                mIvArrowTop?.isVisible = false
                mIvArrowRight?.isVisible = true
                mIvArrowBottom?.isVisible = false
                mTvMsg?.gravity = Gravity.LEFT
            }
            ARROW_DIRECTION_TOP -> {
                mIvArrowLeft?.isVisible = false
                mIvArrowTop?.isVisible = true
                mIvArrowRight?.isVisible = false
                mIvArrowBottom?.isVisible = false
                mTvMsg?.gravity = Gravity.CENTER
            }
            ARROW_DIRECTION_BOTTOM ->{
                mIvArrowLeft?.isVisible = false
                mIvArrowTop?.isVisible = false
                mIvArrowRight?.isVisible = false
                mIvArrowBottom?.isVisible = true
                mTvMsg?.gravity = Gravity.CENTER
            }
        }
    }

    override fun setContent(content: String?) {
        // A null value keeps the previous text, so a popover without the content attribute shows
        // whatever text its layout already holds.
        if (content != null) {
            mTvMsg?.text = content
        }
    }

    companion object {
        /**
         * These numbers are the same ones init reads from the XML direction attribute.
         */
        val ARROW_DIRECTION_LEFT = 0
        val ARROW_DIRECTION_TOP = 1
        val ARROW_DIRECTION_RIGHT = 2
        val ARROW_DIRECTION_BOTTOM = 3
    }
}
