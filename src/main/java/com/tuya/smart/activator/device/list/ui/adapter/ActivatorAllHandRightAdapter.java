/*
 * Shows a RecyclerView list that mixes section titles and device-category entries, both drawn from
 * one list of GrideData. Each item's view type picks the layout built in onCreateViewHolder and
 * the holder cast in onBindViewHolder: 0 means a title and any other value means a content row. A
 * content row shows its third-level bean's name, an optional description in parentheses, and an
 * icon. Tapping a content row tags its view for tracking, then passes the bean, an id type and an
 * identifier to the click callback.
 */
package com.tuya.smart.activator.device.list.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.activator.device.list.R;
import com.tuya.smart.activator.device.list.interfaces.IHandClickCallBack;
import com.tuya.smart.activator.extra.bean.CategoryLevelThirdBean;
import com.tuya.smart.activator.ui.kit.bean.GrideData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivatorAllHandRightAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backs every position: its size is the item count, and each entry's view type chooses the row
     * layout.
     */
    private List<GrideData> grideDataList;
    private Context mContext;
    private IHandClickCallBack iHandClickCallBack;

    public ActivatorAllHandRightAdapter(Context context, List<GrideData> grideDataList, IHandClickCallBack iHandClickCallBack) {
        this.mContext = context;
        this.grideDataList = grideDataList;
        this.iHandClickCallBack = iHandClickCallBack;
    }

    // Tags the view with the category for tracking when the bean has link modes
    private void fillingPoint(View view, CategoryLevelThirdBean bean) {
        // Beans with no link modes get no tracking tag at all.
        if (bean.getLinkModeTypes() == null || bean.getLinkModeTypes().isEmpty()) {

            return;
        }
        // The map holds only the category, under the key "category", and is stored on the view
        // under the tracking id.
        Map map = new HashMap<>();
        map.put("category", bean.getCategory());
        view.setTag(R.id.network_config_track_business, map);
    }

    @Override
    public int getItemCount() {
        return grideDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The same value chooses the layout in onCreateViewHolder, so a position always gets a
        // holder of the matching class.
        return grideDataList.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GrideData data = grideDataList.get(position);
        // This must follow the same 0-versus-other rule as onCreateViewHolder, or the cast below
        // fails with a ClassCastException.
        if (data.getViewType() == 0) {
            TitleViewHolder mTitleViewHolder = (TitleViewHolder) holder;
            mTitleViewHolder.config_right_item_type_name.setText(data.getTitle());
        } else {
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            CategoryLevelThirdBean level3Bean = data.getCategoryLevelThirdBean();
            // A null bean leaves the row's views as they are, and makes the click listener below
            // do nothing.
            if (level3Bean != null) {
                contentViewHolder.config_right_item_tv.setText(level3Bean.getName());
                if (!TextUtils.isEmpty(level3Bean.getActivatorDes())) {
                    // For example, a description of "Wi-Fi" shows as "(Wi-Fi)"; the else branch
                    // clears the text so a reused row keeps no old description.
                    contentViewHolder.config_right_item_category.setText("(" + level3Bean.getActivatorDes() + ")");
                } else {
                    contentViewHolder.config_right_item_category.setText("");
                }
                // The image is set on every bind, with or without an icon, rather than being left
                // as it was from an earlier bind.
                if (!TextUtils.isEmpty(level3Bean.getIcon())) {
                    Uri uri = Uri.parse(level3Bean.getIcon());
                    contentViewHolder.config_right_item_img.setImageURI(uri);
                } else {
                    contentViewHolder.config_right_item_img.setImageURI(Uri.parse(""));
                }
            }

            holder.itemView.setContentDescription(mContext.getString(R.string.auto_test_catalog_mode2_list));
            // A new listener is set on every bind, so it captures this position's holder and bean.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (level3Bean != null) {
                        fillingPoint(holder.itemView, level3Bean);
                        // Type 1 when the pid is used, 0 when falling back to the category
                        boolean flag = false;
                        String pid = level3Bean.getPid();
                        // Worked cases: pid "p1" gives type 1 with "p1"; an empty pid with
                        // category "c1" gives type 0 with "c1"; if both are empty, the click
                        // returns before the callback is called.
                        if (TextUtils.isEmpty(pid)) {
                            flag = false;
                            pid = level3Bean.getCategory();
                        } else {
                            flag = true;
                        }
                        if (TextUtils.isEmpty(pid)) {
                            return;
                        }
                        iHandClickCallBack.rightClick(level3Bean, flag ? 1 : 0, pid);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new TitleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.activator_hand_right, null));
        } else {
            return new ContentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.activator_item_hand_right, null));
        }
    }

    /**
     * Holds the name, description and icon views of a content row, each looked up once when the
     * holder is built.
     */
    public class ContentViewHolder extends RecyclerView.ViewHolder {
        private TextView config_right_item_tv;
        private TextView config_right_item_category;
        private ImageView config_right_item_img;

        public ContentViewHolder(View itemView) {
            super(itemView);
            config_right_item_img = itemView.findViewById(R.id.config_right_item_img);
            config_right_item_tv = itemView.findViewById(R.id.tv_config_right_item);
            config_right_item_category = itemView.findViewById(R.id.tv_config_right_item_category);
        }
    }

    /**
     * Holds the single text view of a section title row.
     */
    public class TitleViewHolder extends RecyclerView.ViewHolder {
        private TextView config_right_item_type_name;

        public TitleViewHolder(View itemView) {
            super(itemView);
            config_right_item_type_name = itemView.findViewById(R.id.tv_config_type_name_text);
        }
    }
}
