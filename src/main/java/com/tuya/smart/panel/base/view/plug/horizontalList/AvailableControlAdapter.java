package com.tuya.smart.panel.base.view.plug.horizontalList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.panel.R;
import com.tuya.smart.panel.base.bean.ThirdControlBean;

import java.util.ArrayList;
import java.util.List;

/** The third-party controls a device supports: each its icon and name; a click hands the control on. */
public class AvailableControlAdapter extends RecyclerView.Adapter<AvailableControlAdapter.ControlHolder> {

    /** Told which control was clicked. */
    public interface OnItemClickListener {
        void onItemClick(ThirdControlBean bean);
    }

    private final Context mContext;
    private final List<ThirdControlBean> mData = new ArrayList<>();
    private OnItemClickListener mListener;

    public AvailableControlAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<ThirdControlBean> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public ControlHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ControlHolder(LayoutInflater.from(mContext).inflate(R.layout.panel_item_available_control, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ControlHolder holder, int position) {
        ThirdControlBean bean = mData.get(position);
        holder.name.setText(bean.getName());
        if (bean.getIcon() != null) {
            holder.icon.setImageURI(bean.getIcon());
        }
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ControlHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView icon;
        final TextView name;

        ControlHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_available_control);
            name = itemView.findViewById(R.id.tv_available_control);
        }
    }
}
