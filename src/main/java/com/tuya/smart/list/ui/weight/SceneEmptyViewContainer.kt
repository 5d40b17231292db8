/*
 * A LinearLayout that must have MATCH_PARENT height. It measures its content against a loose
 * bound, and when the content is shorter it fills the given space. It registers a PaddingAdjustor
 * so a shorter first child sits in the upper part of the leftover space.
 */
package com.tuya.smart.list.ui.weight

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

class SceneEmptyViewContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // onMeasure throws when the height is anything else.
        if (layoutParams.height != ViewGroup.LayoutParams.MATCH_PARENT) {
            throw IllegalArgumentException("")
        }
        // measure with a large upper bound first, fall back to the given spec when the content is shorter
        val wrapHeightMeasureSpec =
            View.MeasureSpec.makeMeasureSpec(9999, View.MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, wrapHeightMeasureSpec)
        // With a parent of 800 and content of 500, it remeasures to 800. With content of 1200, the
        // 1200 from the first pass stands.
        if (measuredHeight < View.MeasureSpec.getSize(heightMeasureSpec)) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    init {
        // Registered at construction, so the margin is adjusted on every pre-draw once the view is
        // in a tree.
        viewTreeObserver.addOnPreDrawListener(PaddingAdjustor(this))
    }
}
