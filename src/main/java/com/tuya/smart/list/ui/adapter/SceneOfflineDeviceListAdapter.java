/*
 * Lists devices in a RecyclerView, inflating one row layout per device and filling its common cell
 * with the device's icon and name.
 */
package com.tuya.smart.list.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.widget.common.cell.TYCommonCell;

import java.util.List;

public class SceneOfflineDeviceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<DeviceBean> sceneDeviceBeans;
    private Context mContext;

    public SceneOfflineDeviceListAdapter(List<DeviceBean> list, Context context){
        this.sceneDeviceBeans = list;
        this.mContext = context;
    }
    @Override
    public int getItemCount() {
        return sceneDeviceBeans.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DeviceBean bean = sceneDeviceBeans.get(position);
        ((SceneOfflineDeviceViewHolder)holder).updateView(bean);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's stored context and attachToRoot false, since RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.scene_dialog_fragment_offline_device_item,parent,false);
        return new SceneOfflineDeviceViewHolder(view);
    }

    private static class SceneOfflineDeviceViewHolder extends RecyclerView.ViewHolder {

        private TYCommonCell tyCommonCell;
        public SceneOfflineDeviceViewHolder(@NonNull View itemView) {
            super(itemView);
            // The cell is looked up once per holder and reused on every rebind.
            tyCommonCell = (TYCommonCell)itemView.findViewById(R.id.ty_device_cell);
        }

        public void updateView(DeviceBean bean) {
            // An empty or null icon URL leaves the icon unset, so a recycled cell keeps whatever
            // icon it showed for an earlier device.
            if (!TextUtils.isEmpty(bean.getIconUrl())) {
                tyCommonCell.setIcon(bean.getIconUrl());
            }
            // The name is always set, replacing the title from any earlier binding.
            tyCommonCell.setTitle(bean.getName());
        }
    }
}
