/*
 * Lets the user pick a light's power-on behaviour from four radio buttons. initData resolves the
 * device from the "address" extra, then asks it for its current state. The reply arrives as an
 * EventBus notification that sets the checked button from sdzt, and each choice the user makes
 * sends a vendor SET with the matching value. The radio listener is detached while the UI is set
 * from device data, so redraws send no commands.
 */
package cn.calvito.leiot.module.miveren.ui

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

class TempActivity : SigBaseDeviceActivity(), RadioGroup.OnCheckedChangeListener {
    override fun getTopBarTitle(): String {
        return "上电状态"
    }

    override fun getContentView(): View {
        val contentView = View.inflate(this, R.layout.sig_activity_detail_power_on_setting, null)
        return contentView
    }
    override fun initData(savedInstanceState: Bundle?) {
        Logger2.log("initListener")
        // A missing extra gives -1; if leMiveRenBean is still null afterwards, the screen closes
        // before any listener or request is set up.
        initDeviceByAddress(intent.getIntExtra("address", -1))
        if (leMiveRenBean == null) {
            finish()
            return
        }
        findViewById<RadioGroup>(R.id.rg_power_state).setOnCheckedChangeListener(this)
        // A GET with an empty payload asks the device to report its current power-on state; the
        // reply arrives through eventLeDataNotify, which then checks the matching button.
        leMiveRenBean.sendLeVendorMessage(
            ActionType.ACTION_GET,
            VttrCmdBean(SigCmdOp.OP_POWER_ON_STATE, byteArrayOf())
        )

    }

    /**
     * Only a LeMiveRenBaseLightBean is shown; its sdzt of 0, 1, 2 or 3 checks fd, reload, default
     * or cloes, and any other value leaves the current selection as it is.
     */
    private fun reFreshUI() {
        when (leMiveRenBean) {
            is LeMiveRenBaseLightBean -> {
                Logger2.log("reFreshUI:${(leMiveRenBean as LeMiveRenBaseLightBean).sdzt}")
                // Detached first because checking a button fires onCheckedChanged, which would
                // send the same state back as a SET; it is attached again at the end.
                findViewById<RadioGroup>(R.id.rg_power_state).setOnCheckedChangeListener(null)
                when ((leMiveRenBean as LeMiveRenBaseLightBean).sdzt) {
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

    /**
     * ThreadMode.MAIN delivers this on the main thread, where reFreshUI touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventLeDataNotify(message: LeDataCenterNotifyMessage) {
        // Only an update (what == 2) of this same Sig device replaces the held bean and redraws.
        if (message.what == 2 && message.dataType == DataType.SigDevice && message.target is BaseLeMiveRenBean) {
            val bean = message.target as BaseLeMiveRenBean
            if (bean.deviceId == leMiveRenBean.deviceId) {
                leMiveRenBean = bean
                reFreshUI()
            }
        }
    }

    /**
     * Each choice writes OP_POWER_ON_STATE with the same number reFreshUI reads from sdzt, so an
     * update carrying that sdzt checks the same button. For example, picking reload sends 1, and
     * an update with sdzt 1 checks rbtn_power_reload.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            // Only this choice sets OP_POWER_ON_OFF_STATE to 1; the other three send 0.
            R.id.rbtn_power_fd -> {
                leMiveRenBean.sendLeVendorMessage(
                    ActionType.ACTION_SET,
                    VttrCmdBean(SigCmdOp.OP_POWER_ON_STATE, byteArrayOf(0)),
                    VttrCmdBean(SigCmdOp.OP_POWER_ON_OFF_STATE, byteArrayOf(1))
                )
            }
            R.id.rbtn_power_reload -> {
                leMiveRenBean.sendLeVendorMessage(
                    ActionType.ACTION_SET,
                    VttrCmdBean(SigCmdOp.OP_POWER_ON_STATE, byteArrayOf(1))
                    ,VttrCmdBean(SigCmdOp.OP_POWER_ON_OFF_STATE, byteArrayOf(0))
                )
            }
            // This choice also sends 0 for OP_SAVE_LD_SWTICH_STATE and OP_SAVE_POWER_SAVE_STATE,
            // so it passes four values in one call.
            R.id.rbtn_power_default -> {
                leMiveRenBean.sendLeVendorMessage(
                    ActionType.ACTION_SET,
                    VttrCmdBean(SigCmdOp.OP_POWER_ON_STATE, byteArrayOf(2)),
                    VttrCmdBean(SigCmdOp.OP_POWER_ON_OFF_STATE, byteArrayOf(0)),
                    VttrCmdBean(SigCmdOp.OP_SAVE_LD_SWTICH_STATE, byteArrayOf(0)),
                    VttrCmdBean(SigCmdOp.OP_SAVE_POWER_SAVE_STATE, byteArrayOf(0))
                )
            }
            R.id.rbtn_power_cloes -> {
                leMiveRenBean.sendLeVendorMessage(
                    ActionType.ACTION_SET,
                    VttrCmdBean(SigCmdOp.OP_POWER_ON_STATE, byteArrayOf(3)),
                    VttrCmdBean(SigCmdOp.OP_POWER_ON_OFF_STATE, byteArrayOf(0))
                )
            }
        }
    }

    /**
     * Left empty; this screen takes nothing from AppComponent.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {

    }
}
