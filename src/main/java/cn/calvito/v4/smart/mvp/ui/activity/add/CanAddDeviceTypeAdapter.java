/*
 * Fills each grid cell with a device type's icon and name, and passes taps on the cell to that
 * type's own click listener together with the room id given at construction. The room id is fixed
 * for the adapter's life, so a different room needs a new adapter.
 */
package cn.calvito.v4.smart.mvp.ui.activity.add;

import android.content.Context;
import android.view.View;

import cn.calvito.v4.common.iot.data.bean.CanAddDeviceType;
import cn.calvito.v4.commonsdk.adapter.CommonListAdapter;
import cn.calvito.v4.commonsdk.adapter.ViewHolder2;

import com.hlzn.smart.life.R;

import java.util.List;

public class CanAddDeviceTypeAdapter extends CommonListAdapter<CanAddDeviceType> {
    private final long groupId;

    public CanAddDeviceTypeAdapter(Context context, List<CanAddDeviceType> list, long groupId) {
        super(context, list, R.layout.item_add_device_type2);
        this.groupId = groupId;
    }

    @Override
    public void convert(ViewHolder2 holder, CanAddDeviceType info) {

        holder.findImageView(R.id.iv_item_icon).setImageResource(info.getIconResId());
        holder.findTextView(R.id.tv_item_name).setText(info.getNameResId());
        holder.findView(R.id.ll_item_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the tapped view and groupId, which is -1 when the activity
                // received no room id.
                info.getOnClickListener().onClick(v,groupId);
            }
        });
    }
}
