/*
 * Draws a single-TextView update button row for ButtonUpdateItem entries and reports a tap on it
 * as onClick with the item's id. The holder keeps the last bound item, so the click listener, set
 * once at creation, reports the row currently shown.
 */
package com.tuya.smart.ipc.old.panelmore.adapter.delegate;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.tuya.smart.camera.ui.old.R;
import com.tuya.smart.ipc.old.panelmore.adapter.OnItemOperateListener;
import com.tuya.smart.ipc.old.panelmore.adapter.item.ButtonUpdateItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;

import java.util.List;

public class BottonUpdateDelegate extends AdapterDelegate<List<IDisplayableItem>> {
    private LayoutInflater mInflater;
    private OnItemOperateListener mOnItemOperateListener;
    /**
     * Red, green and blue parts of the text colour used for BLUE items, passed to Color.rgb in
     * update.
     */
    private static final int BLUE_RED_VALUE = 104;
    private static final int BLUE_GREEN_VALUE = 140;
    private static final int BULE_BLUE_VALUE = 204;
    public BottonUpdateDelegate(Context context, OnItemOperateListener listener) {
        this.mInflater = LayoutInflater.from(context);
        this.mOnItemOperateListener = listener;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // The layout's root must itself be a TextView, because it is cast directly and used as the
        // button.
        TextView btnUpdate = (TextView) mInflater.inflate(R.layout.camera_recycle_item_btn_update, parent, false);
        return new ViewHolder(btnUpdate, mOnItemOperateListener);
    }

    @Override
    protected boolean isForViewType(@NonNull List<IDisplayableItem> items, int position) {
        return items.get(position) instanceof ButtonUpdateItem;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ViewHolder vh = (ViewHolder) holder;
        ButtonUpdateItem data = (ButtonUpdateItem) items.get(position);

        vh.update(data);
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvButton;
        /**
         * Set in update. The click listener reads it at tap time instead of capturing an item, so
         * a recycled holder reports the new row's id.
         */
        ButtonUpdateItem curItem;
        OnItemOperateListener mListener;

        public ViewHolder(@NonNull TextView itemView, OnItemOperateListener listener) {
            super(itemView);
            this.mListener = listener;
            tvButton = itemView;

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onClick(curItem.getId());
                    }
                }
            });

        }

        public void update(ButtonUpdateItem data) {
            curItem = data;

            // Colours other than BLUE and BLACK leave the text colour untouched. The view then
            // keeps the layout colour, or whatever colour a previously bound item set.
            switch (data.getColor()) {
                case BLUE:
                    tvButton.setTextColor(
                            Color.rgb(BLUE_RED_VALUE, BLUE_GREEN_VALUE, BULE_BLUE_VALUE)
                    );
                    break;
                case BLACK:
                    tvButton.setTextColor(Color.BLACK);
                    break;
                default:
                    break;
            }
            tvButton.setText(data.getBtText());
        }
    }
}
