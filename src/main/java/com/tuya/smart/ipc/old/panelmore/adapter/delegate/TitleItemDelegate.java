/*
 * Renders TitleItem entries as plain text headings in the delegate-based list, with no click
 * handling. The inflated layout's root is held directly as the TextView, and each bind sets its
 * text from the item's title.
 */
package com.tuya.smart.ipc.old.panelmore.adapter.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.tuya.smart.camera.ui.old.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.TitleItem;

import java.util.List;

public class TitleItemDelegate extends AdapterDelegate<List<IDisplayableItem>> {
    private LayoutInflater mInflater;

    public TitleItemDelegate(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The layout's root must be a TextView, because the inflated view is cast to one and then
        // used as the heading itself.
        TextView textView = (TextView) mInflater.inflate(R.layout.camera_recycle_item_title, parent, false);
        return new ViewHolder(textView);
    }

    @Override
    protected boolean isForViewType(@NonNull List<IDisplayableItem> items, int position) {
        return (items.get(position) instanceof TitleItem);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The cast holds because this position passed the TitleItem test; payloads are ignored.
        TitleItem titleItem = (TitleItem) items.get(position);
        viewHolder.update(titleItem);
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;

        public ViewHolder(TextView itemView) {
            super(itemView);
            tvTitle = itemView;
        }

        /**
         * Only the text changes between binds. The holder keeps no reference to the item, since
         * nothing reads it later.
         */
        public void update(TitleItem item) {
            tvTitle.setText(item.getTitle());
        }

    }
}
