/*
 * Offers curtain motor settings as six rows, each opening a themed dialog whose choice or number
 * is packed into a hex string and sent on dp "105" of a LeTuyaCurtainBean. initData looks the
 * device up by the "ID" extra in the current family's device map and closes unless it is a
 * LeTuyaCurtainBean. The row click handlers are set only after that, so the lateinit bean is
 * assigned before any dialog can send. List dialogs map the tapped index to a one-byte command
 * through sendSimpleCommand, while the two number dialogs check a range first. Every send shows a
 * toast without waiting for a result.
 */
package cn.calvito.module.tuya.mvp.ui.device

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.LinearLayout
import cn.calvito.module.tuya.R
import cn.calvito.module.tuya.TuyaNoMvpActivity
import cn.calvito.module.tuya.bean.device.LeTuyaCurtainBean
import cn.calvito.module.tuya.utils.TuyaSceneUtils
import cn.calvito.v4.common.iot.data.FamilyManager2
import com.afollestad.materialdialogs.MaterialDialog
import com.hjq.toast.ToastUtils
import com.jess.arms.di.component.AppComponent

class TuyaCurtainMoreSettingActivity : TuyaNoMvpActivity() {
    override fun getContentView(): View {
        return View.inflate(this, R.layout.tuya_activity_curtain_more_setting, null)
    }

    override fun getTopBarTitle(): String {
        return "更多设置"
    }

    override fun getStatusColor(): Int? {
        return resources.getColor(R.color.public_theme_status_bar_bg)
    }

    override fun isTranslucentStatus(): Boolean {
        return true
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
    }

    override fun initData(savedInstanceState: Bundle?) {
        val id = intent.getStringExtra("ID")
        // A null ID or an ID with no device in the map ends the activity here.
        val leDevice = FamilyManager2.getInstance().currentFamily.deviceData[id] ?: run {
            finish()
            return
        }
        if (leDevice !is LeTuyaCurtainBean) {
            finish()
            return
        }
        leTuyaCurtainBean = leDevice
        mRootView2.findViewById<LinearLayout>(R.id.ll_dianji_fangxiang).setOnClickListener { showDirectionDialog(it) }
        mRootView2.findViewById<LinearLayout>(R.id.ll_xingcheng_setting).setOnClickListener { showTripDialog(it) }
        mRootView2.findViewById<LinearLayout>(R.id.ll_shoudong_kaihe).setOnClickListener { showManualOpenDialog(it) }
        mRootView2.findViewById<LinearLayout>(R.id.ll_la_level).setOnClickListener { showPullForceDialog(it) }
        mRootView2.findViewById<LinearLayout>(R.id.ll_curtain_led).setOnClickListener { showLedDialog(it) }
        mRootView2.findViewById<LinearLayout>(R.id.ll_curtain_step_setting).setOnClickListener { showStepDialog(it) }
    }

    private fun showDirectionDialog(view: View) {
        TuyaSceneUtils.createThemedDialog(this).apply {
            title("电机方向")
            // Splitting a string that has no comma gives a one-item list, so index 0 is the only
            // choice this dialog can report.
            items("置反".split(","))
            itemsCallback { dialog, itemView, i, text -> onDirectionSelected(dialog, itemView, i, text) }
        }.show()
    }

    private fun onDirectionSelected(dialog: MaterialDialog, itemView: View, i: Int, text: CharSequence) {
        if (i == 0) {
            sendSimpleCommand(7)
        }
    }

    private fun showTripDialog(itemView: View) {
        TuyaSceneUtils.createThemedDialog(this).apply {
            title("行程设置")
            items("设置行程,删除行程".split(","))
            itemsCallback { dialog, itemView, i, text -> onTripSelected(dialog, itemView, i, text) }
        }.show()
    }

    private fun onTripSelected(dialog: MaterialDialog, itemView: View, i: Int, text: CharSequence) {
        if (i == 0) {
            sendSimpleCommand(5)
        } else if (i == 1) {
            sendSimpleCommand(6)
        }
    }

    private fun showManualOpenDialog(itemView: View) {
        TuyaSceneUtils.createThemedDialog(this).apply {
            title("手动开启设置")
            items("支持手动开启,关闭手动开启".split(","))
            itemsCallback { dialog, itemView, i, text -> onManualOpenSelected(dialog, itemView, i, text) }
        }.show()
    }

    private fun onManualOpenSelected(dialog: MaterialDialog, itemView: View, i: Int, text: CharSequence) {
        if (i == 0) {
            // 19 is 0x13, so the two items send the consecutive bytes 0x13 and 0x14.
            sendSimpleCommand(19)
        } else if (i == 1) {
            sendSimpleCommand(0x14)
        }
    }

    private fun showLedDialog(itemView: View) {
        TuyaSceneUtils.createThemedDialog(this).apply {
            title("指示灯设置")
            items("打开指示灯,关闭指示灯".split(","))
            itemsCallback { dialog, itemView, i, text -> onLedSelected(dialog, itemView, i, text) }
        }.show()
    }

    private fun onLedSelected(dialog: MaterialDialog, itemView: View, i: Int, text: CharSequence) {
        if (i == 0) {
            sendSimpleCommand(0x11)
        } else if (i == 1) {
            sendSimpleCommand(0x12)
        }
    }

    private fun showPullForceDialog(itemView: View) {
        TuyaSceneUtils.createThemedDialog(this).apply {
            title("拉扯力度设置")
            content("注:必须开启支持手动开合")
            // allowEmpty is false, so an empty field cannot be confirmed. TYPE_CLASS_NUMBER keeps
            // out signs and decimals, but long numbers still reach the callback.
            input("范围1~10", "", false) { dialog, input -> onPullForceEntered(dialog, input) }
            inputType(InputType.TYPE_CLASS_NUMBER)
        }.show()
    }

    private fun onPullForceEntered(dialog: MaterialDialog, input: CharSequence) {
        // toIntOrNull gives null on empty input or numbers too large for Int, which falls to the
        // range error; input() was given allowEmpty false, so empty input cannot be submitted.
        val value = input.toString().toIntOrNull() ?: 0
        // Example: input "7" calls sendTwoValueCommand(0x15, 7), which ends the payload in "15"
        // and then "07". Input "0" or "11" only shows the range toast.
        if (value in 1..10) {
            sendTwoValueCommand(0x15, value)
        } else {
            ToastUtils.show("范围错误")
        }
    }

    private fun showStepDialog(itemView: View) {
        TuyaSceneUtils.createThemedDialog(this).apply {
            title("档位设置")
            content("配合旋钮开关,设置单次调节的千分比")
            input("范围1~250(旋钮一次调节 0.1%~25%)", "", false) { dialog, input -> onStepEntered(dialog, input) }
            inputType(InputType.TYPE_CLASS_NUMBER)
        }.show()
    }

    private fun onStepEntered(dialog: MaterialDialog, input: CharSequence) {
        val value = input.toString().toIntOrNull() ?: 0
        if (value in 1..250) {
            // The value goes out as one lower-case hex byte. For example, 200 becomes "c8", giving
            // "7F" + fill + "0f" + "c8"; 250 ("fa") still fits in two digits.
            sendRawCommand(0xf, String.format("%02x", value))
        } else {
            ToastUtils.show("范围错误")
        }
    }

    /**
     * Assigned only in initData after the type check; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var leTuyaCurtainBean: LeTuyaCurtainBean

    // Payload: "35" + random byte + fixed "9999999900" + command byte, sent on dp 105
    fun sendSimpleCommand(cmd: Int) {
        // Math.random() * 255 truncates to 0..254, so fill is always two hex digits, from 00 to
        // fe. For cmd 7 the payload is, for example, "35" + "3a" + "9999999900" + "07".
        val fill = String.format("%02x", (Math.random() * 255).toInt())
        val third = String.format("%02x", cmd)
        val payload = "35$fill" + "9999999900" + third
        leTuyaCurtainBean.sendDps("105", payload)
        ToastUtils.show("已发送")
    }

    /**
     * This sender uses the "7F" prefix, drops the fixed 9999999900 block and appends data as
     * given, so callers must pass it already hex-encoded.
     */
    fun sendRawCommand(cmd: Int, data: String) {
        val fill = String.format("%02x", (Math.random() * 255).toInt())
        val third = String.format("%02x", cmd)
        val payload = "7F$fill$third$data"
        leTuyaCurtainBean.sendDps("105", payload)
        ToastUtils.show("已发送")
    }

    /**
     * Same layout as sendSimpleCommand with one more byte appended. A data value above 255 would
     * format to three or more digits, and the 1..10 check in onPullForceEntered keeps such values
     * out.
     */
    fun sendTwoValueCommand(cmd: Int, data: Int) {
        val fill = String.format("%02x", (Math.random() * 255).toInt())
        val third = String.format("%02x", cmd)
        val fourth = String.format("%02x", data)
        val payload = "35$fill" + "9999999900" + third + fourth
        leTuyaCurtainBean.sendDps("105", payload)
        ToastUtils.show("已发送")
    }
}
