/*
 * Adapter for the drop-down function menu of the scene page. setData(null) builds the default
 * entries, scene manage and scene log, from two parallel resource arrays; a non-null list is used
 * as given. Each row stores its item index as the view tag, so the one shared click listener can
 * tell which entry was tapped. Only the TYPE_FEW style fills in title and icon; other styles set
 * only the tag.
 */
package com.tuya.smart.scene.logs.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.scene.biz.api.R;
import com.tuya.smart.scene.logs.bean.Style;
import com.tuya.smart.theme.TyTheme;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉列表适配器
 */
public class FuncAdapter extends RecyclerView.Adapter<FuncAdapter.ViewHolder> {

    /**
     * These values equal the positions in the default arrays, and so the default item index read
     * back from the view tag.
     */
    public static final int INDEX_SCENE_MANAGER = 0;
    public static final int INDEX_SCENE_LOG = 1;

    /**
     * TYPE_FEW is the only style that draws title and icon, so it is the default.
     */
    private Style mCurStyle = Style.TYPE_FEW;
    private List<FuncItemBean> funcItemBeans;

    /**
     * 多入口icon
     */
    private static int[] RES_FUNC_ICON_STYLE_MULTI = new int[]{
            R.drawable.scene_manager,
            R.drawable.scene_log
    };

    /**
     * Parallel to the icon array: setData loops over this array's length and reads the icon at the
     * same index, so both must have the same length.
     */
    private static int[] RES_FUNC_NAME_STYLE_MULTI = new int[]{
            R.string.ty_scene_menu_manage,
            R.string.ty_scene_menu_log
    };


    private View.OnClickListener mOnClickListener;

    private LayoutInflater mInflater;

    public FuncAdapter(Context context, View.OnClickListener clickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.mOnClickListener = clickListener;
        this.funcItemBeans = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        if (funcItemBeans != null) {
            return funcItemBeans.size();
        }
        return 0;
    }

    /**
     * The old items are always cleared first. For example, null gives two items with indexes 0 and
     * 1; an empty list gives an empty menu.
     */
    public void setData(List<FuncItemBean> data) {
        funcItemBeans.clear();
        if (data == null) {
            for (int i = 0; i < RES_FUNC_NAME_STYLE_MULTI.length; i++) {
                FuncItemBean itemBean = new FuncItemBean();
                itemBean.index = i;
                itemBean.funcName = RES_FUNC_NAME_STYLE_MULTI[i];
                itemBean.funcIcon = RES_FUNC_ICON_STYLE_MULTI[i];
                funcItemBeans.add(itemBean);
            }
            return;
        }
        funcItemBeans.addAll(data);
    }

    /**
     * Only stores the style; rows change on their next bind.
     */
    public void updateStyle(Style style) {
        this.mCurStyle = style;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (funcItemBeans == null) {
            return;
        }
        holder.update(funcItemBeans.get(position), mCurStyle);
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.scene_item_pop_window_func, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // One listener serves every row; it tells rows apart by the Integer tag set in update.
        if (mOnClickListener != null) {
            holder.itemView.setOnClickListener(mOnClickListener);
        }
        return holder;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIvIcon;
        private TextView mTvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_func_title);
            mIvIcon = itemView.findViewById(R.id.iv_func_icon);
        }


        /**
         * update ui
         */
        public void update(FuncItemBean itemBean, Style style) {
            if (itemBean == null) {
                return;
            }
            // The tag is set before the style check, so click handling works in every style.
            itemView.setTag(itemBean.index);
            // For any other style the row keeps whatever title and icon it already had.
            if (style == Style.TYPE_FEW) {
                mTvTitle.setText(itemBean.funcName);
                mIvIcon.setBackgroundResource(itemBean.funcIcon);
                // 更新icon为第二层按钮色
                ViewCompat.setBackgroundTintList(mIvIcon, ColorStateList.valueOf(TyTheme.INSTANCE.B3().getN2()));
                ViewCompat.setBackgroundTintMode(mIvIcon, PorterDuff.Mode.SRC_IN);
                return;
            }
        }
    }

    /**
     * funcName and funcIcon are string and drawable resource IDs; index is the value exposed
     * through the row's tag.
     */
    public static class FuncItemBean {
        public int index;
        public int funcName;
        public int funcIcon;
        public int funcMultName;
        public int funcMultIcon;
    }

}
