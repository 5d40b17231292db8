/*
 * Shows a list of role options, plus optional rows for available rooms and scenes, from a list of
 * MenuItem that the adapter holds and changes in place. MenuItem.get builds the role rows from the
 * register type, current role and custom-role flag, and the caller passes that list to the
 * constructor. Tapping a role row moves the single check mark to it and redraws the affected rows.
 * Every tap, whether on a role row or not, is then passed to the OnItemClickListener.
 * switchCustomOptions shows or hides the room and scene rows; hidden rows keep their space but do
 * not react to taps.
 */
package com.tuya.smart.familymember.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.family.base.utils.ThemeAdaptUtils;
import com.tuya.smart.family.ui.kit.R;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.List;

public class FamilyRightAdapter extends RecyclerView.Adapter<FamilyRightAdapter.ItemViewHolder> {

    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * {@link #ADAPTER_TYPE_LINK} {@link #ADAPTER_TYPE_ADD}
     */
    private int adapterType;
    /**
     * This is the caller's own list, not a copy. Selection and display flags are written into its
     * items, so the caller sees the changes through its own reference or through getMenuItems.
     */
    private List<MenuItem> menuItems;

    /**
     * adapterType is stored as given and is checked only in onBindViewHolder, against
     * ADAPTER_TYPE_ADD. The listener may be null; taps on role rows still update the selection.
     */
    public FamilyRightAdapter(Context context, int adapterType, List<MenuItem> menuItems, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.adapterType = adapterType;
        this.menuItems = menuItems;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return menuItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's ITEM_TYPE value doubles as the view type, and the click handler reads it back
        // to decide whether the row is a selectable role.
        return menuItems.get(position).type;
    }

    public List<MenuItem> getMenuItems() {
        return menuItems;
    }

    /**
     * Sets the display flag on every rooms or scenes row and leaves role rows alone. It then
     * redraws the whole list, because the changed rows can sit anywhere in it.
     */
    public void switchCustomOptions(boolean display) {
        for (MenuItem menuItem : menuItems) {
            if (menuItem.type == MenuItem.ITEM_TYPE_AVAILABLE_ROOMS || menuItem.type == MenuItem.ITEM_TYPE_AVAILABLE_SCENES) {
                menuItem.display = display;
            }
        }
        notifyDataSetChanged();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        final TextView tvTitle, tvSubTitle, tvFoot;
        final ImageView ivCheck, ivFoot;

        ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvSubTitle = itemView.findViewById(R.id.tv_sub_title);
            tvFoot = itemView.findViewById(R.id.tv_foot);
            ivFoot = itemView.findViewById(R.id.iv_foot);
            ivCheck = itemView.findViewById(R.id.iv_check);
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    MenuItem menuItem = menuItems.get(getAdapterPosition());
                    // Reads the view type this holder was created for, which equals the bound
                    // item's type through getItemViewType.
                    int itemType = ItemViewHolder.super.getItemViewType();
                    // Single choice among the three role types: every selected row is cleared and
                    // redrawn first, then the tapped row is marked, so exactly one role ends up
                    // checked. Example: if normal member at position 1 is checked and manager at
                    // position 0 is tapped, row 1 is cleared and redrawn, then row 0 is set and
                    // redrawn.
                    if (itemType == MenuItem.ITEM_TYPE_MANAGER || itemType == MenuItem.ITEM_TYPE_NORMAL_MEMBER || itemType == MenuItem.ITEM_TYPE_CUSTOM_MEMBER) {
                        int size = menuItems.size();
                        for (int i = 0; i < size; i++) {
                            MenuItem mi = menuItems.get(i);
                            if (mi.isSelected()) {
                                mi.setSelected(false);
                                notifyItemChanged(i);
                            }
                        }
                        menuItem.setSelected(true);
                        getOuterAdapter().notifyItemChanged(getAdapterPosition());
                    }
                    // Runs for every tap, including rooms and scenes rows, after any selection
                    // change has been applied.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(FamilyRightAdapter.this, menuItem);
                    }
                }
            });
        }

        private FamilyRightAdapter getOuterAdapter() {
            return FamilyRightAdapter.this;
        }

    }


    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        int itemType;
        MenuItem menuItem = menuItems.get(position);
        // Role rows show the title, the subtitle and a check box drawn from the selected flag, and
        // hide the foot text and icon.
        if ((itemType = menuItem.type) == MenuItem.ITEM_TYPE_MANAGER
                || itemType == MenuItem.ITEM_TYPE_NORMAL_MEMBER
                || itemType == MenuItem.ITEM_TYPE_CUSTOM_MEMBER) {
            holder.tvTitle.setText(menuItem.title);
            holder.tvSubTitle.setText(menuItem.subTitle);
            holder.tvSubTitle.setVisibility(View.VISIBLE);

            ThemeAdaptUtils.adaptCheckBox(holder.ivCheck, menuItem.isSelected());
            holder.ivCheck.setVisibility(View.VISIBLE);
            holder.tvFoot.setVisibility(View.GONE);
            holder.ivFoot.setVisibility(View.GONE);
        } else if (itemType == MenuItem.ITEM_TYPE_AVAILABLE_ROOMS || itemType == MenuItem.ITEM_TYPE_AVAILABLE_SCENES) {
            holder.tvTitle.setText(menuItem.title);
            holder.tvSubTitle.setVisibility(View.GONE);
            holder.ivCheck.setVisibility(View.GONE);
            holder.tvFoot.setText(menuItem.foot);
            holder.tvFoot.setVisibility(View.VISIBLE);
            holder.ivFoot.setVisibility(View.VISIBLE);
        }
        // content descriptions for automated tests
        if (adapterType == ADAPTER_TYPE_ADD) {
            if ((itemType = menuItem.type) == MenuItem.ITEM_TYPE_MANAGER) {
                holder.itemView.setContentDescription(context.getResources().getString(R.string.auto_test_addfamily_setCharacter_setadmin));
            } else if (itemType == MenuItem.ITEM_TYPE_NORMAL_MEMBER) {
                holder.itemView.setContentDescription(context.getResources().getString(R.string.auto_test_addfamily_setCharacter_setordinary));
            }
        }

        // Hidden rows use INVISIBLE rather than GONE, so the list keeps their height. Disabling
        // the view stops it from reacting to taps.
        int visibility = menuItem.display ? View.VISIBLE : View.INVISIBLE;
        holder.itemView.setVisibility(visibility);
        holder.itemView.setEnabled(menuItem.display);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A single layout serves every view type; onBindViewHolder shows or hides its parts
        // according to the item type.
        View v = View.inflate(context, R.layout.family_recycle_item_right_item, null);
        return new ItemViewHolder(v);
    }

    public interface OnItemClickListener {
        void onItemClick(FamilyRightAdapter adapter, MenuItem menuItem);
    }

    public static final int ADAPTER_TYPE_ADD = 0;
    public static final int ADAPTER_TYPE_LINK = 1;
    public static final int ADAPTER_TYPE_EDIT = 2;

    public static class MenuItem {

        public static final int ITEM_TYPE_AVAILABLE_ROOMS = 3;
        public static final int ITEM_TYPE_AVAILABLE_SCENES = 4;

        public static final int ITEM_TYPE_MANAGER = 0;
        public static final int ITEM_TYPE_NORMAL_MEMBER = 1;
        public static final int ITEM_TYPE_CUSTOM_MEMBER = 2;
        /**
         * One of the ITEM_TYPE values, fixed at construction and also used as the RecyclerView
         * view type.
         */
        public final int type;
        public final String title;
        public final String subTitle;
        public String foot;
        private boolean selected;
        /**
         * Starts as passed to the constructor and is changed only by switchCustomOptions. When
         * false, the row is drawn invisible and disabled.
         */
        private boolean display;

        MenuItem(@MenuItemType int type, String title, String subTitle, String foot, boolean display) {
            this.type = type;
            this.title = title;
            this.subTitle = subTitle;
            this.foot = foot;
            this.display = display;
        }

        /**
         * Builds the role rows in the order manager, normal member, custom member. Manager is
         * added only when registerType is 2, custom only when showCustomRole is true, and the
         * normal member row is always present. currentRole chooses the checked row: 1 for manager,
         * 0 for normal, -1 for custom; any other value, or 1 without a manager row, leaves all
         * rows unchecked. Example: registerType 2, showCustomRole false and currentRole 1 give
         * [manager checked, normal unchecked].
         */
        public static List<MenuItem> get(Context context, boolean showCustomRole, int registerType, int currentRole, boolean isEdit) {
            List<MenuItem> menuItemList = new ArrayList<>();
            MenuItem menuItem;
            if (registerType == 2) {
                menuItem = new MenuItem(ITEM_TYPE_MANAGER, context.getString(R.string.ty_manager),
                        context.getString(R.string.family_member_jurisdiction_manager_sub), "", true);
                menuItem.setSelected(currentRole == 1);
                menuItemList.add(menuItem);
            }
            menuItem = new MenuItem(ITEM_TYPE_NORMAL_MEMBER, context.getString(R.string.family_ordinary_member),
                    context.getString(R.string.family_member_jurisdiction_normal_sub), "", true);
            menuItem.setSelected(currentRole == 0);
            menuItemList.add(menuItem);
            if (showCustomRole) {
                menuItem = new MenuItem(ITEM_TYPE_CUSTOM_MEMBER, context.getString(R.string.family_member_jurisdiction_custom),
                        context.getString(R.string.family_member_jurisdiction_custom_sub), "", true);
                menuItem.setSelected(currentRole == -1);
                menuItemList.add(menuItem);
            }
            return menuItemList;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        @IntDef({ITEM_TYPE_MANAGER, ITEM_TYPE_NORMAL_MEMBER, ITEM_TYPE_CUSTOM_MEMBER, ITEM_TYPE_AVAILABLE_ROOMS, ITEM_TYPE_AVAILABLE_SCENES})
        @Target({ElementType.FIELD, ElementType.PARAMETER})
        @Retention(RetentionPolicy.SOURCE)
        public @interface MenuItemType {
        }

    }
}
