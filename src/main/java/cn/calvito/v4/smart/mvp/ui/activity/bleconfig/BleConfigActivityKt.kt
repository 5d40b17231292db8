/*
 * Lists nearby Bluetooth devices found by a BLE scan and opens a configuration screen for type A3.
 * The scan runs while the activity is resumed and is stopped on pause, finish and destroy.
 * Accepted advertisements go through BleCipher, are parsed into a BleV2Bean and are merged into
 * devices by MAC, after which the whole list is rebuilt. Startup and pull-to-refresh both send a
 * remote command through the mesh manager.
 */
package cn.calvito.v4.smart.mvp.ui.activity.bleconfig

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ListView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.calvito.leiot.sdk.LeHomeSdk
import cn.calvito.leiot.sdk.api.callback.IBleScanBleInfoCallback
import cn.calvito.leiot.sdk.utils.Arrays
import cn.calvito.v4.commonres.base.LeNoMvpBaseActivity
import cn.calvito.v4.commonsdk.adapter.CommonListAdapter
import cn.calvito.v4.commonsdk.adapter.ViewHolder2
import com.hlzn.smart.life.R as SmartR
import cn.calvito.v4.smart.mvp.ui.activity.bleconfig.cipher.BleCipher
import cn.calvito.v4.smart.mvp.ui.activity.bleconfig.detail.ConfigA3BleMainActivity

import com.hjq.toast.ToastUtils
import com.hlzn.smart.life.R
import com.jess.arms.di.component.AppComponent

import java.text.SimpleDateFormat
import java.util.Date

import logging.core.Logger2

/**
 * @desc bluetooth config
 */
class BleConfigActivityKt : LeNoMvpBaseActivity() {
    /**
     * Entries are matched by MAC through BleV2Bean.equals and replaced in place, so a device keeps
     * its row position.
     */
    val devices: ArrayList<BleV2Bean> = ArrayList()
    /**
     * Created in initData; sendScanCommand must not run before that.
     */
    lateinit var delayHander: Handler

    override fun getTopBarTitle(): String {
        return "搜索配置"
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
    }

    override fun isTranslucentStatus(): Boolean {
        return true
    }

    override fun getStatusColor(): Int? {
        return resources.getColor(R.color.public_theme_status_bar_bg)
    }

    override fun getContentView(): View {
        return View.inflate(this, R.layout.activity_ble_config, null)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Without a mesh manager no commands can be sent, so the screen closes, and return skips
        // the rest of setup.
        if (LeHomeSdk.getBleLeMeshManger() == null) {
            ToastUtils.show("sdk初始化异常")
            finish()
            return
        }
        LeHomeSdk.getBleLeMeshManger().leMeshRemoteManger.setRemoteType(0)
        delayHander = Handler()
        mRootView.findViewById<SwipeRefreshLayout>(SmartR.id.srfl_ble).setOnRefreshListener { sendScanCommand() }
        sendScanCommand()
    }

    private fun stopRefreshing() {
        mRootView.findViewById<SwipeRefreshLayout>(SmartR.id.srfl_ble).isRefreshing = false
    }

    private fun sendScanCommand() {
        // The spinner is cleared on a fixed one-second timer, not in response to any reply.
        LeHomeSdk.getBleLeMeshManger().leMeshRemoteManger.sendRemoteCmd(80, 0, "01A3")
        delayHander.postDelayed({
            stopRefreshing()
        }, 1000)
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the scan started in onResume, so scanning only runs while the screen is in
        // the foreground.
        LeHomeSdk.getBleManger().bleScanManger.stopScan()
    }

    override fun onResume() {
        super.onResume()
        LeHomeSdk.getBleManger().bleScanManger.startScanBleInfo(-1, object : IBleScanBleInfoCallback {
            override fun onReciveFFdata(devId: String?, rssi: Int, datas: ByteArray?) {
                val hexString = Arrays.bytesToHexString(datas, "")
                // Positions count hex characters, two per byte: substring(10, 12) is the sixth
                // byte, and substring(10) is everything from that byte on, the marker included.
                if (hexString.startsWith("FFFFFFFF")) {
                    val substring = hexString.substring(10, 12)
                    if (substring != "09") return
                    val substring1 = hexString.substring(10)
                    val de2 = BleCipher.encodeData(1, Arrays.hexToBytes(substring1))
                    val deStr = Arrays.bytesToHexString(de2, "")
                    Logger2.debug("解密后：" + deStr)
                    // BleV2Bean slices characters up to index 34, so shorter output is dropped
                    // here instead of throwing there.
                    if (deStr.length > 34) {
                        val bleV2Bean = BleV2Bean(deStr)
                        bleV2Bean.rssi = rssi
                        // A repeated advertisement from the same MAC replaces the old entry, so
                        // rssi and type reflect the latest one.
                        val indexOf = devices.indexOf(bleV2Bean)
                        if (indexOf==-1){
                            devices.add(bleV2Bean)
                        }else{
                            devices[indexOf] = bleV2Bean
                        }
                        refreshUi()
                    }
                }
            }

            override fun scanFail(reason: String?) {
                ToastUtils.show("scan fail $reason")
            }

            override fun scanDeviceNotify(devices: HashMap<String, BluetoothDevice>?) {

            }

            override fun scanTimeOutResult(devices: HashMap<String, BluetoothDevice>?) {

            }

        })
    }

    private fun refreshUi() {
        Logger2.debug("refreshUi")
        val listView = mRootView.findViewById<ListView>(SmartR.id.lv_ble_target)
        // The adapter gets a copy of devices, so the rows only change on the next refresh; a fresh
        // adapter is set on every accepted advertisement.
        val bleDeviceAdapter = BleDeviceAdapter(this, if (devices.isEmpty()) ArrayList() else ArrayList(devices))
        listView.adapter = bleDeviceAdapter
    }

    override fun onDestroy() {
        LeHomeSdk.getBleManger().bleScanManger.stopScan()
        super.onDestroy()
    }

    override fun finish() {
        LeHomeSdk.getBleManger().bleScanManger.stopScan()
        super.finish()
    }

    inner class BleDeviceAdapter(context: Context, data: MutableList<BleV2Bean>) :
        CommonListAdapter<BleV2Bean>(context, data, R.layout.item_config_ble_list) {
        override fun convert(holder: ViewHolder2, t: BleV2Bean) {
            holder.findTextView(R.id.tv_mac).text = "MAC: ${t.mac}"
            holder.findTextView(R.id.tv_sid).text = "SID: ${t.tempMac}"
            holder.findTextView(R.id.tv_type).text = "TYPE: ${t.type}"
            // The time shown is when the row was bound, not when the advertisement arrived.
            holder.findTextView(R.id.tv_rssi).text = "RSSI: [${t.rssi}][${
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(System.currentTimeMillis()))
            }]"
            holder.getRootView().setOnClickListener {
                // Only type A3 opens the detail screen, passing mac, tempMac as sid, and type as
                // extras.
                if (t.type == "A3") {
                    val intent = Intent(this@BleConfigActivityKt, ConfigA3BleMainActivity::class.java)
                    intent.putExtra("mac", t.mac)
                    intent.putExtra("sid", t.tempMac)
                    intent.putExtra("type", t.type)
                    startActivity(intent)
                } else {
                    ToastUtils.show("暂时不支持该类型设备")
                }
            }
        }

    }

    /**
     * Fields are fixed character slices of the processed hex. For a 36-character string, mac is
     * characters 4 to 11, type is 24 to 25 and tempMac is 26 to 33.
     */
    inner class BleV2Bean(str: String) {
        val mac: String = str.substring(4, 12)
        val type: String
        val tempMac: String

        init {
            type = str.substring(24, 26)
            tempMac = str.substring(26, 34)
        }

        /**
         * Equality goes through hashCode, which is the MAC's hash, so type, tempMac and rssi play
         * no part.
         */
        override fun equals(other: Any?): Boolean {
            return other != null && hashCode() == other.hashCode()
        }

        override fun hashCode(): Int {
            var result = mac.hashCode()
            return result
        }

        /**
         * Set by the scan callback after construction; it stays -100 only if never assigned.
         */
        var rssi: Int = - 100

        override fun toString(): String {
            return "BleV2Bean(mac='$mac', type='$type', tempMac='$tempMac')"
        }
    }
}
