/*
 * Lists device info menu entries, each showing a title, an optional subtitle and a "more" arrow,
 * and passes the tapped entry's IMenuBean to an OnItemClickListener. setData copies the given
 * entries into the adapter's own list and refreshes the whole list. Binding hands each MenuBean to
 * ViewHolder.update, which decides what is visible from the bean's click and target values.
 */
package com.tuya.device.base.info.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.device.base.info.R;
import com.tuya.smart.uispecs.component.util.ViewUtil;
import com.syteno.stencil.bean.IMenuBean;
import com.syteno.stencil.bean.MenuBean;

import java.util.ArrayList;
import java.util.List;

public class DevBaseInfoAdapter extends RecyclerView.Adapter<DevBaseInfoAdapter.ViewHolder> {
    private List<MenuBean> mMenuBeanList;
    private final Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public DevBaseInfoAdapter(Context context) {
        mContext = context;
        mMenuBeanList = new ArrayList<>();
    }

    public List<MenuBean> getData() {
        return mMenuBeanList;
    }

    @Override
    public int getItemCount() {
        return mMenuBeanList.size();
    }

    /**
     * The argument is copied, so later changes to the caller's list are not seen until setData is
     * called again.
     */
    public void setData(List<MenuBean> menuBeanList) {
        mMenuBeanList.clear();
        mMenuBeanList.addAll(menuBeanList);
        notifyDataSetChanged();
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull DevBaseInfoAdapter.ViewHolder holder, int position) {
        MenuBean menuBean = mMenuBeanList.get(position);

        // The IMenuBean is captured at bind time, so a click reports the data that was bound to
        // this row.
        final IMenuBean data = menuBean.getData();
        holder.update(menuBean, position);

        ViewUtil.preventRepeatedClick(holder.itemView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click before any listener is registered is ignored.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(data);
                }
            }
        });
    }

    @NonNull
    @Override
    public DevBaseInfoAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.panel_recycler_item_dev_base_info, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private Context mContext;
        private final TextView mTitleView;
        private final TextView mSubTitleTv;
        private final ImageView mMoreImg;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            mTitleView = itemView.findViewById(R.id.tv_panel_dev_base_info_title_tv);
            mSubTitleTv = itemView.findViewById(R.id.tv_panel_dev_base_info_subtitle_tv);
            mMoreImg = itemView.findViewById(R.id.iv_panel_dev_base_info_more_img);
        }

        public void update(MenuBean menuBean, int position) {
            if (null != menuBean) {
                final IMenuBean data = menuBean.getData();
                if (null != data) {
                    // A click value of "0" hides the arrow but keeps its space (INVISIBLE), and
                    // "1" shows it; any other value, including null, leaves the visibility from
                    // the row's previous binding unchanged.
                    if ("0".equals(data.getClick())) {
                        mMoreImg.setVisibility(View.INVISIBLE);
                    } else if ("1".equals(data.getClick())) {
                        mMoreImg.setVisibility(View.VISIBLE);
                    }

                    mTitleView.setText(data.getTitle());

                    // Target holds a resource id as a decimal string. When it matches the device
                    // image or group image action id, the subtitle is removed from the layout
                    // (GONE) and its text is not updated.
                    if (String.valueOf(R.id.action_show_dev_img).equals(data.getTarget())||String.valueOf(R.id.action_show_group_img).equals(data.getTarget())) {
                        mSubTitleTv.setVisibility(View.GONE);

                    } else {
                        mSubTitleTv.setVisibility(View.VISIBLE);
                        mSubTitleTv.setText(data.getSubTitle());
                    }
                }
            }
        }

    }

    public interface OnItemClickListener {
        /**
         * Receives the row's IMenuBean, which may be null if the MenuBean had no data.
         */
        void onItemClick(IMenuBean itemData);
    }
}
