/*
 * Draws a plain button row for ButtonItem entries. The inflated layout root is a TextView showing
 * the item's text, and a tap sends onClick with the item's id to the listener.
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
import com.tuya.smart.ipc.old.panelmore.adapter.item.ButtonItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;

import java.util.List;

public class ButtonItemDelegate extends AdapterDelegate<List<IDisplayableItem>> {
    private LayoutInflater mInflater;
    private OnItemOperateListener mOnItemOperateListener;

    public ButtonItemDelegate(Context context, OnItemOperateListener listener) {
        mInflater = LayoutInflater.from(context);
        mOnItemOperateListener = listener;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The layout root is cast straight to TextView, so camera_recycle_item_button must have a
        // TextView as its root.
        TextView btnRemove = (TextView) mInflater.inflate(R.layout.camera_recycle_item_button, parent, false);
        return new ViewHolder(btnRemove, mOnItemOperateListener);
    }

    @Override
    protected boolean isForViewType(@NonNull List<IDisplayableItem> items, int position) {
        return items.get(position) instanceof ButtonItem;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ViewHolder vh = (ViewHolder) holder;
        ButtonItem data = (ButtonItem) items.get(position);

        vh.update(data);
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvButton;
        /**
         * Updated on each bind, so the listener set once in the constructor reports the id of the
         * row currently shown.
         */
        ButtonItem curItem;
        OnItemOperateListener mListener;

        public ViewHolder(@NonNull TextView itemView, OnItemOperateListener listener) {
            super(itemView);
            this.mListener = listener;
            tvButton = itemView;

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With a null listener the button still shows its text but sends nothing.
                    if (mListener != null) {
                        mListener.onClick(curItem.getId());
                    }
                }
            });
        }

        public void update(ButtonItem data) {
            curItem = data;
            tvButton.setText(data.getBtText());
        }
    }
}
