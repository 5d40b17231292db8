/*
 * Draws thin separators between the rows of a RecyclerView. getItemOffsets reserves dividerHeight
 * pixels below every row except the last, and onDraw paints a theme-colored bar into that gap,
 * inset horizontally by dividerMargin. Both methods treat the adapter's final position as the row
 * that gets no divider.
 */
package com.tuya.smart.widget.common.action_sheet

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.tuya.smart.TYThemeUtil
import com.tuya.smart.theme.TyTheme
import com.tuya.smart.theme.config.type.DimenType
import com.tuya.smart.uicommoncomponents.R

class OptionDivider(context: Context) : RecyclerView.ItemDecoration() {

    private val drawable = ColorDrawable(ContextCompat.getColor(context, R.color.ty_theme_color_b4_n7))

    /**
     * Horizontal inset applied on both sides of each bar, taken from the theme's P4 dimension and
     * converted from dp to pixels.
     */
    private val dividerMargin = TYThemeUtil.dp2px(context, TyTheme.getDimen(DimenType.P4))

    private val dividerHeight = TYThemeUtil.dp2px(context, 1f)

    override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
    ) {
        val adapter = parent.adapter ?: return
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            return
        }

        // With four items, positions 0 to 2 get a bottom offset of dividerHeight and position 3
        // gets 0, so the list ends flush.
        outRect.bottom = if (position == adapter.itemCount - 1) {
            0
        } else {
            dividerHeight
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return

        for (child in parent.children) {
            val position = parent.getChildAdapterPosition(child)
            // The loop stops at the first child that has no adapter position or is the last item,
            // and no child after it gets a bar.
            if (position == RecyclerView.NO_POSITION || position == adapter.itemCount - 1) {
                break
            }
            var l = parent.paddingStart + dividerMargin
            // The bar spans from the child's bottom edge to dividerHeight below it, which is the
            // gap reserved in getItemOffsets.
            val t = child.bottom
            val r = child.width - parent.paddingEnd - dividerMargin
            val b = child.bottom + dividerHeight
            drawable.bounds = Rect(l, t, r, b)
            drawable.draw(canvas)
        }
    }
}
