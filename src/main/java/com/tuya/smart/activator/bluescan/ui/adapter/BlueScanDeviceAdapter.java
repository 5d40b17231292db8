package com.tuya.smart.activator.bluescan.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.activator.bluescan.api.bean.TyDeviceStateEnum;
import com.tuya.smart.activator.bluescan.api.bean.TyDiscoverDeviceData;
import com.tuya.smart.activator.bluescan.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The Bluetooth scan page's list of found devices: icon, name, and the row's state ("add", the progress while
 * it is added, added, failed with the reason, retry). A row's button reports its position to the child click
 * listener.
 */
public class BlueScanDeviceAdapter extends RecyclerView.Adapter<BlueScanDeviceAdapter.ViewHolder> {

    public interface ChildClickListener {
        void onChildClick(int position);
    }

    public interface ItemDeviceTimeOutListener {
        void onItemDeviceTimeOut(int position);
    }

    private final Context mContext;
    private final List<TyDiscoverDeviceData> mDataList = new ArrayList<>();
    private final List<String> mErrors = new ArrayList<>();
    private ChildClickListener mChildClickListener;
    private ItemDeviceTimeOutListener mTimeOutListener;
    private boolean mRefresh = true;

    public BlueScanDeviceAdapter(Context context) {
        mContext = context;
    }

    public void setOnChildClickListener(ChildClickListener listener) {
        mChildClickListener = listener;
    }

    public void setItemDeviceTimeOutListener(ItemDeviceTimeOutListener listener) {
        mTimeOutListener = listener;
    }

    public List<TyDiscoverDeviceData> getDataList() {
        return mDataList;
    }

    public void addData(TyDiscoverDeviceData data) {
        mDataList.add(data);
        mErrors.add(null);
        if (mRefresh) notifyItemInserted(mDataList.size() - 1);
    }

    /** Sets a row's state (and its failure text), and redraws it. */
    public void setState(int position, TyDeviceStateEnum state, String error) {
        if (position < 0 || position >= mDataList.size()) return;
        mDataList.get(position).setDeviceState(state);
        mErrors.set(position, error);
        if (mRefresh) notifyItemChanged(position);
    }

    /** A row whose pairing has run out of time tells the listener. */
    public void timeOut(int position) {
        if (mTimeOutListener != null) mTimeOutListener.onItemDeviceTimeOut(position);
    }

    public void stopUiRefresh() {
        mRefresh = false;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.activator_item_blue_scan_device, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TyDiscoverDeviceData data = mDataList.get(position);
        holder.name.setText(data.getDeviceName());
        if (data.getDeviceIcon() != null) holder.icon.setImageURI(data.getDeviceIcon());
        TyDeviceStateEnum state = data.getDeviceState() == null ? TyDeviceStateEnum.DEVICE_ADD_STATE : data.getDeviceState();
        String error = mErrors.get(position);
        holder.state.setText(error == null ? "" : error);
        holder.state.setVisibility(error == null ? View.GONE : View.VISIBLE);
        switch (state) {
            case DEVICE_PROCESS_STATE:
                holder.action.setText(R.string.ty_activator_adding);
                holder.action.setEnabled(false);
                break;
            case DEVICE_COMPLETE_STATE:
                holder.action.setText(R.string.ty_activator_added);
                holder.action.setEnabled(false);
                break;
            case DEVICE_FAIL_STATE:
                holder.action.setText(R.string.ty_activator_add_failed);
                holder.action.setEnabled(false);
                break;
            case DEVICE_RETRY_STATE:
                holder.action.setText(R.string.ty_activator_retry);
                holder.action.setEnabled(true);
                break;
            default:
                holder.action.setText(R.string.ty_activator_add);
                holder.action.setEnabled(true);
        }
        holder.action.setOnClickListener(v -> {
            if (mChildClickListener != null) mChildClickListener.onChildClick(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView icon;
        final TextView name;
        final TextView state;
        final TextView action;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_device_icon);
            name = itemView.findViewById(R.id.tv_device_name);
            state = itemView.findViewById(R.id.tv_device_state);
            action = itemView.findViewById(R.id.tv_device_action);
        }
    }
}
