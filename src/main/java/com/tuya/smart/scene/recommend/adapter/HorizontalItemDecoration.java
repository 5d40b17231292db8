/*
 * Pads the cards of a horizontal RecyclerView so the row has a 13 dp margin before the first card
 * and after the last, with 10 dp between neighbouring cards.
 */
package com.tuya.smart.scene.recommend.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.uispecs.component.util.Utils;

public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {

    private Context context;

    public HorizontalItemDecoration(Context context) {
        this.context = context;
    }

    /**
     * @param outRect outRect 区域
     * @param view    当前view
     * @param parent  RecyclerView
     * @param state   RecyclerView 状态
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Example with three items: positions 0, 1 and 2 get left offsets of 13, 10 and 10 dp, and
        // only position 2 gets the 13 dp right offset. A lone item gets 13 dp on both sides.
        int pos = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter().getItemCount();
        if (pos == 0) {
            outRect.left = Utils.convertDpToPixel(context, 13);
        } else {
            outRect.left = Utils.convertDpToPixel(context, 10);
        }
        if (pos == itemCount - 1) {
            outRect.right = Utils.convertDpToPixel(context, 13);
        }
    }
}
