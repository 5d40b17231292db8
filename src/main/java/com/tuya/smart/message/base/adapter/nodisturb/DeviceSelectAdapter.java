/*
 * Shows devices grouped by location as one flat, multi-select RecyclerView list. The item count is
 * the total number of devices across all groups. onBindViewHolder turns a flat position back into
 * a group index and an index within that group, and shows the location title above each group's
 * first device. Tapping a row adds or removes that device's id in checkedDeviceIds. The caller
 * passes in that set and the adapter changes it in place, so the caller sees the current selection
 * without a callback.
 */
package com.tuya.smart.message.base.adapter.nodisturb;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.message.R;
import com.tuya.smart.sdk.bean.message.NodisturbDevicesBean;
import com.tuya.smart.uispecs.component.CheckBoxWithAnim;

import java.util.ArrayList;
import java.util.Set;

public class DeviceSelectAdapter extends RecyclerView.Adapter<DeviceSelectAdapter.DeviceViewHolder> {
    private Context context;
    private ArrayList<NodisturbDevicesBean> beans;
    /**
     * This is the caller's own set and is changed directly on every tap. refresh does not replace
     * or clear it, so selections survive a data reload.
     */
    private Set<String> checkedDeviceIds;

    public DeviceSelectAdapter(Context context, ArrayList<NodisturbDevicesBean> beans, Set<String> checkedDeviceIds) {
        this.context = context;
        this.beans = beans;
        this.checkedDeviceIds = checkedDeviceIds;
    }

    @Override
    public int getItemCount() {
        // The count is the sum of device-list sizes: groups of 2 and 3 devices give 5 rows, and an
        // empty group list gives 0.
        int size = beans.size();
        int item = 0;
        for (int i = 0; i < size; i++) {
            item += beans.get(i).getDevices().size();
        }
        return item;
    }

    public void refresh(ArrayList<NodisturbDevicesBean> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceViewHolder holder, int position) {
        // Walks the running total of group sizes and stops at the first group whose end is past
        // the position. With sizes [2,3] and position 3: i=0 gives step=2 and 3-2>=0, so it
        // continues. i=1 gives step=5 and 3-5<0, so listNum=1 and position1=|5-3-3|=1, the second
        // device of the second group. step-size-position is the group's start minus the position,
        // which is zero or negative, so abs gives the offset.
        int step = 0;
        int listNum = beans.size();
        int position1 = 0;
        for (int i = 0; i < beans.size(); i++) {
            step += beans.get(i).getDevices().size();
            if ((position - step) >= 0) {
                continue;
            } else {
                listNum = i;
                position1 = Math.abs(step - beans.get(i).getDevices().size() - position);
                break;
            }
        }

        holder.tvDeviceName.setText(beans.get(listNum).getDevices().get(position1).getDeviceName());
        // The title is hidden explicitly for non-first rows because a recycled holder may have
        // shown it.
        if (position1==0){
            holder.tvTitle.setVisibility(View.VISIBLE);
            holder.tvTitle.setText(beans.get(listNum).getLocationName());
        }else {
            holder.tvTitle.setVisibility(View.GONE);
        }
        String devId = beans.get(listNum).getDevices().get(position1).getDevId();
        if (checkedDeviceIds.contains(devId)) {
            holder.tvDeviceName.setTextColor(context.getResources().getColor(R.color.text_color));
            holder.tvDeviceName.getPaint().setFakeBoldText(true);
            holder.mCheckImg.setChecked(true,false);
        } else {
            holder.mCheckImg.setChecked(false,false);
            holder.tvDeviceName.setTextColor(context.getResources().getColor(R.color.text_gray));
            holder.tvDeviceName.getPaint().setFakeBoldText(false);
        }
        // These are copied into locals so the anonymous listener can capture fixed values.
        int finalListNum = listNum;
        int finalPosition1 = position1;
        holder.mRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is looked up again through the captured indices at click time.
                String devId = beans.get(finalListNum).getDevices().get(finalPosition1).getDevId();
                if (checkedDeviceIds.contains(devId)) {
                    checkedDeviceIds.remove(devId);
                } else {
                    checkedDeviceIds.add(devId);
                }
                // Everything is redrawn so that the tapped row's colour, bold text and checkbox
                // reflect the changed set.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    @NonNull
    public DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = View.inflate(context, R.layout.personal_item_nodisturb_mult_choice_devices, null);
        DeviceViewHolder holder = new DeviceViewHolder(itemView);
        return holder;
    }

    public class DeviceViewHolder extends RecyclerView.ViewHolder {
        public TextView tvDeviceName;
        public TextView tvTitle;
        public RelativeLayout mRl;
        public CheckBoxWithAnim mCheckImg;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            mRl = itemView.findViewById(R.id.rl);
            tvDeviceName = itemView.findViewById(R.id.tv_device_name);
            tvTitle = itemView.findViewById(R.id.tv_title);
            mCheckImg = itemView.findViewById(R.id.iv_checkimg);
            // The checkbox does not take taps itself, so a tap anywhere on the row reaches mRl,
            // whose listener toggles the selection.
            mCheckImg.setClickable(false);
        }
    }
}
