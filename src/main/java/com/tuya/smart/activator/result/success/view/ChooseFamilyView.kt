/*
 * Shows a list of text labels as selectable chips that wrap onto new rows, and reports which one
 * the user tapped. setDataSource stores the entries and rebuilds one TextView child per entry,
 * styling the child at mSelectIndex as selected. onMeasure and onLayout run the same left-to-right
 * wrapping walk over the children: the first adds up the rows to get the height, the second places
 * each child. A tap reaches onClick, which restyles the old and new chips, updates mSelectIndex
 * and then passes the position to the callback.
 */
package com.tuya.smart.activator.result.success.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.tuya.smart.activator.reslut.R

class ChooseFamilyView : ViewGroup, View.OnClickListener {

    /**
     * Entries in display order. initializeViews creates exactly one child per entry, and onLayout
     * reads children by this list's size, so the list and the children must stay in step.
     */
    private val mDataSource: ArrayList<Entry> = ArrayList()
    private var mListener: ((Int) -> Unit)? = null
    /**
     * Index of the highlighted child, or -1 for none. setDataSource does not reset it, so the same
     * position stays highlighted when a new list is loaded.
     */
    private var mSelectIndex: Int = -1

    data class Entry(
        val desc: String,
        val isSelected: Boolean
    )

    companion object {
        private const val PADDING_VER = 30
        private const val PADDING_HOR = 50
    }

    /**
     * Each constructor builds children from the still-empty data source, so the view has no
     * children until setDataSource is called.
     */
    constructor(context: Context?) : super(context) {
        initializeViews()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initializeViews()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initializeViews()
    }

    /**
     * 结果页选择的家庭和设备所在的家庭的item背景颜色
     */
    private fun changeSelectedItem(newPosition: Int) {
        // Returns the previous chip to the unselected look. This relies on mSelectIndex still
        // holding the old index, which onClick updates only after this call.
        if (mSelectIndex != -1) {
            var itemView = this.getChildAt(mSelectIndex) as TextView
            itemView.setBackgroundResource(R.drawable.config_bind_text_view_shape)
            itemView = this.getChildAt(this.mSelectIndex) as TextView
            itemView.setTextColor(this.resources.getColor(R.color.ty_theme_color_b6_n3))
        }

        var itemView2 = this.getChildAt(newPosition) as TextView
        itemView2.setBackgroundResource(R.drawable.config_bind_text_view_shape2)
        itemView2 = this.getChildAt(newPosition) as TextView
        itemView2.setTextColor(
            this.resources.getColor(R.color.ty_theme_color_m1_n1)
        )
    }

    private fun initializeViews() {
        // Clearing first stops a repeated setDataSource from stacking old children under the new
        // ones.
        this.removeAllViews()
        mDataSource.forEachIndexed { index, entry ->
            val itemView = View.inflate(this.context, R.layout.config_item_text_view, null) as TextView
            itemView.text = entry.desc
            itemView.setOnClickListener(this)

            if (index == mSelectIndex) {
                itemView.setBackgroundResource(R.drawable.config_text_view_shape2)
                itemView.setTextColor(itemView.resources.getColor(R.color.ty_theme_color_m1_n1))
            } else {
                itemView.setBackgroundResource(R.drawable.config_text_view_shape)
                itemView.setTextColor(itemView.resources.getColor(R.color.ty_theme_color_b6_n3))
            }
            addView(itemView)
        }
    }

    /**
     * Finds the tapped child's position by reference identity. It then restyles the chips, records
     * the new index and notifies the callback, in that order.
     */
    override fun onClick(v: View) {
        val count = childCount
        for (i in 0 until count) {
            if (this.getChildAt(i) === v) {
                this.changeSelectedItem(i)
                this.mSelectIndex = i
                this.mListener?.invoke(i)
                break
            }
        }
    }

    // Places the children left to right, wrapping to a new row when the width runs out
    override fun onLayout(
        changed: Boolean,
        l: Int,
        t: Int,
        r: Int,
        b: Int
    ) {
        // Starts 30px from the top with no left inset. The gaps are the same 50px horizontal and
        // 30px vertical that onMeasure uses, so the height it computed fits this placement.
        var mCurLeft = 0
        var mCurTop = 30
        var mCurMaxHeight = 0
        val mPaddingHorizontal = 50
        val mPaddingVertical = 30

        var cc = 0
        val size = mDataSource.size
        while (cc < size) {
            val childView = this.getChildAt(cc)
            val mChildHeight = childView.measuredHeight
            mCurMaxHeight = Math.max(mCurMaxHeight, mChildHeight)
            val childLeft = mCurLeft + mPaddingHorizontal

            // The wrap test counts one gap before the child even though the child is placed at
            // mCurLeft. With width 500 and 200px children, the first goes at 0..200, leaving
            // mCurLeft at 250. The second tests 250+50+200=500 >= 500 and so moves to a new row.
            if (childLeft + childView.measuredWidth >= this.measuredWidth) {
                mCurLeft = 0
                mCurTop += mCurMaxHeight + mPaddingVertical
                mCurMaxHeight = 0
            }

            childView.layout(
                mCurLeft,
                mCurTop,
                mCurLeft + childView.measuredWidth,
                mCurTop + childView.measuredHeight
            )
            mCurLeft += childView.measuredWidth + mPaddingHorizontal
            ++cc
        }
    }

    /**
     * Children are measured first, because the wrapping walk below needs each child's measured
     * width and height.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val sizeWight = MeasureSpec.getSize(widthMeasureSpec)
        this.measureChildren(widthMeasureSpec, heightMeasureSpec)
        var mCurLeft = 0
        var mCurTop = 30
        var mCurMaxHeight = 0
        val mPaddingHorizontal = 50
        val mPaddingVertical = 30

        var parentNeededHeight = 0
        val count = childCount
        for (i in 0 until count) {
            val childView = getChildAt(i)
            val mChildHeight = childView.measuredHeight
            mCurMaxHeight = Math.max(mCurMaxHeight, mChildHeight)
            val childLeft = mCurLeft + mPaddingHorizontal
            if (childLeft + childView.measuredWidth >= sizeWight) {
                mCurLeft = 0
                mCurTop += mCurMaxHeight + mPaddingVertical
                mCurMaxHeight = 0
            }
            mCurLeft += childView.measuredWidth + mPaddingHorizontal
            // A wrap zeroes the row height, so the wrapped child's own height becomes the new
            // row's starting height.
            if (mCurMaxHeight == 0) {
                mCurMaxHeight = childView.measuredHeight
            }
        }
        // Adds the top offset, the last row's height and a bottom gap. For example, one row of
        // 40px chips gives 30+40+30=100, which is raised to minimumHeight if that is larger.
        parentNeededHeight = mCurTop + mCurMaxHeight + mPaddingVertical
        val measuredHeight =
            if (parentNeededHeight < this.minimumHeight) this.minimumHeight else parentNeededHeight
        this.setMeasuredDimension(sizeWight, measuredHeight)
    }

    /**
     * Replaces every entry and rebuilds all children. The selected index is kept.
     */
    fun setDataSource(newDataSource: List<Entry>) {
        mDataSource.clear()
        mDataSource.addAll(newDataSource)
        initializeViews()
    }

    /**
     * Takes a Kotlin callback that receives the tapped position. This is an overload separate from
     * View's OnClickListener, which each chip uses to reach onClick.
     */
    fun setOnClickListener(listener: ((Int) -> Unit)?) {
        mListener = listener
    }

}
