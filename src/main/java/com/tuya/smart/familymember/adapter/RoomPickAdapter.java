/*
 * Shows rooms as a grouped multi-select list in which each tap flips the auth flag of the room's
 * RoomAuthBean. The static get turns a bean list into RoomItem rows: a section title followed by
 * the rooms. Each room is tagged with its place in the group, so onBindViewHolder can pick a top,
 * middle, bottom or single background. The caller hands that list to setRoomItems, and
 * getSelectedRoomAuthBeans later reads back the beans whose auth flag is set. The selection
 * listener is told after every tap.
 */
package com.tuya.smart.familymember.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.family.base.api.bean.RoomAuthBean;
import com.tuya.smart.family.base.utils.ThemeAdaptUtils;
import com.tuya.smart.family.ui.kit.R;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.List;

public class RoomPickAdapter extends RecyclerView.Adapter<RoomPickAdapter.RoomViewHolder> {

    private Context context;
    /**
     * Starts empty, so counting and binding work before setRoomItems is called.
     */
    private List<RoomItem> roomItems = new ArrayList<>();
    private OnSelectionChangeListener onSelectionChangeListener;
    public RoomPickAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only beans whose type is not 2 reach the result; type 2 beans are left out. Null or empty
     * input, or input holding only type 2 beans, gives an empty list with no section title.
     */
    public static List<RoomItem> get(Context context, List<RoomAuthBean> roomAuthBeans) {
        List<RoomItem> result = new ArrayList<>();
        if (roomAuthBeans == null || roomAuthBeans.isEmpty()) {
            return result;
        }
        List<RoomAuthBean> roomWithDevice = new ArrayList<>();
        List<RoomAuthBean> roomWithNoDevice = new ArrayList<>();
        for (RoomAuthBean roomAuthBean : roomAuthBeans) {
            // type 2 marks a room without devices
            if (roomAuthBean.getType() == 2) {
                roomWithNoDevice.add(roomAuthBean);
            } else {
                roomWithDevice.add(roomAuthBean);
            }
        }
        if (roomWithDevice.isEmpty()) {
            return result;
        }
        result.add(RoomItem.getSectionTitle(context.getString(R.string.family_device_assigned)));
        int size;
        // A lone room gets the SINGLE_ROOM style instead of the top and bottom styles.
        if (roomWithDevice.size() == 1) {
            RoomAuthBean roomAuthBean = roomWithDevice.get(0);
            RoomItem item = RoomItem.getSingleItem(roomAuthBean.getName());
            item.roomAuthBean = roomAuthBean;
            result.add(item);
            return result;
        }
        // With two or more rooms, the first is TOP_ROOM, the last is BOTTOM_ROOM and the rest are
        // MIDDLE_ROOM. Example: rooms A, B, C give [title, A top, B middle, C bottom]; two rooms
        // give no middle row.
        for (int i = 0, j = size = roomWithDevice.size(); i < j; i++) {
            RoomAuthBean roomAuthBean = roomWithDevice.get(i);
            RoomItem item;
            if (i == 0) {
                item = RoomItem.getItem(roomAuthBean.getName(), RoomItem.RoomItemType.TOP_ROOM);
            } else if (i == size - 1) {
                item = RoomItem.getItem(roomAuthBean.getName(), RoomItem.RoomItemType.BOTTOM_ROOM);
            } else {
                item = RoomItem.getItem(roomAuthBean.getName(), RoomItem.RoomItemType.MIDDLE_ROOM);
            }
            // Attaching the bean lets a tap toggle it and lets getSelectedRoomAuthBeans find it.
            // The section title row keeps a null bean.
            item.roomAuthBean = roomAuthBean;
            result.add(item);
        }
        return result;
    }

    public static class RoomItem {

        @Target({ElementType.PARAMETER, ElementType.FIELD})
        @IntDef({RoomItemType.SECTION_TITLE, RoomItemType.SINGLE_ROOM, RoomItemType.TOP_ROOM, RoomItemType.BOTTOM_ROOM, RoomItemType.MIDDLE_ROOM})
        @Retention(RetentionPolicy.SOURCE)
        public @interface RoomItemType {
            int SECTION_TITLE = 0;
            int SINGLE_ROOM = 1;
            int TOP_ROOM = 2;
            int BOTTOM_ROOM = 3;
            int MIDDLE_ROOM = 4;
        }

        public final String title;
        /**
         * Also returned as the view type, so section titles and rooms get different layouts.
         */
        private final int type;
        public RoomAuthBean roomAuthBean;

        static RoomItem getItem(String title, @RoomItemType int type) {
            return new RoomItem(type, title);
        }

        static RoomItem getSectionTitle(String title) {
            return new RoomItem(RoomItemType.SECTION_TITLE, title);
        }

        static RoomItem getSingleItem(String title) {
            return new RoomItem(RoomItemType.SINGLE_ROOM, title);
        }

        RoomItem(int type, String title) {
            this.title = title;
            this.type = type;
        }

    }

    @Override
    public int getItemCount() {
        return roomItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return roomItems.get(position).type;
    }

    public List<RoomItem> getRoomItems() {
        return roomItems;
    }

    /**
     * 获取已选中的房间
     * @return 已选中的房间
     */
    public ArrayList<RoomAuthBean> getSelectedRoomAuthBeans() {
        // Walks the rows in list order and keeps beans whose auth flag is true. Rows without a
        // bean, such as the section title, are skipped. Each call returns a new list, which is
        // empty when nothing is selected.
        if (roomItems == null || roomItems.isEmpty()) {
            return new ArrayList<>();
        }
        ArrayList<RoomAuthBean> roomAuthBeans = new ArrayList<>();
        for (RoomItem roomItem : roomItems) {
            RoomAuthBean roomAuthBean = roomItem.roomAuthBean;
            if (roomAuthBean != null && roomAuthBean.isAuth()) {
                roomAuthBeans.add(roomItem.roomAuthBean);
            }
        }
        return roomAuthBeans;
    }

    public void setOnSelectionChangeListener(OnSelectionChangeListener onSelectionChangeListener) {
        this.onSelectionChangeListener = onSelectionChangeListener;
    }

    /**
     * Replaces the list reference without any notify call, so the views change only after the
     * caller triggers one.
     */
    public void setRoomItems(List<RoomItem> roomItems) {
        this.roomItems = roomItems;
    }

    @Override
    public void onBindViewHolder(@NonNull RoomViewHolder holder, int position) {
        RoomItem item = roomItems.get(position);
        holder.tv.setText(item.title);
        // The check icon is updated only when the inflated layout has one and the row carries a
        // bean, so section titles are left as they are.
        if (holder.iv != null && item.roomAuthBean != null) {
            ThemeAdaptUtils.adaptCheckBox(holder.iv, item.roomAuthBean.isAuth());
        }
        // Each room style sets its own background drawable, and middle rows use a plain list
        // colour. The title row takes the page background colour.
        switch (item.type) {
            case RoomItem.RoomItemType.SECTION_TITLE:
                holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.family_themed_page_bg_color));
                break;
            case RoomItem.RoomItemType.SINGLE_ROOM:
                holder.itemView.setBackgroundResource(R.drawable.family_room_bg_single);
                break;
            case RoomItem.RoomItemType.TOP_ROOM:
                holder.itemView.setBackgroundResource(R.drawable.family_room_bg_top);
                break;
            case RoomItem.RoomItemType.BOTTOM_ROOM:
                holder.itemView.setBackgroundResource(R.drawable.family_room_bg_bottom);
                break;
            case RoomItem.RoomItemType.MIDDLE_ROOM:
                holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.family_themed_list_item_bg_color));
                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    public RoomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, @RoomItem.RoomItemType int viewType) {
        // Section titles have their own layout; all room styles share the pick layout and differ
        // only in background.
        if (viewType == RoomItem.RoomItemType.SECTION_TITLE) {
            return new RoomViewHolder(View.inflate(context, R.layout.family_recycle_item_section_title, null));
        }
        return new RoomViewHolder(View.inflate(context, R.layout.family_recycle_item_room_pick, null));
    }

    class RoomViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv;
        private TextView tv;

        RoomViewHolder(@NonNull View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv_check);
            tv = itemView.findViewById(R.id.tv);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RoomItem item = roomItems.get(getAdapterPosition());
                    if (item != null && item.roomAuthBean != null) {
                        // Flips the flag on the bean object itself, so anyone holding the same
                        // bean sees the change, including getSelectedRoomAuthBeans.
                        item.roomAuthBean.setAuth(!item.roomAuthBean.isAuth());
                    }
                    // The row is redrawn and the listener is informed even when the row has no
                    // bean, for example a tapped section title.
                    getOuterAdapter().notifyItemChanged(getAdapterPosition());
                    if (onSelectionChangeListener != null) {
                        onSelectionChangeListener.onSelectionChanged();
                    }
                }
            });
        }

        private RoomPickAdapter getOuterAdapter() {
            return RoomPickAdapter.this;
        }

    }

    public interface OnSelectionChangeListener {
        /**
         * 选择变化
         */
        void onSelectionChanged();
    }

}
