/*
 * Shows and changes two reset settings for one device, which is looked up from the "address"
 * extra: how many times the reset runs, and whether a reset clears or keeps stored data. Each
 * choice in a dialog is sent at once as a vendor SET command. On opening, the screen asks for both
 * current values with a single GET message. The labels change only when eventLeDataNotify gets a
 * notification for the same deviceId, stores that bean and calls reFreshUI. initDeviceByAddress
 * must run before anything reads leMiveRenBean.
 */
package cn.calvito.leiot.module.miveren.ui.setting

import logging.core.Logger2
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cn.calvito.leiot.module.miveren.R
import cn.calvito.leiot.module.miveren.bean.BaseLeMiveRenBean
import cn.calvito.leiot.module.miveren.bean.device.LeMiveRenBaseLightBean
import cn.calvito.leiot.module.miveren.sdk.bean.cmd.ActionType
import cn.calvito.leiot.module.miveren.sdk.bean.cmd.SigCmdOp
import cn.calvito.leiot.module.miveren.sdk.bean.cmd.VttrCmdBean
import cn.calvito.leiot.module.miveren.ui.device.SigBaseDeviceActivity
import cn.calvito.leiot.module.miveren.utils.LeUtils
import cn.calvito.v4.common.iot.data.bean.DataType
import cn.calvito.v4.common.iot.data.event.LeDataCenterNotifyMessage
import com.jess.arms.di.component.AppComponent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @fileName : SigDeviceOtherSettingActivity
 * @description : 其它设置
 *
 */
class SigDeviceOtherSettingActivity : SigBaseDeviceActivity() {
    override fun getTopBarTitle(): String {
        return "其它设置"
    }

    override fun getContentView(): View {
        return View.inflate(this, R.layout.sig_activity_detail_other_setting, null)
    }

    /**
     * Left empty, so nothing is injected into this screen.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
    }

    override fun initData(savedInstanceState: Bundle?) {
        Logger2.log("initListener")
        // A missing extra gives address -1. If no device matches, the screen closes before any
        // listener or request touches leMiveRenBean.
        initDeviceByAddress(intent.getIntExtra("address", -1))
        if (leMiveRenBean == null) {
            finish()
            return
        }
        findViewById<LinearLayout>(R.id.ll_device_light_reset_number).setOnClickListener {
            // The order of the option list sets the index passed as which: 0 is "8次", 1 is "20次",
            // 2 is "30次" and 3 is "40次".
            LeUtils.getSelectItemDialog(this, "选择次数", null, "8次,20次,30次,40次".split(",")) { dialog, _, which, _ ->
                leMiveRenBean.sendLeVendorMessage(
                        ActionType.ACTION_SET,
                        VttrCmdBean(
                                SigCmdOp.OP_RESET_NUMBER, byteArrayOf(
                                when (which) {
                                    // The index becomes a one-byte count, and every value fits in
                                    // a byte. For example, picking "30次" (which = 2) sends
                                    // OP_RESET_NUMBER with byteArrayOf(30), and index 0 or any
                                    // unknown index falls to else and sends 8.
                                    1 -> {
                                        20
                                    }
                                    2 -> {
                                        30
                                    }
                                    3 -> {
                                        40
                                    }
                                    else -> {
                                        8
                                    }
                                }.toByte()
                        )
                        )
                )
            }.show()
        }


        findViewById<LinearLayout>(R.id.ll_device_light_reset_save).setOnClickListener {
            // The dialog message lists the data a reset would affect, and the two options choose
            // whether that data is cleared or kept.
            LeUtils.getSelectItemDialog(
                    this,
                    "选择",
                    "数据:渐变时间,灯光频率,遥控器,上电状态...",
                    "清除数据,保留数据".split(",")
            ) { dialog, _, which, _ ->
                leMiveRenBean.sendLeVendorMessage(
                        ActionType.ACTION_SET, VttrCmdBean(
                        SigCmdOp.OP_RESET_CLEAR_FLAG,
                        byteArrayOf(
                                when (which) {
                                    // "清除数据" (index 0) sends flag 0 and "保留数据" (index 1) sends
                                    // flag 1. Any other index also sends 0, so clearing is the
                                    // default.
                                    0 -> {
                                        0
                                    }
                                    1 -> {
                                        1
                                    }
                                    else -> {
                                        0
                                    }
                                }.toByte()
                        )
                )
                )
            }.show()
        }
        // Both ops go in one GET with empty payloads. Nothing on screen changes here, because the
        // labels are filled only by reFreshUI, which runs from eventLeDataNotify.
        leMiveRenBean.sendLeVendorMessage(
                ActionType.ACTION_GET,
                VttrCmdBean(SigCmdOp.OP_RESET_NUMBER, byteArrayOf()),
                VttrCmdBean(SigCmdOp.OP_RESET_CLEAR_FLAG, byteArrayOf())
        )
    }

    private fun reFreshUI() {
        // Only a LeMiveRenBaseLightBean has its values shown, and for any other bean type the
        // labels stay as they were. For example, resetNum 20 shows "20次", and isSaveData true
        // shows "保留", otherwise "清除".
        if (leMiveRenBean is LeMiveRenBaseLightBean) {
            Logger2.log("reFreshUI:${(leMiveRenBean as LeMiveRenBaseLightBean).sdzt}")
            val calviToBean = leMiveRenBean as LeMiveRenBaseLightBean
            findViewById<TextView>(R.id.tv_reset_num).text =
                    "${calviToBean.resetNum}次"
            findViewById<TextView>(R.id.tv_reset_save_txt).text =
                    if (leMiveRenBean.isSaveData) "保留" else "清除"
        }
    }

    /**
     * Runs on the main thread because it writes views. Only what == 2 notifications for a
     * SigDevice whose target is a BaseLeMiveRenBean get through.
     */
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
        // Notifications for any other device are dropped, so a screen only follows the deviceId it
        // was opened for.
        if ((message.target as BaseLeMiveRenBean).deviceId
            != leMiveRenBean.deviceId
        ) {
            return
        }
        // The stored bean is replaced with the notified instance, so reFreshUI and later SET
        // commands use the newest device state.
        leMiveRenBean = message.target as BaseLeMiveRenBean
        reFreshUI()
    }
}
