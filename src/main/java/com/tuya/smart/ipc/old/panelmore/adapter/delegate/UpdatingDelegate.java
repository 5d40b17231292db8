/*
 * Displays UpdatingItem entries as a titled row with a ProgressBar and group dividers, without any
 * user interaction. The adapter routes UpdatingItem positions here, inflates the row once and
 * rebinds it through update. Each time, update redraws the dividers, title and progress from the
 * item. Unlike the interactive row delegates, it takes no listener and stores no item, since
 * nothing is reported back.
 */
package com.tuya.smart.ipc.old.panelmore.adapter.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.tuya.smart.camera.ui.old.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.UpdatingItem;

import java.util.List;

public class UpdatingDelegate extends AdapterDelegate<List<IDisplayableItem>> {

    private LayoutInflater mInflater;

    public UpdatingDelegate(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(mInflater.inflate(R.layout.camera_recycle_item_updating_btn, parent, false));
    }

    @Override
    protected boolean isForViewType(@NonNull List<IDisplayableItem> items, int position) {
        IDisplayableItem item= items.get( position );
        return (item instanceof UpdatingItem);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        // Payloads are ignored, so every bind redraws the full row from the item.
        UpdatingItem updatingItem = (UpdatingItem) items.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.update(updatingItem);
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {

        View dividerStart;
        View dividerMid;
        View dividerEnd;
        TextView mTvTitle;
        ProgressBar mProgressBar;

        public ViewHolder(View itemView) {
            super(itemView);
            dividerStart = itemView.findViewById(R.id.menu_list_divider_start);
            dividerMid = itemView.findViewById(R.id.menu_list_divider_mid);
            dividerEnd = itemView.findViewById(R.id.menu_list_divider_end);
            mTvTitle = itemView.findViewById(R.id.menu_list_title);
            mProgressBar = itemView.findViewById(R.id.progressBar1);
        }

        public void update(UpdatingItem item) {
            // Each bind hides all dividers first, because the row may be reused from another
            // position. START then shows the start divider, MIDDLE the mid one, and END both mid
            // and end, so the last row of a group shows the end divider.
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
                case END:
                    dividerMid.setVisibility(View.VISIBLE);
                    dividerEnd.setVisibility(View.VISIBLE);
                    break;
            }

            mTvTitle.setText(item.getTitle());
            // Progress is read from the item only here. The holder keeps no reference to the item,
            // so a new value appears only when this position is bound again.
            mProgressBar.setProgress(item.getProgress());
        }
    }
}
