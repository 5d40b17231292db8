package com.syteno.stencil.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hlzn.smart.life.R;
import com.syteno.stencil.bean.MenuBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a menu screen (personal, account, settings): a row's title and subtitle, and a switch for a row whose
 * switch mode is 1 (on) or 2 (off); a tap on a row, or on its switch, goes to the listener.
 */
public class MenuList2Adapter extends RecyclerView.Adapter<MenuList2Adapter.ViewHolder> {

    /** Told when a row is tapped or its switch is changed. */
    public interface OnItemClickListener {
        void onItemClick(MenuBean bean, boolean isChecked);
    }

    protected final Context mContext;
    private final List<MenuBean> mData = new ArrayList<>();
    private OnItemClickListener mListener;

    public MenuList2Adapter(Context context) {
        mContext = context;
    }

    public void setData(List<MenuBean> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public MenuBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.stencil_item_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final MenuBean bean = getItem(position);
        holder.title.setText(bean.getTitle());
        holder.subTitle.setText(bean.getSubTitle());
        holder.subTitle.setVisibility(TextUtils.isEmpty(bean.getSubTitle()) ? View.GONE : View.VISIBLE);
        holder.redDot.setVisibility(bean.isNeedShowRedDot() ? View.VISIBLE : View.GONE);
        boolean hasSwitch = bean.getSwitchMode() == 1 || bean.getSwitchMode() == 2;
        holder.switchButton.setOnCheckedChangeListener(null);
        holder.switchButton.setVisibility(hasSwitch ? View.VISIBLE : View.GONE);
        holder.switchButton.setChecked(bean.getSwitchMode() == 1);
        holder.switchButton.setOnCheckedChangeListener((button, isChecked) -> {
            bean.setSwitchMode(isChecked ? 1 : 2);
            if (mListener != null) {
                mListener.onItemClick(bean, isChecked);
            }
        });
        holder.itemView.setContentDescription(bean.getItemContentDesc());
        holder.itemView.setEnabled(!bean.isDisable());
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null && !hasSwitch) {
                mListener.onItemClick(bean, false);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView subTitle;
        View redDot;
        CompoundButton switchButton;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.menu_title);
            subTitle = itemView.findViewById(R.id.menu_sub_title);
            redDot = itemView.findViewById(R.id.menu_red_dot);
            switchButton = itemView.findViewById(R.id.menu_switch);
        }
    }
}
