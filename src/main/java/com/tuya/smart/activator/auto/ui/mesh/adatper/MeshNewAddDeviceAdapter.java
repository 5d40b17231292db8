package com.tuya.smart.activator.auto.ui.mesh.adatper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.activator.auto.ui.R;
import com.tuya.smart.activator.auto.ui.mesh.bean.MeshAddDeviceBean;

import java.util.ArrayList;
import java.util.List;

/** The mesh sub-device dialog's rows: a node's name and where its adding stands. */
public class MeshNewAddDeviceAdapter extends RecyclerView.Adapter<MeshNewAddDeviceAdapter.Holder> {
    public static final int ADD_DEVICE_TRYING = 0;
    public static final int ADD_DEVICE_SUCC = 1;
    public static final int ADD_DEVICE_FAIL_TRY = 2;
    public static final int ADD_DEVICE_FAIL_TIP = 3;

    private final Context mContext;
    private final List<MeshAddDeviceBean> mData = new ArrayList<>();

    public MeshNewAddDeviceAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<MeshAddDeviceBean> data) {
        mData.clear();
        if (data != null) mData.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.activator_item_blue_scan_device, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MeshAddDeviceBean bean = mData.get(position);
        holder.name.setText(bean.getName() != null ? bean.getName() : bean.getId());
        if (bean.getIconUrl() != null) holder.icon.setImageURI(bean.getIconUrl());
        int text;
        switch (bean.getStatus()) {
            case ADD_DEVICE_SUCC: text = R.string.ty_activator_added; break;
            case ADD_DEVICE_FAIL_TRY:
            case ADD_DEVICE_FAIL_TIP: text = R.string.ty_activator_add_failed; break;
            default: text = R.string.ty_activator_adding;
        }
        holder.action.setText(text);
        holder.action.setEnabled(false);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final SimpleDraweeView icon;
        final TextView name;
        final TextView action;

        Holder(View v) {
            super(v);
            icon = v.findViewById(R.id.iv_device_icon);
            name = v.findViewById(R.id.tv_device_name);
            action = v.findViewById(R.id.tv_device_action);
        }
    }
}
