/*
 * Renders rows of the title-with-icon-and-red-dot item type inside a RecyclerView, using the
 * adapter-delegates library. The delegate claims positions whose item is of that type and inflates
 * a row layout for them. It hands each bound item to a holder that shows the title, an optional
 * icon, an optional arrow and the red dot. Row clicks are passed on by item id to the listener
 * given at construction, and only while the bound item is clickable.
 */
package com.tuya.smart.camera.uiview.adapter.delegate;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.tuya.smart.ipc.old.panelmore.adapter.OnItemOperateListener;
import com.tuya.smart.camera.uiview.adapter.item.ClickAndIconWithRedDotItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.List;

public class ClickTitleAndIconWithRedDotDelegate extends AdapterDelegate<List<IDisplayableItem>> {
    private LayoutInflater mInflater;

    private Context mContext;

    private OnItemOperateListener mOnItemOperateListener;

    public ClickTitleAndIconWithRedDotDelegate(Context context, OnItemOperateListener onClickItemListener) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mOnItemOperateListener = onClickItemListener;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(mInflater.inflate(R.layout.camera_newui_recycle_item_clickable_title_and_icon_with_red_dot, parent, false),mOnItemOperateListener);
    }

    @Override
    protected boolean isForViewType(@NonNull List<IDisplayableItem> items, int position) {
        // Only positions holding the red-dot item type are claimed, so the casts in
        // onBindViewHolder cannot fail for items routed here.
        return items.get(position) instanceof ClickAndIconWithRedDotItem;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        // Payloads are ignored, so every bind fully refreshes the row.
        ViewHolder tH = (ViewHolder) holder;
        tH.update(mContext, (ClickAndIconWithRedDotItem) items.get(position));
    }




    private static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTitle;
        TextView mTvRightTitle;
        ImageView mIconView;
        View mRedDot;

        private OnItemOperateListener mOnItemOperateListener;

        /**
         * Set on each update and read by the click listener; it stays null until the first bind,
         * so clicks before that are ignored.
         */
        private ClickAndIconWithRedDotItem mClickItem;

        public ViewHolder(View itemView, OnItemOperateListener onClickItemListener) {
            super(itemView);
            mOnItemOperateListener = onClickItemListener;
            mTvTitle = itemView.findViewById(R.id.menu_list_title);
            mTvRightTitle = itemView.findViewById(R.id.menu_list_sub_title);
            mIconView = itemView.findViewById(R.id.iv_camera_item_icon);
            mRedDot = itemView.findViewById(R.id.iv_camera_item_red_dot);
            // One listener is attached per holder when it is created, and it reads the currently
            // bound item at click time, so a recycled holder reports the id of the item it shows
            // now.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickItem != null && mClickItem.isClickable() && mOnItemOperateListener != null) {
                        mOnItemOperateListener.onClick(mClickItem.getId());
                    }
                }
            });

        }

        public void update(Context context, ClickAndIconWithRedDotItem clickItem) {
            // Both branches set the compound drawables because holders are recycled; without the
            // else branch a row could keep an arrow left over from an earlier clickable item.
            if (clickItem.isClickable() && clickItem.isShowArrow()) {
                Drawable right =  context.getApplicationContext().getResources().getDrawable(R.drawable.camera_arrow_more);
                mTvRightTitle.setCompoundDrawablesWithIntrinsicBounds(null,
                        null, right, null);
            }else {
                mTvRightTitle.setCompoundDrawablesWithIntrinsicBounds(null,
                        null, null, null);
            }

            mClickItem = clickItem;
            mTvTitle.setText(clickItem.getTitle());
            int resId = clickItem.getIconResId();
            // A resource id of 0 means no icon, and clearing the drawable stops a recycled row
            // from showing a previous item's icon.
            if (resId != 0) {
                mIconView.setImageResource(resId);
            } else {
                mIconView.setImageDrawable(null);
            }
            // GONE rather than INVISIBLE, so a hidden dot takes no space in the layout.
            if (clickItem.isShowRedDot()) {
                mRedDot.setVisibility(View.VISIBLE);
            }else {
                mRedDot.setVisibility(View.GONE);
            }


        }
    }

}
