/*
 * Draws a clickable message row for ButtonMessageItem entries: a title, a subtitle with an
 * optional arrow, an optional status view, and dividers chosen by the item's position in its
 * group. Two separate taps are reported. The status view sends onChecked(id, true), and the whole
 * row sends onClick(id) when the item is clickable. Both listeners are set once per holder and
 * read the item stored by the last update call.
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
import com.tuya.smart.camera.utils.AppUtils;
import com.tuya.smart.ipc.old.panelmore.adapter.OnItemOperateListener;
import com.tuya.smart.ipc.old.panelmore.adapter.item.ButtonMessageItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.utils.ViewUtils;

import java.util.List;

public class ButtonMessageDelegate extends AdapterDelegate<List<IDisplayableItem>> {
    private LayoutInflater mInflater;
    private OnItemOperateListener mOnItemOperateListener;

    public ButtonMessageDelegate(Context context, OnItemOperateListener listener) {
        mInflater = LayoutInflater.from(context);
        mOnItemOperateListener = listener;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(
                mInflater.inflate(R.layout.camera_recycle_item_message_clickable, parent, false),
                mOnItemOperateListener);
    }

    @Override
    protected boolean isForViewType(@NonNull List<IDisplayableItem> items, int position) {
        return items.get(position) instanceof ButtonMessageItem;
    }

    @Override
    protected void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ViewHolder vh = (ViewHolder) holder;
        ButtonMessageItem data = (ButtonMessageItem) items.get(position);

        vh.update(data);
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Null until the first bind, and both click handlers return early while it is null.
         */
        private ButtonMessageItem mbtnMessageitem;
        View dividerStart;
        View dividerMid;
        View dividerEnd;
        TextView mIvCheck;
        TextView mTvTitle;
        TextView mTvSubTitle;
        private OnItemOperateListener mOnItemOperateListener;

        public ViewHolder(View itemView, OnItemOperateListener listener) {
            super(itemView);
            mOnItemOperateListener = listener;
            dividerStart = itemView.findViewById(R.id.menu_list_divider_start);
            dividerMid = itemView.findViewById(R.id.menu_list_divider_mid);
            dividerEnd = itemView.findViewById(R.id.menu_list_divider_end);
            mIvCheck = (TextView) itemView.findViewById(R.id.menu_tv_status);
            mTvTitle = (TextView) itemView.findViewById(R.id.menu_list_title);
            mTvSubTitle = (TextView) itemView.findViewById(R.id.menu_list_sub_title);

            // The status view has its own click listener, so a tap on it fires only this handler
            // and not the row's.
            mIvCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mbtnMessageitem == null) {
                        return;
                    }
                    // Only an OFF status reports a check, and always with true. A tap while the
                    // status is ON sends nothing.
                    if (mOnItemOperateListener != null && mbtnMessageitem.getCheckStatus() == ButtonMessageItem.CHECK_STATUS.OFF) {
                        mOnItemOperateListener.onChecked(mbtnMessageitem.getId(), true);
                    }

                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Non-clickable items ignore row taps, which matches update drawing no arrow
                    // for them.
                    if (mbtnMessageitem == null || !mbtnMessageitem.isClickable()) {
                        return;
                    }
                    if (mOnItemOperateListener != null) {
                        mOnItemOperateListener.onClick(mbtnMessageitem.getId());
                    }

                }
            });

        }

        public void update(ButtonMessageItem data) {
            mbtnMessageitem = data;

            // All dividers are hidden first, so a recycled view keeps none from its previous row.
            // The locate value then turns on the ones it needs; END shows both the middle and the
            // end line.
            dividerStart.setVisibility(View.GONE);
            dividerMid.setVisibility(View.GONE);
            dividerEnd.setVisibility(View.GONE);

            switch (data.getLocate()) {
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
            if (data.isClickable() && data.isShowArrow()) {//可点 而且有箭头
                // The arrow is loaded through the application context's resources on every bind.
                // Without both flags, the right drawable is cleared so a recycled row loses its
                // arrow.
                mTvSubTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, AppUtils.getContext().getResources().getDrawable(R.drawable.arrow_more), null);
            } else {
                mTvSubTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }


            switch (data.getCheckStatus()) {
                case NONE://不显示
                    ViewUtils.setViewGone(mIvCheck);
                    break;
                // ON sets selected and OFF clears it, so a recycled view does not keep the
                // selected state.
                case ON:
                    ViewUtils.setViewVisible(mIvCheck);
                    mIvCheck.setSelected(true);
                    break;
                case OFF:
                    // OFF shows the status view unselected so it can be tapped, unlike NONE,
                    // which removes it from the layout.
                    ViewUtils.setViewVisible(mIvCheck);
                    mIvCheck.setSelected(false);
                    break;
                default:
                    break;
            }

            mTvTitle.setText(data.getTitle());
            mTvSubTitle.setText(data.getSubTitle());
        }
    }
}
