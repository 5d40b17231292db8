/*
 * Lets the user pick how a Sig light behaves at power-up and keeps a four-button radio group in
 * step with the device. initData finds the device from the "address" extra, attaches this activity
 * as the group's listener and sends a GET for the power-on state. The buttons are set only when a
 * main-thread notification for the same device reaches eventLeDataNotify and reFreshUI reads sdzt.
 * A user's pick goes the other way, through onCheckedChanged, which sends a SET.
 */
package cn.calvito.leiot.module.miveren.ui.setting

import logging.core.Logger2
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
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
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SigLightPowerOnSettingActivity : SigBaseDeviceActivity(), RadioGroup.OnCheckedChangeListener {
    override fun getContentView() = View.inflate(this, R.layout.sig_activity_detail_power_on_setting, null)

    override fun getTopBarTitle(): String {
        return "上电状态"
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
    }

    override fun initData(savedInstanceState: Bundle?) {
        Logger2.log("initListener")
        // A missing extra yields -1; if initDeviceByAddress leaves leMiveRenBean null, the
        // activity closes before any view or command is touched.
        initDeviceByAddress(intent.getIntExtra("address", -1))
        if (leMiveRenBean == null) {
            finish()
            return
        }
        findViewById<RadioGroup>(R.id.rg_power_state).setOnCheckedChangeListener(this)
        // The GET carries an empty payload and returns nothing here, so the group stays unchecked
        // until eventLeDataNotify delivers a matching update.
        leMiveRenBean.sendLeVendorMessage(ActionType.ACTION_GET, VttrCmdBean(SigCmdOp.OP_POWER_ON_STATE, byteArrayOf()))
    }

    private fun reFreshUI() {
        leMiveRenBean?.let {
            if (it is LeMiveRenBaseLightBean) {
                Logger2.log("reFreshUI:" + it.sdzt)
                // Detach the listener so checking a button here does not send a command back
                findViewById<RadioGroup>(R.id.rg_power_state).setOnCheckedChangeListener(null)
                // sdzt 0 to 3 map to the same four buttons, in the same order, as the bytes
                // onCheckedChanged sends. Any other value leaves the current selection unchanged.
                when (it.sdzt) {
                    0 -> {
                        findViewById<RadioButton>(R.id.rbtn_power_fd).isChecked = true
                    }
                    1 -> {
                        findViewById<RadioButton>(R.id.rbtn_power_reload).isChecked = true
                    }
                    2 -> {
                        findViewById<RadioButton>(R.id.rbtn_power_default).isChecked = true
                    }
                    3 -> {
                        findViewById<RadioButton>(R.id.rbtn_power_cloes).isChecked = true
                    }
                }
                findViewById<RadioGroup>(R.id.rg_power_state).setOnCheckedChangeListener(this)
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventLeDataNotify(message: LeDataCenterNotifyMessage) {
        Logger2.log("[eventLeDataNotify]" + message.what)
        // Only what == 2 on SigDevice data whose target is a BaseLeMiveRenBean is handled; every
        // other message is logged and dropped.
        if (message.what == 2) {
            if (message.dataType == DataType.SigDevice) {
                if (message.target != null && message.target is BaseLeMiveRenBean) {
                    val bean = message.target as BaseLeMiveRenBean
                    // Devices are matched by deviceId, not by instance, so a fresh bean for the
                    // same device replaces the held one before the redraw.
                    if (bean.deviceId == leMiveRenBean.deviceId) {
                        leMiveRenBean = bean
                        reFreshUI()
                    }
                }

            }
        }
    }

    /**
     * Each button sends OP_POWER_ON_STATE with its index (fd 0, reload 1, default 2, cloes 3) plus
     * OP_POWER_ON_OFF_STATE, which is 1 only for fd. An unknown checkedId sends nothing.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        if (checkedId == R.id.rbtn_power_fd) {
            leMiveRenBean.sendLeVendorMessage(ActionType.ACTION_SET,
                    VttrCmdBean(SigCmdOp.OP_POWER_ON_STATE, byteArrayOf(0)),
                    VttrCmdBean(SigCmdOp.OP_POWER_ON_OFF_STATE, byteArrayOf(1)))
        } else if (checkedId == R.id.rbtn_power_reload) {
            leMiveRenBean.sendLeVendorMessage(ActionType.ACTION_SET,
                    VttrCmdBean(SigCmdOp.OP_POWER_ON_STATE, byteArrayOf(1)),
                    VttrCmdBean(SigCmdOp.OP_POWER_ON_OFF_STATE, byteArrayOf(0)))
        } else if (checkedId == R.id.rbtn_power_default) {
            // Only the default option also sends OP_SAVE_LD_SWTICH_STATE and
            // OP_SAVE_POWER_SAVE_STATE, both with 0, in the same message.
            leMiveRenBean.sendLeVendorMessage(ActionType.ACTION_SET,
                    VttrCmdBean(SigCmdOp.OP_POWER_ON_STATE, byteArrayOf(2)),
                    VttrCmdBean(SigCmdOp.OP_POWER_ON_OFF_STATE, byteArrayOf(0)),
                    VttrCmdBean(SigCmdOp.OP_SAVE_LD_SWTICH_STATE, byteArrayOf(0)),
                    VttrCmdBean(SigCmdOp.OP_SAVE_POWER_SAVE_STATE, byteArrayOf(0))
            )
        } else if (checkedId == R.id.rbtn_power_cloes) {
            leMiveRenBean.sendLeVendorMessage(ActionType.ACTION_SET,
                    VttrCmdBean(SigCmdOp.OP_POWER_ON_STATE, byteArrayOf(3)),
                    VttrCmdBean(SigCmdOp.OP_POWER_ON_OFF_STATE, byteArrayOf(0)))
        }

    }
}
