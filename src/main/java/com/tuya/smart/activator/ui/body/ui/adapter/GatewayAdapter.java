package com.tuya.smart.activator.ui.body.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.activator.core.api.bean.SearchDeviceInfoBean;
import com.tuya.smart.activator.ui.body.R;

import java.util.ArrayList;
import java.util.List;

/** The gateways a search found on the phone's network: icon, name and an "add" button each. */
public class GatewayAdapter extends RecyclerView.Adapter<GatewayAdapter.GatewayViewHolder> {

    /** A tap on a gateway's "add". */
    public interface OnActivateListener {
        void onActivate(SearchDeviceInfoBean bean);
    }

    private final Context mContext;
    private final List<SearchDeviceInfoBean> mData = new ArrayList<>();
    private OnActivateListener mListener;

    public GatewayAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<SearchDeviceInfoBean> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnActivateListener(OnActivateListener listener) {
        mListener = listener;
    }

    @Override
    public GatewayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GatewayViewHolder(LayoutInflater.from(mContext).inflate(R.layout.activator_item_gateway, parent, false));
    }

    @Override
    public void onBindViewHolder(GatewayViewHolder holder, int position) {
        final SearchDeviceInfoBean bean = mData.get(position);
        holder.mIcon.setImageURI(bean.getIcon());
        holder.mName.setText(bean.getName() == null || bean.getName().isEmpty() ? bean.getHgwBean().getGwId() : bean.getName());
        holder.mActivateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onActivate(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class GatewayViewHolder extends RecyclerView.ViewHolder {
        public final SimpleDraweeView mIcon;
        public final TextView mName;
        public final TextView mActivateBtn;

        public GatewayViewHolder(View itemView) {
            super(itemView);
            mIcon = itemView.findViewById(R.id.iv_gateway_icon);
            mName = itemView.findViewById(R.id.tv_gateway_name);
            mActivateBtn = itemView.findViewById(R.id.tv_gateway_add);
        }
    }
}
