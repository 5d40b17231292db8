/*
 * Draws a checkable row for CheckItem entries: a title, a check mark shown or hidden from the
 * item, and dividers placed by the item's position in its group. A tap anywhere on the row asks
 * the listener to flip the state by sending onChecked with the opposite of the current value. The
 * item itself is not changed here, so the mark only moves when a new item is bound.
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
import com.tuya.smart.ipc.old.panelmore.adapter.OnItemOperateListener;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.utils.ViewUtils;

import java.util.List;

public class CheckItemDelegate extends AdapterDelegate<List<IDisplayableItem>> {
    LayoutInflater mInflater;
    private OnItemOperateListener mOnItemOperateListener;

    public CheckItemDelegate(Context context, OnItemOperateListener onItemOperateListener) {
        this.mInflater = LayoutInflater.from(context);
        mOnItemOperateListener = onItemOperateListener;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(
                mInflater.inflate(R.layout.camera_recycle_item_checkable, parent, false),
                mOnItemOperateListener);
    }

    @Override
    protected boolean isForViewType(@NonNull List<IDisplayableItem> items, int position) {
        return items.get(position) instanceof CheckItem;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ViewHolder vh = (ViewHolder) holder;
        CheckItem data = (CheckItem) items.get(position);

        vh.update(data);
    }


    private static class ViewHolder extends RecyclerView.ViewHolder {
        View dividerStart;
        View dividerMid;
        View dividerEnd;
        TextView mTvTitle;
        ImageView mIvChecked;
        OnItemOperateListener mOnItemOperateListener;
        /**
         * Null before the first bind, which the click handler checks. It is replaced on each
         * update, so a recycled holder reports the right row.
         */
        CheckItem mCheckItem;

        public ViewHolder(View view, OnItemOperateListener onItemOperateListener) {
            super(view);
            mOnItemOperateListener = onItemOperateListener;
            dividerStart = view.findViewById(R.id.menu_list_divider_start);
            dividerMid = view.findViewById(R.id.menu_list_divider_mid);
            dividerEnd = view.findViewById(R.id.menu_list_divider_end);
            mTvTitle = (TextView) view.findViewById(R.id.menu_list_title);
            mIvChecked = (ImageView) view.findViewById(R.id.iv_checked);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (mOnItemOperateListener != null && mCheckItem != null) {
                        // Example: an item bound with isChecked() true sends onChecked(id, false);
                        // tapping again before a rebind sends false again.
                        mOnItemOperateListener.onChecked(mCheckItem.getId(), !mCheckItem.isChecked());
                    }

                }
            });
        }

        public void update(CheckItem checkItem) {
            this.mCheckItem = checkItem;

            // Reset before the switch, so a recycled view keeps no divider from its previous row.
            // END shows both the middle and the end lines.
            dividerStart.setVisibility(View.GONE);
            dividerMid.setVisibility(View.GONE);
            dividerEnd.setVisibility(View.GONE);
            switch (checkItem.getLocate()) {
                case START:
                    dividerStart.setVisibility(View.VISIBLE);
                    break;
                case MIDDLE:
                    dividerMid.setVisibility(View.VISIBLE);
                    break;
                case END:
                    dividerMid.setVisibility(View.VISIBLE);
                    dividerEnd.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;

            }
            if (checkItem.isChecked()) {
                ViewUtils.setViewVisible(mIvChecked);
            } else {
                // Invisible rather than gone, so the unchecked mark keeps its space and the title
                // does not shift between states.
                ViewUtils.setViewInvisible(mIvChecked);
            }

            mTvTitle.setText(checkItem.getTitle());
        }
    }
}
