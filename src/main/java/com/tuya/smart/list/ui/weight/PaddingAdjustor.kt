/*
 * Recomputes the first child's top margin on each pre-draw pass of the view tree it is registered
 * with. When the margin changes, it writes the new params and cancels that frame so layout runs
 * again with the new offset.
 */
package com.tuya.smart.list.ui.weight

import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.tuya.smart.android.common.utils.L

/**
 * Sets the first child's top margin so the free vertical space is split 0.4 : 1 between top and bottom.
 */
internal class PaddingAdjustor(private val viewGroup: ViewGroup) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        if (viewGroup.childCount < 1) {
            return true
        }
        val height = viewGroup.height
        val childAt = viewGroup.getChildAt(0)
        val paddingSpace = height - childAt.height
        val layoutParams = childAt.layoutParams as ViewGroup.MarginLayoutParams
        // With height 1000 and child height 300, paddingSpace is 700 and append is 700 × 0.4 / 1.4
        // = 200, which leaves 500 below the child.
        val append = (paddingSpace * 0.400 / (1 + 0.400)).toInt()
        if (layoutParams.topMargin != append) {
            L.d("HomePageEmptyViewContainer", "adjust top padding")
            layoutParams.topMargin = append
            childAt.layoutParams = layoutParams
            // The next pass finds the margin already equal and returns true, so the frame is
            // cancelled only once per change.
            return false
        }
        return true
    }
}
