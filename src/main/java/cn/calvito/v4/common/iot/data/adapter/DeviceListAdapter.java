package cn.calvito.v4.common.iot.data.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.commonsdk.adapter.ViewHolder2;

import java.util.List;

/**
 * A list or grid of devices: each row is the device's own layout, filled by the device.
 */
public class DeviceListAdapter extends BaseAdapter {
    private final Context context;
    private List<LeDevice> devices;

    public DeviceListAdapter(Context context, List<LeDevice> devices) {
        this(context, devices, true);
    }

    /** showAll is kept for the callers that pass it; every device is shown either way. */
    public DeviceListAdapter(Context context, List<LeDevice> devices, boolean showAll) {
        this.context = context;
        this.devices = devices;
    }

    public void setDevices(List<LeDevice> devices) {
        this.devices = devices;
    }

    @Override
    public int getCount() {
        return devices == null ? 0 : devices.size();
    }

    @Override
    public LeDevice getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LeDevice device = getItem(position);
        // Devices of different types have different layouts, so each row is made anew.
        View view = LayoutInflater.from(context).inflate(device.getLayoutId(), parent, false);
        device.convert(new ViewHolder2(view));
        return view;
    }
}
