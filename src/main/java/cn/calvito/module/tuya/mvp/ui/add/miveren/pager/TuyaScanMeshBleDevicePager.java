/*
 * Lists mesh Bluetooth devices found by a scan and reports which one the user taps to add. Callers
 * feed devices in through addDevice and optional product details through addProductInfo. Both
 * redraw the list once it has an adapter. Each row's title prefers the product name stored under
 * the device's MAC address, then the mesh name, then a fixed label.
 */
package cn.calvito.module.tuya.mvp.ui.add.miveren.pager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.calvito.module.tuya.R;
import cn.calvito.v4.commonsdk.adapter.BasePage;
import cn.calvito.v4.commonsdk.adapter.CommonListAdapter;
import cn.calvito.v4.commonsdk.adapter.ViewHolder2;

import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;
import com.tuya.smart.home.sdk.bean.ConfigProductInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TuyaScanMeshBleDevicePager extends BasePage {
    ProgressBar progressBar;
    ListView listView;
    private OnDeviceAddListener listener;
    private List<SearchDeviceBean> devices;
    private DeviceAdapter adapter;

    static class ViewHolder {
        @BindView(R.id.tuya_pb_ble_scan)
        ProgressBar tuyaPbBleScan;
        @BindView(R.id.tuya_lv_ble_devices)
        ListView tuyaLvBleDevices;
        @BindView(R.id.tuya_tv_next)
        TextView tuyaTvNext;
    }

    /**
     * Created on the first addProductInfo call. Rows look entries up by getMacAdress, so only ids
     * that equal a device's MAC address change any title.
     */
    private HashMap<String, ConfigProductInfoBean> productInfos;

    public TuyaScanMeshBleDevicePager(Activity activity) {
        super(activity);
    }

    @Override
    public View initView() {
        mRootView = View.inflate(mActivity, R.layout.tuya_pager_add_scan_ble_device, null);
        progressBar = (ProgressBar) mRootView.findViewById(R.id.tuya_pb_ble_scan);
        listView = (ListView) mRootView.findViewById(R.id.tuya_lv_ble_devices);
        return mRootView;
    }

    public void setListener(OnDeviceAddListener listener) {
        this.listener = listener;
    }

    /**
     * A later put for the same id replaces the earlier info. If no device has arrived yet there is
     * no adapter, and the info shows once the first row draws.
     */
    public void addProductInfo(String id, ConfigProductInfoBean info) {
        if (productInfos == null) {
            productInfos = new HashMap<>();
        }
        productInfos.put(id, info);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * initView must have run first, because listView and progressBar are used directly. The first
     * device builds the adapter over this list; later ones are appended with no duplicate check.
     * Every call hides the spinner and shows the list.
     */
    public void addDevice(SearchDeviceBean bean) {
        if (devices == null) {
            devices = new ArrayList<>();
        }
        devices.add(bean);
        if (adapter == null) {
            adapter = new DeviceAdapter(mActivity, devices);
            listView.setAdapter(adapter);
        } else {
            adapter.setDatas(devices);
        }
        listView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    class DeviceAdapter extends CommonListAdapter<SearchDeviceBean> {

        public DeviceAdapter(Context ctx, List<SearchDeviceBean> data) {
            super(ctx, data, R.layout.tuya_item_ble_device);
        }

        @Override
        public void convert(ViewHolder2 holder, final SearchDeviceBean device) {
            if (productInfos != null) {
                // Example: info stored under id m1 with name Lamp makes the row for a device whose
                // MAC is m1 read Lamp. A missing entry or empty name falls through to the mesh
                // name.
                ConfigProductInfoBean info = productInfos.get(device.getMacAdress());
                if (info != null && !TextUtils.isEmpty(info.getName())) {
                    holder.findTextView(R.id.tuya_tv_ble_name).setText(info.getName());
                } else {
                    holder.findTextView(R.id.tuya_tv_ble_name).setText(TextUtils.isEmpty(device.getMeshName()) ? "第三方SigMesh设备" : device.getMeshName());
                }
            } else {
                holder.findTextView(R.id.tuya_tv_ble_name).setText(TextUtils.isEmpty(device.getMeshName()) ? "第三方SigMesh设备" : device.getMeshName());
            }
            holder.findView(R.id.tuya_iv_ble_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // device is the item bound to this row when convert ran, so a reused row gets
                    // a new listener each time it is redrawn.
                    if (listener != null) {
                        listener.onDeviceAdd(device);
                    }
                }
            });
        }
    }

    public interface OnDeviceAddListener {
        void onDeviceAdd(SearchDeviceBean device);
    }
}
