package cn.calvito.leiot.module.miveren.ui.scan.pager

import android.app.Activity
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import android.widget.TextView

import cn.calvito.leiot.module.miveren.R
import cn.calvito.leiot.module.miveren.sdk.bean.ExtendedBluetoothDevice
import cn.calvito.leiot.module.miveren.sdk.scan.LeMiveRenScanCenter
import cn.calvito.v4.commonsdk.adapter.BasePage

/**
 * The add screen's second page: scans for mesh devices waiting to be provisioned, lists them (all
 * checked), and hands the checked ones to function when "next" is pressed.
 */
class SigScanBaseSigDevicePager(activity: Activity, val function: (List<ExtendedBluetoothDevice>) -> Unit) :
    BasePage(activity) {

    private val found = ArrayList<ExtendedBluetoothDevice>()

    override fun initView(): View {
        mRootView = View.inflate(mActivity, R.layout.sig_pager_scan_devices, null)
        mRootView.findViewById<Button>(R.id.sig_btn_scan_next).setOnClickListener {
            val list = mRootView.findViewById<ListView>(R.id.sig_lv_scan_devices)
            val checked = found.filterIndexed { i, _ -> list.isItemChecked(i) }
            if (checked.isNotEmpty()) {
                LeMiveRenScanCenter.getInstance().stopScan()
                function(checked)
            }
        }
        return mRootView
    }

    fun startScan() {
        mRootView.findViewById<TextView>(R.id.sig_tv_scan_desc).text = "正在搜索设备..."
        LeMiveRenScanCenter.getInstance().startScanProvisionedDevices(true, 10000,
            object : LeMiveRenScanCenter.ScanSigBleDevicesCallback {
                override fun finishScan(devices: HashMap<String, ExtendedBluetoothDevice>) {
                    show(devices)
                    mRootView.findViewById<TextView>(R.id.sig_tv_scan_desc).text = "搜索到${devices.size}个设备"
                }

                override fun scanDeviceNotify(devices: HashMap<String, ExtendedBluetoothDevice>) {
                    show(devices)
                }

                override fun scanFail(error: String) {
                    mRootView.findViewById<TextView>(R.id.sig_tv_scan_desc).text = error
                }
            })
    }

    private fun show(devices: HashMap<String, ExtendedBluetoothDevice>) {
        mActivity.runOnUiThread {
            found.clear()
            found.addAll(devices.values)
            val list = mRootView.findViewById<ListView>(R.id.sig_lv_scan_devices)
            list.adapter = ArrayAdapter(mActivity, android.R.layout.simple_list_item_multiple_choice,
                found.map { it.address.replace(":", "") })
            for (i in found.indices) {
                list.setItemChecked(i, true)
            }
        }
    }
}
