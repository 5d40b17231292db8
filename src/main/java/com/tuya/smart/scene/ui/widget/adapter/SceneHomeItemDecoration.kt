/*
 * Sets horizontal gaps for list items. The first item gets the wider edge on its left and every
 * later item gets the smaller space. The last item also gets the edge on its right.
 */
package com.tuya.smart.scene.ui.widget.adapter

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.tuya.smart.TYThemeUtil
import com.tuya.smart.theme.TyTheme

class SceneHomeItemDecoration(private val context: Context): RecyclerView.ItemDecoration() {
    private val space: Int by lazy {
        TYThemeUtil.dp2px(context, TyTheme.getDimen("P3"))
    }

    private val edge: Int by lazy {
        TYThemeUtil.dp2px(context, TyTheme.getDimen("P4"))
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        if (position == 0) {
            outRect.left = edge
        } else {
            outRect.left = space
        }
        // With a single item, position 0 gets the edge on both sides.
        if (position == parent.adapter!!.itemCount - 1) {
            outRect.right = edge
        }
    }
}
