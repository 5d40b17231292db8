/*
 * Scans for provisioned mesh devices and shows one row per product id found, so the user can
 * choose which product to upgrade. initData first disconnects any proxy node, then triggers a
 * refresh that calls startScan. Each scan notification looks up version info by MAC and adds
 * unseen pids to the shared pids map, and reFreshUI shows that map in the list. Tapping a row
 * stops the scan and opens SigOtaFirmwareActivity with request 1000. A successful result restarts
 * device finding and connecting, then closes this screen.
 */
package cn.calvito.leiot.module.miveren.ui.ota

import logging.core.Logger2
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ListView
import cn.calvito.leiot.module.miveren.LeSigModuleCenter
import cn.calvito.leiot.module.miveren.R
import cn.calvito.leiot.module.miveren.sdk.LeMiveRenSdk
import cn.calvito.leiot.module.miveren.sdk.bean.ExtendedBluetoothDevice
import cn.calvito.leiot.module.miveren.sdk.bean.PidBean
import cn.calvito.leiot.module.miveren.sdk.control.LeMiveRenControlCenter
import cn.calvito.leiot.module.miveren.sdk.scan.LeMiveRenScanCenter
import cn.calvito.leiot.module.miveren.sdk.utils.LePidUtils
import cn.calvito.v4.commonres.base.LeNoMvpBaseActivity
import cn.calvito.v4.commonsdk.adapter.CommonListAdapter
import cn.calvito.v4.commonsdk.adapter.ViewHolder2
import com.jess.arms.di.component.AppComponent
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class SigOtaScanActivity : LeNoMvpBaseActivity() {
    /**
     * Created on the first reFreshUI call; later calls reuse it.
     */
    var pidDeviceAdapter: PidDeviceAdapter? = null
    val titles = ArrayList<String>()
    /**
     * Keyed by pid, so many devices of the same product produce one row.
     */
    val pids = HashMap<Int, PidBean>()

    /**
     * Each call copies pids.values into a new list, so row order follows HashMap iteration and can
     * change between updates.
     */
    private fun reFreshUI() {
        if (pidDeviceAdapter == null) {
            pidDeviceAdapter =
                PidDeviceAdapter(this@SigOtaScanActivity, ArrayList(pids.values))
            findViewById<ListView>(R.id.lv_scan_ota_device_pid).adapter =
                pidDeviceAdapter
        } else {
            pidDeviceAdapter?.setDatas2(ArrayList(pids.values))
            pidDeviceAdapter?.notifyDataSetChanged()
        }

    }

    private fun startScan() {
        LeMiveRenScanCenter.getInstance()
            .startScanProvisionedDevices(false, 6000, object :
                LeMiveRenScanCenter.ScanSigBleDevicesCallback {
                override fun finishScan(deviceHashMap: HashMap<String, ExtendedBluetoothDevice>?) {
                    Logger2.log("finishScan:${deviceHashMap?.size}")
                    // The spinner stops only here; scanFail does not stop it.
                    findViewById<SmartRefreshLayout>(R.id.srl_main_home).finishRefresh()
                }

                // Every notification receives the whole device map, but only a pid not yet in pids
                // causes a UI update.
                override fun scanDeviceNotify(deviceHashMap: HashMap<String, ExtendedBluetoothDevice>) {
                    Logger2.log("scanDeviceNotify:${deviceHashMap.size}")
                    deviceHashMap.values.forEach {
                        // 蓝牙mac地址
                        val address = it.address.replace(":", "")
                        val info = LeMiveRenScanCenter.getInstance().getLeVerInfoHashMap()
                            .get(address)
                        // Devices without version info are skipped for now; a later notification
                        // can add them once info exists.
                        if (null != info) {
                            if (!pids.containsKey(info.pid)) {
                                val pidBean = LePidUtils.pidUtilsPrase(info.pid)
                                pids[info.pid] = pidBean
                                Logger2.log("Pids:${pids}")

                                reFreshUI()
                            }
                        }
                    }
                }

                override fun scanFail(msg: String?) {
                    Logger2.log("scanFail:$msg")
                }
            })
    }

    override fun getContentView(): View {
        return View.inflate(this, R.layout.sig_activity_ota_scan, null)
    }

    override fun initData(savedInstanceState: Bundle?) {
        Logger2.log("initListener")

        // 断开连接
        if (LeMiveRenControlCenter.getInstance().isConnectProxyNode) {
            LeMiveRenSdk.getInstance().disconnect()
        }

        findViewById<SmartRefreshLayout>(R.id.srl_main_home).setOnRefreshListener {
            startScan()
        }

        // Refreshing with zero delay runs the refresh listener, so scanning starts on open without
        // a pull.
        findViewById<SmartRefreshLayout>(R.id.srl_main_home).autoRefresh(0, 0, 1.0f, false)

        // Runs before any scan result arrives, so the list gets an adapter that starts empty.
        reFreshUI()
    }

    override fun getTopBarTitle(): String {
        return "选择要升级的产品"
    }

    override fun isTranslucentStatus(): Boolean {
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // SigOtaFirmwareActivity returns RESULT_OK for 1000 only after its own upgrade screen
        // succeeds.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            LeSigModuleCenter.getInstance().startFindDeviceAndConnect("ota back")
            finish()
        }
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
    }

    inner class PidDeviceAdapter(
        context: Context,
        datas: List<PidBean>
    ) : CommonListAdapter<PidBean>(context, datas, R.layout.item_ota_device_pid) {
        override fun convert(viewHolder: ViewHolder2, bean: PidBean) {
            viewHolder.findTextView(R.id.tv_unpair_name2).text =
                "0x" + String.format("%04x", bean.pid)
            viewHolder.findTextView(R.id.tv_version_no2).text = bean.versionId.toString()
            viewHolder.findTextView(R.id.tv_pid_type_name).text = bean.typeName
            viewHolder.findTextView(R.id.tv_pid_type2).text =
                "0x" + String.format("%04x", bean.moKuaiId)
            viewHolder.rootView.setOnClickListener {
                // The scan is stopped before leaving, and it is not restarted if the user comes
                // back without a successful result.
                LeMiveRenScanCenter.getInstance().stopScan()
                // No "mac" extra is set, so the firmware screen's mac falls back to "".
                startActivityForResult(Intent(this@SigOtaScanActivity,SigOtaFirmwareActivity::class.java).apply {
                    this.putExtra("pid", bean.pid)
                    this.putExtra("moKuaiId", bean.moKuaiId)
                }, 1000)

            }
        }
    }
}
