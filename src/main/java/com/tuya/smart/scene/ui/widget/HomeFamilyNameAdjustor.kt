/*
 * A pre-draw listener sets the nav's right margin to the distance from the leftmost visible,
 * measured view to the parent's right edge, plus a theme dimension. When the margin already
 * matches, drawing proceeds. When it changes, the frame is cancelled so layout reruns with the new
 * margin.
 */
package com.tuya.smart.scene.ui.widget

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import com.tuya.smart.android.common.utils.L
import com.tuya.smart.scene.biz.ui.R
import com.tuya.smart.uibizcomponents.home.nav.TYSceneNav

import kotlin.math.min

/**
 * Keeps the nav's right margin so that it ends before the leftmost visible view.
 */
class HomeFamilyNameAdjustor(private val homeNav: TYSceneNav, private val views: List<View>) : ViewTreeObserver.OnPreDrawListener {

    /**
     * This sentinel means no view qualified, and any real left coordinate is expected to be below
     * it.
     */
    private val largeValue = 999_999_999

    private val base = homeNav.getContext().getResources().getDimensionPixelSize(R.dimen.ty_theme_dimen_p4)

    override fun onPreDraw(): Boolean {
        // If the nav is hidden or not yet measured, nothing is adjusted and drawing continues.
        if (homeNav.visibility == View.VISIBLE && homeNav.width > 0 && homeNav.height > 0) {
            var smallest: Int = largeValue
            views.forEach {
                if (it.visibility == View.VISIBLE && it.width > 0 && it.height > 0) {
                    smallest = min(smallest, it.left)
                }
            }
            if (smallest != largeValue) {
                val layoutParams = homeNav.layoutParams as ViewGroup.MarginLayoutParams
                val width = (homeNav.parent as View).width
                // Example: parent width 1080, leftmost view at 900 and base 16 give a margin of
                // 196.
                val newMargin = width - smallest + base
                if (layoutParams.rightMargin == newMargin) {
                    return true
                } else {
                    layoutParams.rightMargin = newMargin
                    homeNav.layoutParams = layoutParams
                    L.d("HomeFamilyNameAdjustor", "adjust margin")
                    // Returning false cancels this draw; the next pre-draw finds the margin equal
                    // and returns true, so the loop settles.
                    return false
                }
            } else return true
        } else return true
    }
}
