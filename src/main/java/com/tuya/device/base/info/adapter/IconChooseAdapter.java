/*
 * Shows a grid of selectable icons grouped under category titles, built from a flat list of
 * ChooseIconGridData entries whose type decides the row kind: 1 is a category title and 2 is an
 * icon. getItemViewType returns that type, onCreateViewHolder inflates the matching layout and
 * onBindViewHolder casts the holder back by the same type, so the three must stay in step.
 * getSpanSize serves the grid's span lookup, and icon taps report the entry's value string to the
 * ItemClickListener.
 */
package com.tuya.device.base.info.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.device.base.info.R;
import com.tuya.device.base.info.bean.ChooseIconGridData;
import com.tuya.smart.android.common.utils.L;

import java.util.ArrayList;
import java.util.List;

public class IconChooseAdapter extends RecyclerView.Adapter {

    private ItemClickListener listener;
    private Context mContext;
    private List<ChooseIconGridData> data = new ArrayList<>();

    public IconChooseAdapter(Context c) {
        this.mContext = c;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getType();
    }

    /**
     * A title takes 5 spans and an icon 1, so a title row is as wide as five icons; any other type
     * gets 0.
     */
    public int getSpanSize(int position) {
        ChooseIconGridData itemData = data.get(position);
        if (itemData.getType() == 1) {
            return 5;
        } else if (itemData.getType() == 2) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The entry's value is the category text for a title and an image URI string for an icon.
        ChooseIconGridData iconData = data.get(position);
        if (iconData.getType() == 1) {
            TitleViewHolder titleVH = (TitleViewHolder) holder;
            titleVH.tvCategory.setText(iconData.getValue());
            L.i("tvCategory", iconData.getValue());
        } else if (iconData.getType() == 2) {
            ContentViewHolder contentVH = (ContentViewHolder) holder;
            Uri uri = Uri.parse(iconData.getValue());
            contentVH.sdIcon.setImageURI(uri);
            // The listener receives the raw value string, not the parsed Uri.
            contentVH.sdIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onClickItem(iconData.getValue());
                }
            });
            // Set on every bind so a recycled icon cell never keeps the mark of its previous
            // entry.
            contentVH.ivMark.setVisibility(iconData.isSelected() ? View.VISIBLE : View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1){
            return new TitleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.panel_recycle_item_icons_title, null));
        }else if (viewType == 2){
            return new ContentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.panel_recycle_item_choose_item, null));
        }
        return null;
    }

    /**
     * Copies the entries into the adapter's own list. A null argument clears the grid, and the
     * whole grid is refreshed either way.
     */
    public void setData(List<ChooseIconGridData> data){
        this.data.clear();
        if (data != null){
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder{

        private TextView tvCategory;


        public TitleViewHolder(View itemView) {
            super(itemView);

            tvCategory = itemView.findViewById(R.id.tv_icon_category);
        }
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder{

        private SimpleDraweeView sdIcon;
        private ImageView ivMark;


        public ContentViewHolder(View itemView) {
            super(itemView);

            sdIcon = itemView.findViewById(R.id.sd_panel_choose_icon);
            ivMark = itemView.findViewById(R.id.iv_choose_icon);
        }
    }

    public interface ItemClickListener{
        void onClickItem(String url);
    }
}
