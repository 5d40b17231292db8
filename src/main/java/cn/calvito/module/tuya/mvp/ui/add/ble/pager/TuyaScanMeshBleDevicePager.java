/*
 * Scan result page for BLE mesh search: it starts with a progress indicator and, from the first
 * addDevice call on, lists the mesh devices found. It uses the same page layout as the plain BLE
 * scan pager. initView must run before addDevice, which writes to both views. Tapping a row's add
 * button passes that device to the OnMeshDeviceAddListener, with no check on device type.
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

import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;

import java.util.ArrayList;
import java.util.List;

public class TuyaScanMeshBleDevicePager extends BasePage {

    ProgressBar progressBar;
    ListView listView;
    private List<SearchDeviceBean> devices;
    private MeshDeviceAdapter adapter;
    private OnMeshDeviceAddListener listener;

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

    public void setListener(OnMeshDeviceAddListener listener) {
        this.listener = listener;
    }

    /**
     * Every call appends without checking the devices already listed, so a device reported twice
     * by a search appears in two rows.
     */
    public void addDevice(final SearchDeviceBean device) {
        if (devices == null) {
            devices = new ArrayList<>();
        }
        devices.add(device);
        // The adapter is built once around the devices list, and later calls hand that same list
        // to setDatas.
        if (adapter == null) {
            adapter = new MeshDeviceAdapter(mActivity, devices);
            listView.setAdapter(adapter);
        } else {
            adapter.setDatas(devices);
        }
        listView.setVisibility(View.VISIBLE);
        // The progress bar stays hidden after the first device, even if more searching follows.
        progressBar.setVisibility(View.GONE);
    }

    public interface OnMeshDeviceAddListener {
        void onDeviceAdd(SearchDeviceBean device);
    }

    class MeshDeviceAdapter extends CommonListAdapter<SearchDeviceBean> {

        public MeshDeviceAdapter(Context context, List<SearchDeviceBean> datas) {
            super(context, datas, R.layout.tuya_item_ble_device);
        }

        @Override
        public void convert(ViewHolder2 viewHolder, final SearchDeviceBean device) {
            TextView deviceName = viewHolder.findTextView(R.id.tuya_tv_ble_name);
            // A null or empty mesh name becomes an empty label, and any other name is shown as it
            // is.
            String name = TextUtils.isEmpty(device.getMeshName()) ? "" : device.getMeshName();
            deviceName.setText(name);
            viewHolder.findView(R.id.tuya_iv_ble_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If no listener is set, the tap does nothing.
                    if (listener != null) {
                        listener.onDeviceAdd(device);
                    }
                }
            });
        }
    }

    /**
     * Its fields match the three views filled by the companion binding class, and the pager finds
     * its own views by id in initView.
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
