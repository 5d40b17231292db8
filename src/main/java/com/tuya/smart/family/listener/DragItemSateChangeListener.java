/*
 * Restyles a RecyclerView item's background as its touch state changes. While the item is dragged
 * it gets a translucent theme color, and on return to idle it gets a selector drawable loaded
 * through the constructor's context.
 */
package com.tuya.smart.family.listener;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.family.ui.kit.R;
import com.tuya.smart.theme.TyTheme;
import com.tuya.smart.uispecs.component.recyclerView.swipe.touch.OnItemStateChangedListener;

public class DragItemSateChangeListener implements OnItemStateChangedListener {

    private Context mContext;

    public DragItemSateChangeListener(Context context) {
        mContext = context;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Other action states, such as swipe, leave the background as it is.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            // The B6 theme color at 0.9 alpha marks the row being dragged.
            viewHolder.itemView.setBackgroundColor(TyTheme.INSTANCE.colorWithAlpha(TyTheme.INSTANCE.getB6(), 0.9f));
        } else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            ViewCompat.setBackground(viewHolder.itemView, ContextCompat.getDrawable(mContext, R.drawable.family_selector_normal));
        }
    }

}
