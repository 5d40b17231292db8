/*
 * Binds SeekBarItem entries to a row holding a TouchSeekBar and turns the user's changes into
 * progress reports on the shared OnItemOperateListener. The adapter picks this delegate for
 * SeekBarItem positions, inflates the row once and then rebinds it. On each bind, update pushes
 * the item's stored progress into the bar and remembers the item, so later callbacks can report
 * its id.
 */
package com.tuya.smart.ipc.old.panelmore.adapter.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.tuya.smart.camera.ui.old.R;
import com.tuya.smart.camera.utils.L;
import com.tuya.smart.ipc.old.panelmore.adapter.OnItemOperateListener;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.SeekBarItem;
import com.tuya.smart.ipc.old.panelmore.widget.TouchSeekBar;

import java.util.List;

public class SeekBarItemDelegate extends AdapterDelegate<List<IDisplayableItem>> {

    private LayoutInflater mInflater;
    private OnItemOperateListener mOnItemOperateListener;

    public SeekBarItemDelegate(Context context, OnItemOperateListener mOnItemOperateListener) {
        mInflater = LayoutInflater.from(context);
        this.mOnItemOperateListener = mOnItemOperateListener;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(mInflater.inflate(R.layout.camera_recycle_item_seek_bar, parent, false), mOnItemOperateListener);
    }

    @Override
    protected boolean isForViewType(@NonNull List<IDisplayableItem> items, int position) {
        // Only the item's type decides whether this delegate handles the position.
        IDisplayableItem item = items.get(position);
        return (item instanceof SeekBarItem);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        // Payloads are ignored, so each bind sets the bar's progress again from the item.
        SeekBarItem item = (SeekBarItem) items.get(position);
        ((ViewHolder) holder).update(item);
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {

        TouchSeekBar mSeekBar;
        OnItemOperateListener mOnItemOperateListener;
        /**
         * Replaced on every bind, so the progress listener, created once, reports the id of the
         * item this reused row currently shows.
         */
        SeekBarItem mItem;

        public ViewHolder(@NonNull View itemView, OnItemOperateListener onItemOperateListener) {
            super(itemView);
            mOnItemOperateListener = onItemOperateListener;
            mSeekBar = itemView.findViewById( R.id.camera_ring_volume_seekBar);
            mSeekBar.setOnProgressChangedListener(new TouchSeekBar.OnProgressChangedListener() {
                @Override
                public void onProgressChanged(View seekBar, int progress) {
                    // Each change is logged at debug level and then forwarded with the bound
                    // item's id, passing through the value TouchSeekBar supplies unchanged.
                    L.d("onProgressChanged", "progress " + progress);
                    mOnItemOperateListener.onProgressChanged(mItem.getId(), progress);
                }
            });
        }

        public void update(SeekBarItem item) {
            // The item is stored before the progress is applied, so the holder already refers to
            // the new item when the bar changes.
            mItem = item;
            mSeekBar.setProgress(item.getProgress());
        }
    }

}
