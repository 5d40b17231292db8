/*
 * Controls two lock switches on one device, sbtn_lock_pair and sbtn_lock_scene. Any change the
 * user makes sends one SET command built from the current state of both switches. On opening, the
 * screen sends a GET for OP_PAIR_MANGER. Matching notifications replace leMiveRenBean, and
 * reFreshUI sets the switches from pairRemote and sceneRemote. The refreshingUI flag stops those
 * programmatic changes from being sent back to the device as new commands.
 */
package cn.calvito.leiot.module.miveren.ui.setting

import logging.core.Logger2
import android.os.Bundle
import android.view.View
import cn.calvito.leiot.module.miveren.R
import cn.calvito.leiot.module.miveren.bean.BaseLeMiveRenBean
import cn.calvito.leiot.module.miveren.bean.device.LeMiveRenBaseLightBean
import cn.calvito.leiot.module.miveren.sdk.bean.cmd.ActionType
import cn.calvito.leiot.module.miveren.sdk.bean.cmd.SigCmdOp
import cn.calvito.leiot.module.miveren.sdk.bean.cmd.VttrCmdBean
import cn.calvito.leiot.module.miveren.ui.device.SigBaseDeviceActivity
import cn.calvito.v4.common.iot.data.bean.DataType
import cn.calvito.v4.common.iot.data.event.LeDataCenterNotifyMessage
import com.jess.arms.di.component.AppComponent
import com.suke.widget.SwitchButton
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @fileName : SigDevicePairActivity
 * @description : 设备对码
 *
 */
class SigDevicePairActivity : SigBaseDeviceActivity() {

    /**
     * Set to true only for the duration of reFreshUI, and both switch listeners skip sendCmd while
     * it is set.
     */
    private var refreshingUI = false

    override fun getContentView(): View {
        return View.inflate(this, R.layout.sig_activity_detail_pair_setting, null)
    }

    override fun getTopBarTitle(): String {
        return "对码设置"
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
    }

    override fun initData(savedInstanceState: Bundle?) {
        Logger2.log("initListener")
        initDeviceByAddress(intent.getIntExtra("address", -1))
        if (leMiveRenBean == null) {
            finish()
            return
        }
        // Both listeners ignore the checked value passed to them and call sendCmd, which reads
        // both switches, so every SET carries the complete two-switch state.
        findViewById<SwitchButton>(R.id.sbtn_lock_pair).setOnCheckedChangeListener { _, _ ->
            Logger2.log("-------1")
            if (!refreshingUI) sendCmd()
        }

        findViewById<SwitchButton>(R.id.sbtn_lock_scene).setOnCheckedChangeListener { _, _ ->
            Logger2.log("-------2")
            if (!refreshingUI) sendCmd()
        }
        leMiveRenBean.sendLeVendorMessage(
                ActionType.ACTION_GET,
                VttrCmdBean(SigCmdOp.OP_PAIR_MANGER, byteArrayOf())
        )
    }

    private fun sendCmd() {
        // OP_PAIR_MANGER takes two bytes, the sbtn_lock_pair state followed by the sbtn_lock_scene
        // state, with 1 meaning checked. For example, pair on and scene off sends [0x01, 0x00],
        // and OP_REMOTE_ALLOW_PAIR with [1, 5] goes in the same message.
        if (findViewById<SwitchButton>(R.id.sbtn_lock_pair).isChecked) {
            leMiveRenBean.sendLeVendorMessage(
                    ActionType.ACTION_SET,
                    VttrCmdBean(SigCmdOp.OP_PAIR_MANGER, byteArrayOf(0x01, (if (findViewById<SwitchButton>(R.id.sbtn_lock_scene).isChecked) 1 else 0).toByte())),
                    VttrCmdBean(SigCmdOp.OP_REMOTE_ALLOW_PAIR, byteArrayOf(1, 5))
            )
        } else {
            // With sbtn_lock_pair off, only OP_PAIR_MANGER is sent, as [0x00, scene], and no
            // allow-pair op is added.
            leMiveRenBean.sendLeVendorMessage(
                    ActionType.ACTION_SET,
                    VttrCmdBean(SigCmdOp.OP_PAIR_MANGER, byteArrayOf(0x00, (if (findViewById<SwitchButton>(R.id.sbtn_lock_scene).isChecked) 1 else 0).toByte()))
            )
        }
    }


    private fun reFreshUI() {
        if (leMiveRenBean is LeMiveRenBaseLightBean) {
            Logger2.log("reFreshUI:${(leMiveRenBean as LeMiveRenBaseLightBean).sdzt}")
            // The effect is turned off while the switch is set from device data and turned back on
            // afterwards. The checked-change listener may still fire here, but sendCmd is skipped
            // while refreshingUI is set, so the state is not echoed back to the device.
            refreshingUI = true
            findViewById<SwitchButton>(R.id.sbtn_lock_scene).setEnableEffect(false)
            // Only a value of exactly 1 checks the switch, and any other sceneRemote value leaves
            // it unchecked. The same rule applies to pairRemote below.
            findViewById<SwitchButton>(R.id.sbtn_lock_scene).isChecked =
                    leMiveRenBean.sceneRemote == 1
            findViewById<SwitchButton>(R.id.sbtn_lock_scene).setEnableEffect(true)


            findViewById<SwitchButton>(R.id.sbtn_lock_pair).setEnableEffect(false)
            findViewById<SwitchButton>(R.id.sbtn_lock_pair).isChecked = leMiveRenBean.pairRemote == 1
            findViewById<SwitchButton>(R.id.sbtn_lock_pair).setEnableEffect(true)
            refreshingUI = false


        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventLeDataNotify(message: LeDataCenterNotifyMessage) {
        Logger2.log("[eventLeDataNotify]${message.what}")
        if (message.what != 2
                || message.dataType != DataType.SigDevice
                || message.target == null
                || message.target !is BaseLeMiveRenBean
        ) {
            return
        }
        // Notifications whose target has a different deviceId are ignored, so the switches reflect
        // only this screen's device.
        if ((message.target as BaseLeMiveRenBean).deviceId
            != leMiveRenBean.deviceId
        ) {
            return
        }
        // The notified bean becomes the current one before the refresh, so the switches and the
        // next sendCmd both act on the latest state.
        leMiveRenBean = message.target as BaseLeMiveRenBean
        reFreshUI()
    }
}
