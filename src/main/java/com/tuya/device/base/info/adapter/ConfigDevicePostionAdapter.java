/*
 * Displays rooms as a RecyclerView list in which each row shows a room name and a check icon that
 * reflects the room's selected flag, and reports row taps to a registered OnItemClickListener. The
 * adapter works directly on the list handed to its constructor: setData empties and refills that
 * same list, so the caller's list changes too, and getData returns it rather than a copy. setData
 * does not notify the adapter, so callers must trigger a refresh themselves after changing the
 * data.
 */
package com.tuya.device.base.info.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.device.base.info.R;
import com.tuya.device.base.info.bean.RoomInfoBean;
import com.tuya.smart.theme.TyTheme;

import java.util.List;

public class ConfigDevicePostionAdapter extends RecyclerView.Adapter<ConfigDevicePostionAdapter.RoomDetailViewHolder> {
    private Context mContext;
    private List<RoomInfoBean> roomInfoBeanList;
    private ConfigDevicePostionAdapter.OnItemClickListener mOnItemClickListener = null;

    public ConfigDevicePostionAdapter(Context context, List<RoomInfoBean> roomInfoBeanList) {
        this.mContext = context;
        this.roomInfoBeanList = roomInfoBeanList;
    }

    synchronized public List<RoomInfoBean> getData() {
        return roomInfoBeanList;
    }

    @Override
    public int getItemCount() {
        return roomInfoBeanList.size();
    }

    /**
     * A null argument leaves the list empty rather than failing.
     */
    synchronized public void setData(List<RoomInfoBean> roomInfoBeans) {
        roomInfoBeanList.clear();
        if (roomInfoBeans != null) {
            roomInfoBeanList.addAll(roomInfoBeans);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(final RoomDetailViewHolder holder, int position) {
        RoomInfoBean item = roomInfoBeanList.get(position);
        holder.mNameView.setText(item.getRoomName());

        // The position is read at click time through getAdapterPosition, so a row that has moved
        // since binding still reports its current index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.onItemClick(view, holder.getAdapterPosition());
            }
        });
        // Both branches set the image and the background, because a recycled holder may still
        // carry the other state from its previous row.
        if (item.isSelected()) {
            // Selected rooms get the check drawable tinted with the theme color on a white
            // background.
            Drawable drawable = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.panel_right, null);
            DrawableCompat.setTint(drawable, TyTheme.INSTANCE.getColor(mContext, R.color.ty_theme_color_m1_n1));
            holder.mImageView.setImageDrawable(drawable);
            holder.mImageView.setBackgroundResource(R.drawable.panel_shape_white_bg);
        } else {
            holder.mImageView.setImageResource(R.drawable.panel_room_uncheck);
            holder.mImageView.setBackground(null);
        }
    }

    @Override
    public RoomDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.panel_recycler_item_room, parent, false);
        RoomDetailViewHolder holder = new RoomDetailViewHolder(view);
        return holder;
    }


    static class RoomDetailViewHolder extends RecyclerView.ViewHolder {

        final TextView mNameView;
        final ImageView mImageView;

        RoomDetailViewHolder(View itemView) {
            super(itemView);
            mNameView = itemView.findViewById(R.id.tv_room_name);
            mImageView = itemView.findViewById(R.id.iv_room_icon);
        }

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
