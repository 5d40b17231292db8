/*
 * Renders TextItem entries as a single tappable TextView and forwards taps to the shared
 * OnItemOperateListener with the item's id. The holder uses the inflated TextView both as the row
 * and as its label. The click listener is attached once, and update records the current item so
 * that a reused row reports the right id.
 */
package com.tuya.smart.ipc.old.panelmore.adapter.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.tuya.smart.camera.ui.old.R;
import com.tuya.smart.ipc.old.panelmore.adapter.OnItemOperateListener;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.TextItem;

import java.util.List;

public class TextItemDelegate extends AdapterDelegate<List<IDisplayableItem>> {
    private LayoutInflater mInflater;

    private OnItemOperateListener mOnItemOperateListener;

    public TextItemDelegate(Context context, OnItemOperateListener listener) {
        mInflater = LayoutInflater.from(context);
        mOnItemOperateListener = listener;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The cast requires the layout's root element to be a TextView; any other root would throw
        // ClassCastException here.
        TextView textView = (TextView) mInflater.inflate(R.layout.camera_recycle_item_text, parent, false);
        return new ViewHolder(textView, mOnItemOperateListener);
    }

    @Override
    protected boolean isForViewType(@NonNull List<IDisplayableItem> items, int position) {
        return (items.get(position) instanceof TextItem);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Payloads are ignored, so every bind resets the label from the item.
        TextItem item = (TextItem) items.get(position);
        viewHolder.update(item);
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvButton;
        OnItemOperateListener mListener;
        /**
         * Replaced on each bind; the click handler reads it when the tap happens rather than when
         * the row was created.
         */
        TextItem curItem;

        public ViewHolder(TextView itemView, OnItemOperateListener listener) {
            super(itemView);
            mListener = listener;
            tvButton = itemView;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null listener, taps are ignored.
                    if (mListener != null) {
                        mListener.onClick(curItem.getId ());
                    }
                }
            });
        }

        public void update(TextItem item) {
            curItem = item;
            // Only the button text from getBtText is shown; no other field of the item changes the
            // row.
            tvButton.setText(item.getBtText());
        }

    }
}
