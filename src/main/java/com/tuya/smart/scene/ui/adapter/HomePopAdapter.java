/*
 * Fills a popup menu list from two parallel resource arrays, one title and one icon per row, and
 * shares a single click listener across all rows. Each row view is tagged with its index during
 * binding, so the listener can tell rows apart by reading the tag. DividerItemDecoration adds thin
 * gray lines between rows.
 */
package com.tuya.smart.scene.ui.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.utils.DensityUtil;

public class HomePopAdapter extends RecyclerView.Adapter<HomePopAdapter.ViewHolder> {
    /**
     * Index of the sort entry in both resource arrays, as read back from a row's tag.
     */
    public static final int INDEX_SORT = 0;

    /**
     * Both arrays must keep the same length and order, because the item count comes from this one
     * and update indexes the icon array with the same position.
     */
    private static final int[] RES_FUNC_NAME_STYLE_MULTI = {
            R.string.scene_ui_sort,
    };

    private static final int[] RES_FUNC_ICON_STYLE_MULTI = {
            R.drawable.scene_ui_sort
    };


    private LayoutInflater mInflater;
    private View.OnClickListener mOnClickListener;

    public HomePopAdapter(Context context, View.OnClickListener listener) {
        mInflater = LayoutInflater.from(context);
        mOnClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return RES_FUNC_NAME_STYLE_MULTI.length;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.update(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.scene_list_item_home_popupwindow, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);

        // The listener is set once per created holder rather than per bind; the row is identified
        // later through its tag.
        if (mOnClickListener != null) {
            viewHolder.itemView.setOnClickListener(mOnClickListener);
        }

        return viewHolder;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvTitle;
        private ImageView mIvIcon;

        public ViewHolder(View itemView) {
            super(itemView);

            mTvTitle = itemView.findViewById(R.id.tv_func_title);
            mIvIcon = itemView.findViewById(R.id.iv_func_icon);
        }

        public void update(int index) {
            // The integer tag tells the shared listener which row was clicked, since
            // View.OnClickListener receives only the view and not its position.
            itemView.setTag(index);
            mTvTitle.setText(RES_FUNC_NAME_STYLE_MULTI[index]);
            mIvIcon.setImageResource(RES_FUNC_ICON_STYLE_MULTI[index]);
        }
    }

    public static class DividerItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Divider thickness of 0.5 dp, converted to pixels once when the class loads, using the
         * application context.
         */
        private static final int HEIGHT = DensityUtil.dip2px(MicroContext.getApplication(), 0.5f);

        private Paint mPaint;

        public DividerItemDecoration() {
            mPaint = new Paint();
            mPaint.setColor(0xFFF2F2F2);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Only adapter position 0 gets HEIGHT pixels of space below it; other rows get no
            // offset.
            int childIndex = parent.getChildAdapterPosition(view);

            if (childIndex == 0) {
                outRect.set(0, 0, 0, HEIGHT);
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);

            int childCount = parent.getChildCount();
            // Stops one short of the child count so that no line is drawn below the last visible
            // child; with a single child, nothing is drawn.
            for (int i = 0; i < childCount - 1; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int left = parent.getPaddingLeft();
                final int right = parent.getWidth() - parent.getPaddingRight();
                // Adds the child's vertical translation so that the line follows a row while it
                // animates.
                final int top = child.getBottom() + params.bottomMargin + Math.round(ViewCompat.getTranslationY(child));
                final int bottom = top + HEIGHT;
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }
}
