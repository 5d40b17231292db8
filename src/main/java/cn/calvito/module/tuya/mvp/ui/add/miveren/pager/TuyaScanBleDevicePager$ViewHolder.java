/*
 * Holds the scan pager's progress bar, device list and next label, looked up by the ids named in
 * each BindView annotation.
 */
package cn.calvito.module.tuya.mvp.ui.add.miveren.pager;

import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.calvito.module.tuya.R;

class TuyaScanBleDevicePager$ViewHolder {
    @BindView(R.id.tuya_pb_ble_scan)
    ProgressBar tuyaPbBleScan;
    @BindView(R.id.tuya_lv_ble_devices)
    ListView tuyaLvBleDevices;
    @BindView(R.id.tuya_tv_next)
    TextView tuyaTvNext;
}
