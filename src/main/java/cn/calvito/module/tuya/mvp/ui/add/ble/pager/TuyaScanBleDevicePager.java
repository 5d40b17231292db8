/*
 * Scan result page for plain BLE devices: it shows a progress bar while scanning and switches to a
 * list as results arrive through addDevice. Each row shows a name and an add button. Tapping the
 * button forwards the device to the OnBleDeviceAddListener only when its config type is Wi-Fi; any
 * other type shows a toast instead.
 */
package cn.calvito.module.tuya.mvp.ui.add.ble.pager;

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

import com.hjq.toast.ToastUtils;
import com.tuya.smart.android.ble.api.ScanDeviceBean;

import java.util.ArrayList;
import java.util.List;

public class TuyaScanBleDevicePager extends BasePage {

    ProgressBar progressBar;
    ListView listView;
    /**
     * Created on the first addDevice call, and the same list object is handed to the adapter.
     */
    private List<ScanDeviceBean> devices;
    private BleDeviceAdapter adapter;
    private OnBleDeviceAddListener listener;

    public TuyaScanBleDevicePager(Activity activity) {
        super(activity);
    }

    @Override
    public View initView() {
        mRootView = View.inflate(mActivity, R.layout.tuya_pager_add_scan_ble_device, null);
        progressBar = (ProgressBar) mRootView.findViewById(R.id.tuya_pb_ble_scan);
        listView = (ListView) mRootView.findViewById(R.id.tuya_lv_ble_devices);
        return mRootView;
    }

    public void setListener(OnBleDeviceAddListener listener) {
        this.listener = listener;
    }

    /**
     * Must be called after initView, since it touches listView and progressBar. A device that a
     * new scan reports again is listed once.
     */
    public void addDevice(final ScanDeviceBean device) {
        if (devices == null) {
            devices = new ArrayList<>();
        }
        // Repeats are matched by UUID with TextUtils.equals, so two devices whose UUIDs are both
        // null also count as the same device.
        for (ScanDeviceBean listed : devices) {
            if (TextUtils.equals(listed.getUuid(), device.getUuid())) {
                return;
            }
        }
        devices.add(device);
        // The first accepted device builds the adapter and attaches it to the list view. Later
        // calls give the same list back through setDatas.
        if (adapter == null) {
            adapter = new BleDeviceAdapter(mActivity, devices);
            listView.setAdapter(adapter);
        } else {
            adapter.setDatas(devices);
        }
        // Once a first result arrives the progress bar is hidden, and nothing in this class shows
        // it again.
        listView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    public interface OnBleDeviceAddListener {
        void onDeviceAdd(ScanDeviceBean device);
    }

    class BleDeviceAdapter extends CommonListAdapter<ScanDeviceBean> {

        public BleDeviceAdapter(Context context, List<ScanDeviceBean> datas) {
            super(context, datas, R.layout.tuya_item_ble_device);
        }

        @Override
        public void convert(ViewHolder2 viewHolder, final ScanDeviceBean device) {
            TextView deviceName = viewHolder.findTextView(R.id.tuya_tv_ble_name);
            // A device with a null or empty name falls back to its product id. For example, a
            // device with no name is labelled with its product id.
            String name = TextUtils.isEmpty(device.getName()) ? device.getProductId() : device.getName();
            deviceName.setText(name);
            viewHolder.findView(R.id.tuya_iv_ble_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the exact config type string config_type_wifi reaches the listener.
                    // Every other type gets a toast saying this device type cannot be configured.
                    if (device.getConfigType().equals("config_type_wifi")) {
                        if (listener != null) {
                            listener.onDeviceAdd(device);
                        }
                    } else {
                        ToastUtils.show("不支持配置该类型设备");
                    }

                }
            });
        }
    }

    /**
     * Its fields match the three views that the companion binding class fills, and the pager
     * itself finds its views with findViewById in initView.
     */
    static class ViewHolder {
        @BindView(13476)
        ProgressBar tuyaPbBleScan;
        @BindView(13456)
        ListView tuyaLvBleDevices;
        @BindView(13597)
        TextView tuyaTvNext;
    }

}
