/*
 * Shows one gateway device from the current family, chosen by the "ID" intent extra, and lets the
 * user view and change its timing values. initData checks that the device exists, sets up the
 * online/offline panels, the top-bar link and the admin-only manage button, then fills the DPS
 * fields. The two time rows open TimePickerDialog, and each picked value is sent back through
 * sendDps. eventLeDataNotify keeps the shared gateway field up to date from data-center messages,
 * redrawing the fields or closing the screen. Every method after initData reads gateway with !!,
 * so it must be set before they run.
 */
package cn.calvito.module.tuya.mvp.ui.device

import logging.core.Logger2
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import cn.calvito.module.tuya.R
import cn.calvito.module.tuya.TuyaNoMvpActivity
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice
import cn.calvito.module.tuya.bean.device.LeTuyaGatewayBean
import cn.calvito.module.tuya.dialog.TimePickerDialog
import cn.calvito.module.tuya.mvp.TuyaDeviceDetailActivity
import cn.calvito.v4.common.iot.data.FamilyManager2
import cn.calvito.v4.common.iot.data.bean.DataType
import cn.calvito.v4.common.iot.data.event.LeDataCenterNotifyMessage
import com.hjq.toast.ToastUtils
import com.jess.arms.di.component.AppComponent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TuyaGatewayPadActivity : TuyaNoMvpActivity() {

    /**
     * Null until initData finds the device, and replaced by eventLeDataNotify when a newer copy
     * with the same devId arrives.
     */
    private var gateway: LeTuyaGatewayBean? = null

    override fun getContentView(): View {
        return View.inflate(this, R.layout.tuya_activity_gateway_pad, null)
    }

    override fun setupActivityComponent(appComponent: AppComponent) {}

    override fun getStatusColor(): Int? {
        return resources.getColor(R.color.public_theme_status_bar_bg)
    }

    override fun getTopBarTitle(): String? {
        return "网关"
    }

    override fun initData(savedInstanceState: Bundle?) {
        val id = intent.getStringExtra("ID")
        // The result is the current family, even though it is stored as "devices".
        val devices = FamilyManager2.getInstance().run {
            this.getCurrentFamily()
        }
        // Each of the three checks shows the same toast, finishes the screen and returns, so
        // nothing below runs unless the "ID" lookup gives a LeTuyaGatewayBean.
        if (devices == null) {
            ToastUtils.show(R.string.tuya_data_not_normal_refresh)
            finish()
            return
        }
        val baseDevice = devices!!.getDeviceData().get(id)
        if (baseDevice == null) {
            ToastUtils.show(R.string.tuya_data_not_normal_refresh)
            finish()
            return
        }
        if (baseDevice !is LeTuyaGatewayBean) {
            ToastUtils.show(R.string.tuya_data_not_normal_refresh)
            finish()
            return
        }
        gateway = baseDevice

        title = gateway!!.name
        // in-function lambda：跳转设备详情页
        val openDeviceDetail = { view: View ->
            val i = Intent(this, TuyaDeviceDetailActivity::class.java)
            i.putExtra("ID", gateway!!.deviceId as String)
            this.startActivity(i)
        }

        // Exactly one of the two panels is visible, chosen by the gateway's isOnline flag.
        if (gateway!!.isOnline.not()) {
            findViewById<LinearLayout>(R.id.tuya_ll_gateway_online).visibility =
                View.GONE
            findViewById<LinearLayout>(R.id.tuya_ll_gateway_offline).visibility =
                View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.tuya_ll_gateway_online).visibility =
                View.VISIBLE
            findViewById<LinearLayout>(R.id.tuya_ll_gateway_offline).visibility =
                View.GONE
        }

        // The top-bar text opens the detail page, passing deviceId under the same "ID" key this
        // screen reads.
        setRightTextViewText(getString(R.string.tuya_more), openDeviceDetail)
        // in-function lambda：跳转子设备管理
        val openSubDeviceManager = { view: View ->
            val i = Intent(this, TuyaMangerSubDeviceActivity::class.java)
            i.putExtra("ID", gateway!!.deviceId as String)
            this.startActivity(i)
        }
        // The manage button is shown and given a click handler only for an admin of the current
        // family; with no family it stays hidden.
        val family = FamilyManager2.getInstance().currentFamily
        if (family != null) {
            if (!family.isAdmin) {
                findViewById<Button>(R.id.tuya_btn_manger_device).visibility =
                    View.GONE
            } else {
                findViewById<Button>(R.id.tuya_btn_manger_device).visibility =
                    View.VISIBLE
                findViewById<Button>(R.id.tuya_btn_manger_device).setOnClickListener(
                    openSubDeviceManager
                )

            }
        } else {
            findViewById<Button>(R.id.tuya_btn_manger_device).visibility =
                View.GONE
        }
        // This reads isOnline from deviceBean, a different flag from the one that picks the
        // panels, and only shows a hint dialog.
        if (gateway!!.deviceBean.isOnline.not()) {
            showDeviceOfflineHintDialog(gateway)
        }

        // 更新 DPS 信息
        updateDpsDisplay()

        // 初始化按钮点击事件
        findViewById<LinearLayout>(R.id.tuya_ll_gw_light_time).setOnClickListener {
            showLightTimePicker()
        }
        findViewById<LinearLayout>(R.id.tuya_ll_gw_scene_time).setOnClickListener {
            showSceneTimePicker()
        }
    }

    /**
     * 更新 DPS 显示
     */
    fun updateDpsDisplay() {
        // Each key is used only if present. A wrong value type throws on the cast and is caught
        // below, so fields already set stay updated and later ones are skipped.
        val dps = gateway!!.deviceBean.dps
        try {
            if (dps.containsKey("1")) {
                val modeInfo = dps["1"] as String
                findViewById<TextView>(R.id.tuya_tv_mode_info).text = modeInfo
            }
            if (dps.containsKey("106")) {
                val isConnect = dps["106"] as Boolean
                findViewById<TextView>(R.id.tuya_tv_is_connect_node).text = if (isConnect) "已连接" else "未连接"
            }
            if (dps.containsKey("104")) {
                val lightTime = dps["104"] as Int
                // The value sits in bits 6 to 13 and the scale in the low 6 bits. For example, 200
                // gives value 3 and scale 8, which formatDuration shows as "80min".
                val value = (lightTime shr 6) and 255
                val scale = lightTime and 63
                findViewById<TextView>(R.id.tuya_tv_light_time).text = formatDuration(value, scale)
            }
            if (dps.containsKey("105")) {
                val sceneTime = dps["105"] as Int
                val value = (sceneTime shr 6) and 255
                val scale = sceneTime and 63
                findViewById<TextView>(R.id.tuya_tv_scene_time).text = formatDuration(value, scale)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 显示灯光时间选择器
     */
    private fun showLightTimePicker() {
        // The picked value is sent unchanged under key "104". If gateway is null, nothing is sent.
        TimePickerDialog(this) { value ->
            gateway?.sendDps("104", value)
        }.show()
    }

    /**
     * 显示场景时间选择器
     */
    private fun showSceneTimePicker() {
        TimePickerDialog(this) { value ->
            gateway?.sendDps("105", value)
        }.show()
    }

    /**
     * 格式化时间显示
     */
    private fun formatDuration(v: Int, f: Int): String {
        // When both parts are zero, a fixed label is returned instead of a number.
        if (v == 0 && f == 0) {
            return "立变"
        }
        // v picks the unit for f: 0 means tenths of a second (f=5 gives "0.5s"), 1 means seconds,
        // 2 means tens of seconds, 3 means tens of minutes, and any other v gives an empty string.
        return when (v) {
            0 -> {
                String.format("%.1f", (f * 0.1).toFloat()) + "s"
            }

            1 -> {
                "${f}s"
            }

            2 -> {
                "${f * 10}s"
            }

            3 -> {
                "${f * 10}min"
            }

            else -> {
                ""
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventLeDataNotify(message: LeDataCenterNotifyMessage) {
        Logger2.log("[eventLeDataNotify]" + message.what)
        val obj = message.target
        // For what == 2, only a Device-type LeTuyaGatewayBean whose devId matches replaces
        // gateway, and the fields are redrawn from its dps.
        if (message.what == 2) {
            if ((message.dataType == DataType.Device) && (obj!=null) && (obj is LeTuyaGatewayBean)) {
                if (obj.deviceBean.devId == gateway!!.deviceBean.devId) {
                    gateway = obj as LeTuyaGatewayBean
                    updateDpsDisplay()
                }
            }
        } else if (message.what == 3) {
            // 目标为当前设备时关闭页面
            if (obj is LeTuyaBaseDevice) {
                // For what == 3, any LeTuyaBaseDevice with the same devId closes this screen.
                if (obj.deviceBean.devId == gateway!!.deviceBean.devId) {
                    finish()
                }
            }
        }
    }
}
