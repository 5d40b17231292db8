/*
 * Renders CheckClickItem entries as a row with a title, a subtitle, an optional check image and
 * divider lines, inside a RecyclerView built on the adapter-delegates library. The adapter asks
 * isForViewType which delegate owns a position. It inflates a row once through onCreateViewHolder
 * and then reuses it, calling onBindViewHolder so the holder's update copies the item's state onto
 * the views. The holder keeps the last bound item, so its two click handlers, wired once at
 * creation, report that item's id to the shared OnItemOperateListener.
 */
package com.tuya.smart.ipc.old.panelmore.adapter.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.tuya.smart.camera.ui.old.R;
import com.tuya.smart.camera.utils.AppUtils;
import com.tuya.smart.ipc.old.panelmore.adapter.OnItemOperateListener;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.utils.ViewUtils;

import java.util.List;

public class ClickStatusItemDelegate extends AdapterDelegate<List<IDisplayableItem>> {
    private LayoutInflater mInflater;

    private OnItemOperateListener mOnItemOperateListener;

    /**
     * The inflater is built once from the given context and reused for every row. The listener may
     * be null, and both click handlers check for that before calling it.
     */
    public ClickStatusItemDelegate(Context context, OnItemOperateListener listener){
        mInflater = LayoutInflater.from(context);
        mOnItemOperateListener = listener;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(mInflater.inflate(R.layout.camera_recycle_item_checkable_clickable, parent, false), mOnItemOperateListener);
    }

    @Override
    protected boolean isForViewType(@NonNull List<IDisplayableItem> items, int position) {
        // The test is instanceof, so subclasses of CheckClickItem are also claimed by this
        // delegate.
        IDisplayableItem item= items.get( position );
        return (item instanceof CheckClickItem);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        // The cast holds because the adapter only binds positions for which isForViewType returned
        // true. Payloads are ignored, so each bind redraws the whole row.
        CheckClickItem checkClickItem = (CheckClickItem) items.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.update(checkClickItem);
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {

        View dividerStart;
        View dividerMid;
        View dividerEnd;
        ImageView mIvCheck;
        TextView mTvTitle;
        TextView mTvSubTitle;

        /**
         * Set on every bind. The click handlers read it at click time, so a recycled row reports
         * the item it shows now, not the one it was created for; it stays null until the first
         * bind.
         */
        private CheckClickItem mCheckClickItem;

        private OnItemOperateListener mOnItemOperateListener;

        public ViewHolder(View itemView, OnItemOperateListener listener) {
            super(itemView);
            mOnItemOperateListener = listener;
            dividerStart = itemView.findViewById(R.id.menu_list_divider_start);
            dividerMid = itemView.findViewById(R.id.menu_list_divider_mid);
            dividerEnd = itemView.findViewById(R.id.menu_list_divider_end);
            mIvCheck = itemView.findViewById(R.id.iv_checked);
            mTvTitle = itemView.findViewById(R.id.menu_list_title);
            mTvSubTitle = itemView.findViewById(R.id.menu_list_sub_title);
            // Listeners are attached once here rather than in update, so rebinding a reused row
            // never adds more listeners.
            mIvCheck.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mCheckClickItem == null || mOnItemOperateListener == null) {
                        return;
                    }
                    // Only an item in the OFF state reports a check, and always with true. Tapping
                    // an ON item does nothing, and nothing here ever reports false.
                    if (mCheckClickItem.getCheckStatus() == CheckClickItem.CHECK_STATUS.OFF){
                        mOnItemOperateListener.onChecked(mCheckClickItem.getId(), true);
                    }
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Row taps are dropped unless the bound item is clickable, so non-clickable
                    // rows ignore them entirely.
                    if (mCheckClickItem == null || !mCheckClickItem.isClickable() || mOnItemOperateListener == null) {
                        return;
                    }
                    mOnItemOperateListener.onClick(mCheckClickItem.getId());
                }
            });

        }

        public void update(final CheckClickItem item) {
            mCheckClickItem = item;

            // All three dividers are hidden first because a recycled row may still show the
            // dividers of its previous item. The switch then turns on only those for this item's
            // place in its group.
            dividerStart.setVisibility(View.GONE);
            dividerMid.setVisibility(View.GONE);
            dividerEnd.setVisibility(View.GONE);

            switch (item.getLocate()) {
                case START:
                    dividerStart.setVisibility(View.VISIBLE);
                    break;
                case MIDDLE:
                    dividerMid.setVisibility(View.VISIBLE);
                    break;
                // END shows two dividers. For a group of START, MIDDLE, END, the first row gets
                // the start divider, the second and third get the mid divider, and only the last
                // also gets the end divider.
                case END:
                    dividerMid.setVisibility(View.VISIBLE);
                    dividerEnd.setVisibility(View.VISIBLE);
                    break;
            }

            // The arrow is drawn at the right end of the subtitle only when the item is both
            // clickable and asks for it. Otherwise the drawables are cleared, so a reused row does
            // not keep an old arrow.
            if (item.isClickable() && item.isShowArrow()) {
                mTvSubTitle.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        AppUtils.getContext().getResources().getDrawable(R.drawable.arrow_more), null);
            } else {
                mTvSubTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

            // NONE hides the check image. ON and OFF both show it and use the selected state to
            // choose the checked or unchecked look.
            switch (item.getCheckStatus()) {
                case NONE:
                    ViewUtils.setViewGone(mIvCheck);
                    break;
                case ON:
                    ViewUtils.setViewVisible(mIvCheck);
                    mIvCheck.setSelected(true);
                    break;
                case OFF:
                    ViewUtils.setViewVisible(mIvCheck);
                    mIvCheck.setSelected(false);
                    break;
                default:
                    break;
            }

            mTvTitle.setText(item.getTitle());
            mTvSubTitle.setText(item.getSubTitle());

        }

    }
}
