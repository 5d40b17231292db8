/*
 * Shows SwitchItem entries as a titled row with a SwitchButton and group dividers, and reports the
 * user's toggles to the shared OnItemOperateListener. The adapter routes SwitchItem positions
 * here, inflates the row once, then rebinds it through update. On each bind, update stores the
 * item, lays out the dividers by the item's place in its group, and sets the switch state and
 * title. The checked-change listener, set once in the constructor, reads the stored item to report
 * its id.
 */
package com.tuya.smart.ipc.old.panelmore.adapter.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.tuya.smart.camera.ui.old.R;
import com.tuya.smart.ipc.old.panelmore.adapter.OnItemOperateListener;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.SwitchItem;
import com.tuya.smart.uispecs.component.SwitchButton;

import java.util.List;

public class SwitchItemDelegate extends AdapterDelegate<List<IDisplayableItem>> {

    LayoutInflater mInflater;
    private OnItemOperateListener mOnItemOperateListener;

    /**
     * The listener may be null; the switch callback then reports nothing.
     */
    public SwitchItemDelegate(Context context, OnItemOperateListener listener){
        mInflater = LayoutInflater.from(context);
        mOnItemOperateListener = listener;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(mInflater.inflate(R.layout.camera_recycle_item_switch, parent, false), mOnItemOperateListener);
    }

    @Override
    protected boolean isForViewType(@NonNull List<IDisplayableItem> items, int position) {
        IDisplayableItem item = items.get(position);
        return (item instanceof SwitchItem);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The cast holds because this position passed the SwitchItem test in isForViewType;
        // payloads are ignored.
        SwitchItem switchItem = (SwitchItem) items.get(position);
        viewHolder.update(switchItem);
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {

        View dividerStart;
        View dividerMid;
        View dividerEnd;
        TextView mTvTitle;
        SwitchButton mSwitchButton;
        OnItemOperateListener mOnItemOperateListener;
        /**
         * Holds the item bound last. While it is null, before the first bind, toggles are not
         * reported.
         */
        SwitchItem mSwitchItem;

        public ViewHolder(@NonNull View itemView, OnItemOperateListener listener) {
            super(itemView);
            mOnItemOperateListener = listener;
            dividerStart = itemView.findViewById(R.id.menu_list_divider_start);
            dividerMid = itemView.findViewById(R.id.menu_list_divider_mid);
            dividerEnd = itemView.findViewById(R.id.menu_list_divider_end);
            mTvTitle = itemView.findViewById(R.id.menu_list_title);

            mSwitchButton = itemView.findViewById(R.id.sb_switch);
            // Attached once at creation, so recycled rows keep a single listener. The id comes
            // from mSwitchItem at the moment of the toggle.
            mSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (mOnItemOperateListener != null && mSwitchItem != null){
                        mOnItemOperateListener.onSwitched(mSwitchItem.getId(), isChecked);
                    }
                }
            });
        }

        public void update(SwitchItem item) {
            mSwitchItem = item;
            // Dividers are reset because a reused row may still show those of its former item.
            // START then shows the start divider, MIDDLE the mid one, and END both mid and end.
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
            // The switch state is set from isOpen on every bind, so a reused row never keeps the
            // previous item's state.
            mSwitchButton.setCheckedNoEvent(item.isOpen());
            mTvTitle.setText(item.getTitle());
        }



    }

}
