/*
 * Shows a list of device beans in a RecyclerView, each row with an icon and a name taken from the
 * bean. The adapter owns a private list that updateDeviceList replaces as a whole. getItemCount,
 * getDevice and onBindViewHolder all read from that list. onCreateViewHolder inflates a row
 * layout, and the holder looks up its icon and title views once.
 */
package com.tuya.smart.ipc.panelmore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.drawee.view.DecryptImageView;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class SwipeIpcGatewayAdapter extends RecyclerView.Adapter<SwipeIpcGatewayAdapter.SwipeViewHolder> {

    /**
     * Rows owned by the adapter; updateDeviceList copies entries into it, so the caller's list
     * object itself is never held.
     */
    private final ArrayList<DeviceBean> dataList = new ArrayList<>();
    private final LayoutInflater mInflater;

    static class SwipeViewHolder extends RecyclerView.ViewHolder {
        private final DecryptImageView mIconIv;
        private final TextView mLeftView;

        public SwipeViewHolder(@NonNull View itemView) {
            super(itemView);
            mIconIv = itemView.findViewById(R.id.iv_icon);
            mLeftView = itemView.findViewById(R.id.tv_title);
        }
    }

    public SwipeIpcGatewayAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Bounds-checked lookup. With three rows, positions 0 to 2 return a bean, while -1 or 3 return
     * null instead of throwing.
     */
    public DeviceBean getDevice(int position) {
        if (position >= 0 && position < dataList.size()) {
            return dataList.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    /**
     * Clears, then copies every entry. It sends no change notification itself, so the screen
     * updates only when the caller notifies the adapter. A null list throws after the clear,
     * leaving the adapter empty.
     */
    public void updateDeviceList(List<DeviceBean> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
    }

    @Override
    public void onBindViewHolder(@NonNull SwipeViewHolder holder, int position) {
        DeviceBean deviceBean = dataList.get(position);
        // A null entry skips binding, so no icon or name is set for that row.
        if (deviceBean == null) {
            return;
        }

        String url = deviceBean.iconUrl;
        holder.mIconIv.setImageURI(url);
        holder.mLeftView.setText(deviceBean.getName());
    }

    @NonNull
    @Override
    public SwipeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.camera_gateway_sublist_item, parent, false);
        return new SwipeViewHolder(itemView);
    }
}
