/*
 * Settings screen for a light's switch state and its power-on behaviour, each sent to the device
 * as vendor commands. initData resolves the device from the "address" extra, attaches the switch
 * listener and asks the device for the current switch state. That reply comes back through
 * eventLeDataNotify, which swaps in the received bean and lets reFreshUI set the switch from its
 * ldkg field. onCheckedChanged maps each radio option to a fixed set of SET commands.
 */
package cn.calvito.leiot.module.miveren.ui.setting

import logging.core.Logger2
import android.os.Bundle
import android.view.View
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
import com.suke.widget.SwitchButton
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SigLightLdPowerSettingActivity : SigBaseDeviceActivity(), RadioGroup.OnCheckedChangeListener {

    override fun getContentView(): View {
        return View.inflate(this, R.layout.sig_activity_detail_ld_power_setting, null)
    }

    override fun initData(savedInstanceState: Bundle?) {
        Logger2.log("initListener")
        // -1 is the fallback address; with no resolved device the activity closes before any
        // listener is attached.
        initDeviceByAddress(intent.getIntExtra("address", -1))
        if (leMiveRenBean == null) {
            finish()
            return
        }
        // Checked sends payload 1, unchecked sends 0, on the same opcode that initData later
        // queries.
        findViewById<SwitchButton>(R.id.sbtn_ldkg).setOnCheckedChangeListener { button, z ->
            run {
                if (z) {
                    leMiveRenBean.sendLeVendorMessage(
                            ActionType.ACTION_SET,
                            VttrCmdBean(SigCmdOp.OP_SAVE_LD_SWTICH_STATE, byteArrayOf(1)))
                } else {
                    leMiveRenBean.sendLeVendorMessage(
                            ActionType.ACTION_SET,
                            VttrCmdBean(SigCmdOp.OP_SAVE_LD_SWTICH_STATE, byteArrayOf(0)))
                }
            }
        }
        // Requests the current switch state so the reply can set the switch to the device's value.
        leMiveRenBean.sendLeVendorMessage(
                ActionType.ACTION_GET,
                VttrCmdBean(SigCmdOp.OP_SAVE_LD_SWTICH_STATE, byteArrayOf()))
    }


    /**
     * Only for LeMiveRenBaseLightBean; the switch is checked exactly when ldkg == 1, and the
     * logged value is sdzt, not ldkg.
     */
    private fun reFreshUI() {
        if (leMiveRenBean is LeMiveRenBaseLightBean) {
            Logger2.log("reFreshUI:" + (leMiveRenBean as LeMiveRenBaseLightBean).sdzt)

            run {
                // The animation effect is turned off around setChecked so the switch jumps to the
                // device state instead of animating.
                findViewById<SwitchButton>(R.id.sbtn_ldkg).setEnableEffect(false)
                findViewById<SwitchButton>(R.id.sbtn_ldkg).setChecked((leMiveRenBean as LeMiveRenBaseLightBean).ldkg == 1)
                findViewById<SwitchButton>(R.id.sbtn_ldkg).setEnableEffect(true)

            }
        }
    }


    /**
     * Acts only on what == 2 with SigDevice data whose deviceId matches; the received bean
     * replaces the held one before the switch is refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventLeDataNotify(message: LeDataCenterNotifyMessage) {
        Logger2.log("[eventLeDataNotify]" + message.what)
        val `object` = message.target
        when (message.what) {
            2 -> if (message.dataType == DataType.SigDevice && `object` is BaseLeMiveRenBean) {
                if (`object`.deviceId == leMiveRenBean.deviceId) {
                    this.leMiveRenBean = `object`
                    reFreshUI()
                }
            }
        }
    }

    /**
     * Each option sends OP_POWER_ON_STATE 0, 1, 2 or 3 together with OP_POWER_ON_OFF_STATE in one
     * call; only rbtn_power_fd sets the latter to 1. rbtn_power_default also zeroes the switch and
     * power-save states. Any other id sends nothing.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        if (checkedId == R.id.rbtn_power_fd) {
            leMiveRenBean.sendLeVendorMessage(
                    ActionType.ACTION_SET,
                    VttrCmdBean(SigCmdOp.OP_POWER_ON_STATE, byteArrayOf(0)),
                    VttrCmdBean(SigCmdOp.OP_POWER_ON_OFF_STATE, byteArrayOf(1)))
        } else if (checkedId == R.id.rbtn_power_reload) {
            leMiveRenBean.sendLeVendorMessage(
                    ActionType.ACTION_SET,
                    VttrCmdBean(SigCmdOp.OP_POWER_ON_STATE, byteArrayOf(1)),
                    VttrCmdBean(SigCmdOp.OP_POWER_ON_OFF_STATE, byteArrayOf(0)))
        } else if (checkedId == R.id.rbtn_power_default) {
            leMiveRenBean.sendLeVendorMessage(
                    ActionType.ACTION_SET,
                    VttrCmdBean(SigCmdOp.OP_POWER_ON_STATE, byteArrayOf(2)),
                    VttrCmdBean(SigCmdOp.OP_POWER_ON_OFF_STATE, byteArrayOf(0)),
                    VttrCmdBean(SigCmdOp.OP_SAVE_LD_SWTICH_STATE, byteArrayOf(0)),
                    VttrCmdBean(SigCmdOp.OP_SAVE_POWER_SAVE_STATE, byteArrayOf(0)))
        } else if (checkedId == R.id.rbtn_power_cloes) {
            leMiveRenBean.sendLeVendorMessage(
                    ActionType.ACTION_SET,
                    VttrCmdBean(SigCmdOp.OP_POWER_ON_STATE, byteArrayOf(3)),
                    VttrCmdBean(SigCmdOp.OP_POWER_ON_OFF_STATE, byteArrayOf(0)))
        }
    }

    override fun getTopBarTitle(): String {
        return "灵动开关"
    }

    override fun setupActivityComponent(appComponent: AppComponent) {

    }
}
