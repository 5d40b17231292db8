/*
 * Sets the horizontal spacing of lock items in a RecyclerView. A nonzero itemWidth centres each
 * item on the screen through its left offset. A zero itemWidth gives the first item a leading gap
 * and every item a trailing gap.
 */
package com.tuya.smart.ipc.camera.doorbellpanel.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.ipc.camera.ui.R;

public class CameraLockItemDecoration extends RecyclerView.ItemDecoration {

    private int itemBeginSpace;
    private int itemSpace;
    private int itemWidth;


    public CameraLockItemDecoration(Context context) {
        this(context, 0);
    }

    public CameraLockItemDecoration(Context context, int itemWidth) {
        // Both gaps are read once from dimension resources and converted to whole pixels.
        itemBeginSpace = context.getResources().getDimensionPixelSize(R.dimen.dp_61);
        itemSpace = context.getResources().getDimensionPixelSize(R.dimen.dp_24);
        this.itemWidth = itemWidth;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Example of centring: a 1080 px screen and an itemWidth of 600 give a left offset of
        // (1080 - 600) / 2 = 240.
        if (itemWidth != 0) {
            int screenWidth = ((WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
            outRect.left = (screenWidth - itemWidth) / 2;
        } else {
            int childAdapterPosition = parent.getChildAdapterPosition(view);
            // Only adapter position 0 gets the leading gap. Every item, the first included, gets
            // itemSpace on its right.
            if (childAdapterPosition == 0) {
                outRect.left = itemBeginSpace;
            }
            outRect.right = itemSpace;
        }
    }
}
