/*
 * A container that holds a single function button, either an internal image view or a view passed
 * in by the caller, and switches between the two by clearing its children. Image setters go
 * through ensureImageView, which drops any custom view and reinstalls the image view;
 * setCustomButtonView does the reverse.
 */
package com.tuya.smart.widget.common.cell

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import com.tuya.smart.widget.TYSimpleDraweeView

class CellFunctionButtonWrapper @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val tySimpleDraweeView = TYSimpleDraweeView(context)

    var customButtonView: View? = null

    /**
     * Reads null while a custom view is set, even though the image view may still hold its last
     * drawable.
     */
    var imageDrawable: Drawable?
        get() {
            return if (customButtonView != null) {
                null
            } else {
                tySimpleDraweeView.drawable
            }
        }
        set(value) {
            ensureImageView()
            tySimpleDraweeView.setImageDrawable(value)
        }

    private fun ensureImageView() {
        // Only the image view or a custom view is ever added, so any other first child means a
        // custom view must be replaced.
        if (childCount > 0 && getChildAt(0) != tySimpleDraweeView) {
            removeAllViews()
            customButtonView = null
        }
        if (childCount == 0) {
            addView(tySimpleDraweeView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
    }

    fun setImageResource(@DrawableRes resId: Int) {
        ensureImageView()
        tySimpleDraweeView.setActualImageResource(resId)
    }

    fun setImageURI(uri: String?) {
        ensureImageView()
        tySimpleDraweeView.setImageURI(uri)
    }

    fun setCustomButtonView(buttonView: View?, layoutParams: LayoutParams?) {
        if (childCount > 0) { // 移除当前已添加的子视图
            removeAllViews()
        }
        customButtonView = buttonView
        // Missing params default to match-parent in both directions; a null buttonView only
        // empties the container, leaving neither view attached.
        val params = layoutParams ?: LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        buttonView?.let { addView(buttonView, params) }
    }
}
