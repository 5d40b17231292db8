/*
 * Drives a BLE mesh remote device from a single screen. On start it saves the SDK remote manager's
 * current remote MAC, points the manager at the "sid" extra, and writes the saved MAC back in both
 * finish and onDestroy. Each control opens a MaterialDialog, and the choice or typed number
 * becomes a short byte payload sent through sendBytes (command 0x51) or sendCmd (a caller-given
 * command), both keyed by the "type" extra read as hexadecimal. Values stored under setting1 to
 * setting4 in PreferenceUtils are edited from the long-press dialog and replayed in order by a
 * short press on the same button, on a background thread with 500 ms gaps.
 */
package cn.calvito.v4.smart.mvp.ui.activity.bleconfig.detail

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.text.InputType
import android.view.View
import android.widget.Button
import android.widget.TextView
import cn.calvito.leiot.sdk.LeHomeSdk
import cn.calvito.leiot.sdk.utils.Arrays
import cn.calvito.v4.commonres.base.LeNoMvpBaseActivity
import cn.calvito.v4.commonsdk.event.LeAppNotifyMessage
import cn.calvito.v4.commonsdk.utils.PreferenceUtils
import com.hlzn.smart.life.R.id
import com.afollestad.materialdialogs.MaterialDialog
import com.hjq.toast.ToastUtils
import com.hlzn.smart.life.R
import com.jess.arms.di.component.AppComponent
import logging.core.Logger2
import org.greenrobot.eventbus.EventBus

class ConfigA3BleMainActivity : LeNoMvpBaseActivity() {
    /**
     * Device type from the intent. sendCmd and sendBytes parse it as base 16 on every send, so
     * "a3" becomes 163; it must hold hex digits for any command to go out.
     */
    lateinit var type: String
    /**
     * Value of the "sid" extra. initData makes it the SDK's remote MAC, so every command sent from
     * this screen goes to that target.
     */
    lateinit var tempMac: String
    /**
     * Value of the "mac" extra, used only as the payload of the 0x17 EventBus message posted from
     * btn_bind_setting.
     */
    lateinit var mac:String
    /**
     * Remote MAC the SDK held before this screen replaced it; finish and onDestroy both write it
     * back.
     */
    lateinit var backupMac: String
    /**
     * Progress dialog for the batch send, built on the first short press and shown again on later
     * presses instead of being rebuilt.
     */
    private var dialog: MaterialDialog?=null
    /**
     * Restores the remote MAC here as well as in finish, so the earlier target returns even when
     * the activity is destroyed without going through finish.
     */
    override fun onDestroy() {
        LeHomeSdk.getBleLeMeshManger().leMeshRemoteManger.remoteMac = backupMac
        super.onDestroy()
    }

    override fun setupActivityComponent(appComponent: AppComponent) {

    }

    override fun getTopBarTitle(): String {
        return ""
    }

    override fun getContentView(): View {
        return  View.inflate(this, R.layout.activity_config_ble_a3_main,null)
    }
    fun setHandler(handler: Handler) {

    }
    override fun getStatusColor(): Int? {
        return resources.getColor(R.color.public_theme_status_bar_bg)
    }


    override fun isTranslucentStatus(): Boolean {
        return true
    }

    /**
     * Reads the three extras with !!, so a missing extra throws before the remote MAC is swapped,
     * then wires every control on the screen.
     */
    override fun initData(savedInstanceState: Bundle?) {
        setHandler(Handler())
        tempMac = intent.getStringExtra("sid")!!
        mac = intent.getStringExtra("mac")!!
        type = intent.getStringExtra("type")!!
        Logger2.log("" + tempMac + "" + type)

        val times = "".split(",")

        LeHomeSdk.getBleLeMeshManger().leMeshRemoteManger.remoteType = 0
        // The current MAC must be copied into backupMac before tempMac overwrites it; reversing
        // these steps would make finish and onDestroy restore tempMac instead of the earlier
        // target.
        val lastMac = LeHomeSdk.getBleLeMeshManger().leMeshRemoteManger.remoteMac
        backupMac = lastMac
        LeHomeSdk.getBleLeMeshManger().leMeshRemoteManger.remoteMac = tempMac
        // A short press replays the stored settings. The progress dialog is shown on the UI
        // thread, the sends run on a worker thread so the 500 ms sleeps do not block the UI, and
        // the dialog is dismissed when the thread ends.
        mRootView.findViewById<Button>(id.btn_bind_one_setting).setOnClickListener {
            if(dialog==null) {
                val builder = MaterialDialog.Builder(this)
                builder.progress(true, 0)
                builder.content("")
                dialog = builder.show()
            }else{
                dialog?.show()
            }
            Thread(Runnable {
                // Each key is sent only if it is present, as two bytes: its opcode and the stored
                // int cast to a byte. Keys go in the order 1, 2, 3, 4 with opcodes 0x05, 0x06,
                // 0x03, 0x07, the same opcodes the single-value editors below use. A pause follows
                // only a key that was sent, so with only setting2 and setting4 stored the thread
                // sends two frames and sleeps 1 s in total.
                if (PreferenceUtils.getInstance().contains("setting1")) {
                    sendBytes(byteArrayOf(0x05.toByte(), PreferenceUtils.getInstance().getInt("setting1").toByte()))
                    Thread.sleep(500)
                }
                if (PreferenceUtils.getInstance().contains("setting2")) {
                    sendBytes(byteArrayOf(0x06.toByte(), PreferenceUtils.getInstance().getInt("setting2").toByte()))
                    Thread.sleep(500)
                }
                if (PreferenceUtils.getInstance().contains("setting3")) {
                    sendBytes(byteArrayOf(0x03.toByte(), PreferenceUtils.getInstance().getInt("setting3").toByte()))
                    Thread.sleep(500)
                }
                if (PreferenceUtils.getInstance().contains("setting4")) {
                    sendBytes(byteArrayOf(0x07.toByte(), PreferenceUtils.getInstance().getInt("setting4").toByte()))
                    Thread.sleep(500)
                }
                // Dismissing the dialog is UI work, so it is posted back to the main thread rather
                // than run on the worker.
                runOnUiThread { dismissDialog2() }
            }).start()
        }

        // A long press edits the stored values without sending anything. It fills the four labels
        // from preferences, leaving a label blank when its key is absent, and each row opens an
        // editor that writes the preference and updates that label.
        mRootView.findViewById<Button>(id.btn_bind_one_setting).setOnLongClickListener { v ->
            val dialogView = View.inflate(this, R.layout.dialog_ir_remote_setting_save, null)
            val text1 = dialogView.findViewById<TextView>(R.id.tv_yd_value)
            val text2 = dialogView.findViewById<TextView>(R.id.tv_jz_value)
            val text3 = dialogView.findViewById<TextView>(R.id.tv_time)
            val text4 = dialogView.findViewById<TextView>(R.id.tv_tc_value)
            if (PreferenceUtils.getInstance().contains("setting1")) {
                val setting1 = PreferenceUtils.getInstance().getInt("setting1")
                text1.text = setting1.toString()
            } else {
                text1.text = ""
            }
            if (PreferenceUtils.getInstance().contains("setting2")) {
                val setting2 = PreferenceUtils.getInstance().getInt("setting2")
                text2.text = setting2.toString()
            } else {
                text2.text = ""
            }
            if (PreferenceUtils.getInstance().contains("setting3")) {
                val setting3 = PreferenceUtils.getInstance().getInt("setting3")
                // setting3 holds a list position rather than a number to display, so its label is
                // the entry of times at that index.
                text3.text = times[setting3]
            } else {
                text3.text = ""
            }
            if (PreferenceUtils.getInstance().contains("setting4")) {
                val setting4 = PreferenceUtils.getInstance().getInt("setting4")
                text4.text = setting4.toString()
            } else {
                text4.text = ""
            }
            dialogView.findViewById<View>(R.id.ll_setting_1).setOnClickListener { v ->
                val settingDialogBuilder = MaterialDialog.Builder(this)
                settingDialogBuilder.title("\u8fd0\u52a8\u7075\u654f\u5ea6\u503c")
                settingDialogBuilder.content("")
                // Accepts 1 to 100 and stores it under setting1. Any other number shows a toast
                // and leaves the preference unchanged, so 42 is saved and shown while 0 or 150 is
                // not.
                settingDialogBuilder.input("", "", false) { dialog, input ->
                    val i = input.toString().toInt()
                    if (i in 1..100) {
                        PreferenceUtils.getInstance().put("setting1", i)
                        text1.text = i.toString()
                    } else {
                        ToastUtils.show("")
                    }
                }
                settingDialogBuilder.inputType(InputType.TYPE_CLASS_NUMBER)
                settingDialogBuilder.show()
            }
            dialogView.findViewById<View>(R.id.ll_setting_2).setOnClickListener { v ->
                val settingDialogBuilder = MaterialDialog.Builder(this)
                settingDialogBuilder.title("")
                settingDialogBuilder.content("")
                // Same 1 to 100 rule as the first row, stored under setting2, which the short
                // press sends with opcode 0x06.
                settingDialogBuilder.input("", "", false) { dialog, input ->
                    val i = input.toString().toInt()
                    if (i in 1..100) {
                        PreferenceUtils.getInstance().put("setting2", i)
                        text2.text = i.toString()
                    } else {
                        ToastUtils.show("")
                    }
                }
                settingDialogBuilder.inputType(InputType.TYPE_CLASS_NUMBER)
                settingDialogBuilder.show()
            }
            dialogView.findViewById<View>(R.id.ll_setting_3).setOnClickListener { v ->
                val settingDialogBuilder = MaterialDialog.Builder(this)
                settingDialogBuilder.title("\u4eba\u5b58\u5728\u6301\u7eed\u65f6\u95f4")
                settingDialogBuilder.items(times)
                // Stores the chosen position, not its text. The next long press rebuilds the label
                // from times at that position, and the short press sends the position as the 0x03
                // byte.
                settingDialogBuilder.itemsCallback { dialog, itemView, position, text ->
                    PreferenceUtils.getInstance().put("setting3", position)
                    text3.text = text
                }
                settingDialogBuilder.inputType(InputType.TYPE_CLASS_NUMBER)
                settingDialogBuilder.show()
            }
            dialogView.findViewById<View>(R.id.ll_setting_4).setOnClickListener { v ->
                val settingDialogBuilder = MaterialDialog.Builder(this)
                settingDialogBuilder.title("")
                settingDialogBuilder.content("")
                settingDialogBuilder.input("", "", false) { dialog, input ->
                    val i = input.toString().toInt()
                    // Range here is 2 to 6, narrower than the first two rows; the direct 0x07
                    // editor below uses the same bounds.
                    if (i in 2..6) {
                        PreferenceUtils.getInstance().put("setting4", i)
                        text4.text = i.toString()
                    } else {
                        ToastUtils.show("")
                    }
                }
                settingDialogBuilder.inputType(InputType.TYPE_CLASS_NUMBER)
                settingDialogBuilder.show()
            }
            val builder = MaterialDialog.Builder(this)
            builder.title("")
            builder.customView(dialogView, true)
            builder.show()

            // Returning true consumes the long press, so the short-press listener does not also
            // fire and start a batch send.
            true
        }


        // Posts code 0x17 with the device MAC on the default EventBus; this screen sends nothing
        // to the device itself for this button.
        mRootView.findViewById<Button>(id.btn_bind_setting).setOnClickListener {
            EventBus.getDefault().post(LeAppNotifyMessage(0x17, mac))
        }
        // Opens a dialog of remote controls. Every button in it goes through sendCmd with command
        // 0x7e and differs only in its payload and in how many times it sends.
        mRootView.findViewById<Button>(id.btn_remote_setting).setOnClickListener {
            val dialogView = View.inflate(this, R.layout.dialog_ir_remote_setting, null)
            val btn_pair = dialogView.findViewById<Button>(R.id.btn_ir_pair)
            val btn_unpair = dialogView.findViewById<Button>(R.id.btn_ir_unpair)
            val btn_moni1 = dialogView.findViewById<Button>(R.id.btn_ir_moni_1)
            val btn_moni2 = dialogView.findViewById<Button>(R.id.btn_ir_moni_2)
            val btn_setting_link = dialogView.findViewById<Button>(R.id.btn_ir_setting_link)
            val btn_dis_setting_link = dialogView.findViewById<Button>(R.id.btn_ir_dis_setting_link)

            btn_pair.apply {
                setOnClickListener {
                    // isStart is shared by the dismiss listener and the worker thread. Cancel and
                    // outside touch are disabled, so the dialog stays up until it is dismissed,
                    // and dismissal sets the flag false so the loop ends after at most one more
                    // send and sleep.
                    var isStart = true
                    val builder = MaterialDialog.Builder(this@ConfigA3BleMainActivity)
                    builder.title("")
                    builder.content("\u4eba\u5b58\u5728\u6b63\u5728\u53d1\u9001\u5bf9\u7801\u6307\u4ee4\n\u8bf7\u64cd\u4f5c\u8bbe\u5907\u8fdb\u5165\u914d\u5bf9\u72b6\u6001")
                    builder.negativeText("")
                    builder.cancelable(false)
                    builder.canceledOnTouchOutside(false)
                    // Stops the sending loop once the dialog goes away
                    builder.dismissListener { dialog: DialogInterface -> isStart = false }
                    builder.show()
                    // Resends the command every 500 ms for as long as the dialog is showing, which
                    // keeps the device receiving it while the user works the hardware.
                    Thread {
                        while (isStart) {
                            sendCmd(0x7e, Arrays.hexToBytes(""))
                            Thread.sleep(500)
                        }
                        Logger2.log("")
                    }.start()

                }
            }

            btn_unpair.apply {
                setOnClickListener {
                    // Same repeat-until-dismissed pattern as pairing, with its own isStart flag,
                    // so each loop stops only when its own dialog goes away.
                    var isStart = true
                    val builder = MaterialDialog.Builder(this@ConfigA3BleMainActivity)
                    builder.title("")
                    builder.content("\u4eba\u5b58\u5728\u6b63\u5728\u53d1\u9001\u6e05\u7801\u6307\u4ee4\n\u8bf7\u64cd\u4f5c\u8bbe\u5907\u8fdb\u5165\u914d\u5bf9\u72b6\u6001")
                    builder.negativeText("")
                    builder.cancelable(false)
                    builder.canceledOnTouchOutside(false)
                    // Stops the sending loop once the dialog goes away
                    builder.dismissListener { dialog: DialogInterface -> isStart = false }
                    builder.show()
                    Thread {
                        while (isStart) {
                            sendCmd(0x7e, Arrays.hexToBytes(""))
                            Thread.sleep(500)
                        }
                        Logger2.log("")
                    }.start()
                }
            }

            // Sends a single frame directly from the click handler, with no repeat and no worker
            // thread.
            btn_moni1.apply {
                setOnClickListener {
                    sendCmd(0x7e, Arrays.hexToBytes(""))
                }
            }
            btn_moni2.apply {
                setOnClickListener {
                    sendCmd(0x7e, Arrays.hexToBytes(""))
                }
            }

            btn_setting_link.apply {
                setOnClickListener {
                    // Sends two frames half a second apart from a worker thread, so the sleep does
                    // not stall the UI.
                    Thread {
                        sendCmd(0x7e, Arrays.hexToBytes(""))
                        Thread.sleep(500)
                        sendCmd(0x7e, Arrays.hexToBytes(""))
                    }.start()
                }
            }

            btn_dis_setting_link.apply {
                setOnClickListener {
                    sendCmd(0x7e, Arrays.hexToBytes(""))
                }
            }
            val builder = MaterialDialog.Builder(this)
            builder.title("")
            builder.customView(dialogView, true)
            builder.show()
        }

        // Two-item list. Position 0 sends bytes 0x01 0x01, and the other item sends 0x01 0x00.
        mRootView.findViewById<TextView>(id.tv_enable).setOnClickListener {
            val unLinkBuilder = MaterialDialog.Builder(this)
            unLinkBuilder.title("")
            unLinkBuilder.items(arrayListOf("", ""))
            unLinkBuilder.itemsCallback { dialog, itemView, position, text ->
                sendBytes(byteArrayOf(0x01, (if (position == 0) 0x01 else 0x00).toByte()))
            }
            unLinkBuilder.show()
        }

        // Same on/off encoding as tv_enable under opcode 0x02: position 0 gives 0x01 and the other
        // item gives 0x00.
        mRootView.findViewById<TextView>(id.tv_led).setOnClickListener {
            val unLinkBuilder = MaterialDialog.Builder(this)
            unLinkBuilder.title("")
            unLinkBuilder.items(arrayListOf("", ""))
            unLinkBuilder.itemsCallback { dialog, itemView, position, text ->
                sendBytes(byteArrayOf(0x02, (if (position == 0) 0x01 else 0x00).toByte()))
            }
            unLinkBuilder.show()
        }

        // Sends the chosen position directly as the 0x03 byte, which is the same encoding the
        // long-press editor stores under setting3.
        mRootView.findViewById<TextView>(id.tv_time).setOnClickListener {
            val unLinkBuilder = MaterialDialog.Builder(this)
            unLinkBuilder.title("\u4eba\u5b58\u5728\u6301\u7eed\u65f6\u95f4")
            unLinkBuilder.items("".split(","))
            unLinkBuilder.itemsCallback { dialog, itemView, position, text ->
                sendBytes(byteArrayOf(0x03, position.toByte()))
            }
            unLinkBuilder.inputType(InputType.TYPE_CLASS_NUMBER)
            unLinkBuilder.show()
        }

        // Accepts 0 to 9 and sends it with opcode 0x04. It is the only editor that allows zero,
        // and since no preference holds this value, the batch replay never sends 0x04.
        mRootView.findViewById<TextView>(id.tv_bright_setting).setOnClickListener {
            val brightSettingDialogBuilder = MaterialDialog.Builder(this)
            brightSettingDialogBuilder.title("")
            brightSettingDialogBuilder.content("")
            brightSettingDialogBuilder.input("", "", false) { dialog, input ->
                val i = input.toString().toInt()
                if (i in 0..9) {
                    sendBytes(byteArrayOf(0x04, i.toByte()))
                } else {
                    ToastUtils.show("")
                }
            }
            brightSettingDialogBuilder.inputType(InputType.TYPE_CLASS_NUMBER)
            brightSettingDialogBuilder.show()
        }

        // Sends at once with opcode 0x05 instead of storing. The setting1 row in the long-press
        // dialog is the stored counterpart, using the same 1 to 100 bounds.
        mRootView.findViewById<TextView>(id.tv_yd_value).setOnClickListener {
            val settingDialogBuilder = MaterialDialog.Builder(this)
            settingDialogBuilder.title("\u8fd0\u52a8\u7075\u654f\u5ea6\u503c")
            settingDialogBuilder.content("")
            settingDialogBuilder.input("", "", false) { dialog, input ->
                val i = input.toString().toInt()
                if (i in 1..100) {
                    sendBytes(byteArrayOf(0x05, i.toByte()))
                } else {
                    ToastUtils.show("")
                }
            }
            settingDialogBuilder.inputType(InputType.TYPE_CLASS_NUMBER)
            settingDialogBuilder.show()
        }

        // Immediate-send twin of the setting2 row: the same 1 to 100 bounds under opcode 0x06.
        mRootView.findViewById<TextView>(id.tv_jz_value).setOnClickListener {
            val settingDialogBuilder = MaterialDialog.Builder(this)
            settingDialogBuilder.title("")
            settingDialogBuilder.content("")
            settingDialogBuilder.input("", "", false) { dialog, input ->
                val i = input.toString().toInt()
                if (i in 1..100) {
                    sendBytes(byteArrayOf(0x06, i.toByte()))
                } else {
                    ToastUtils.show("")
                }
            }
            settingDialogBuilder.inputType(InputType.TYPE_CLASS_NUMBER)
            settingDialogBuilder.show()
        }

        // Immediate-send twin of the setting4 row: 2 to 6 under opcode 0x07, so 7 shows a toast
        // and sends nothing.
        mRootView.findViewById<TextView>(id.tv_tc_value).setOnClickListener {
            val settingDialogBuilder = MaterialDialog.Builder(this)
            settingDialogBuilder.title("")
            settingDialogBuilder.content("")
            settingDialogBuilder.input("", "", false) { dialog, input ->
                val i = input.toString().toInt()
                if (i in 2..6) {
                    sendBytes(byteArrayOf(0x07, i.toByte()))
                } else {
                    ToastUtils.show("")
                }
            }
            settingDialogBuilder.inputType(InputType.TYPE_CLASS_NUMBER)
            settingDialogBuilder.show()
        }

        mRootView.findViewById<TextView>(id.tv_jdq_value).setOnClickListener {
            val settingDialogBuilder = MaterialDialog.Builder(this)
            settingDialogBuilder.title("")
            settingDialogBuilder.content("\u4e0d\u61c2\u8bf7\u52ff\u968f\u610f\u8bbe\u7f6e")
            settingDialogBuilder.items("\u4e24\u4e2a\u72b6\u6001(\u6709\u4eba\u65e0\u4eba),\u56db\u4e2a\u72b6\u6001".split(","))
            settingDialogBuilder.itemsCallback { dialog, itemView, position, text ->
                if (position == 0) {
                    sendBytes(byteArrayOf())
                } else {
                    sendBytes(byteArrayOf())
                }
            }
            settingDialogBuilder.inputType(InputType.TYPE_CLASS_NUMBER)
            settingDialogBuilder.show()
        }

        // Sends command 0x2f with a single zero byte only from the positive button, so closing the
        // dialog any other way sends nothing.
        mRootView.findViewById<TextView>(id.tv_reset_gw).setOnClickListener {
            val builder = MaterialDialog.Builder(this)
            builder.title("")
            builder.content("\u70b9\u51fb\u786e\u5b9a\u53d1\u9001\u91cd\u7f6e\u7f51\u5173\u6307\u4ee4\n\u91cd\u7f6e\u540e\u53ef\u4ee5\u91cd\u65b0\u6dfb\u52a0\u7f51\u5173")
            builder.positiveText("")
            builder.negativeText("")
            builder.onPositive { dialog, which ->
                sendCmd(0x2f, byteArrayOf(0.toByte()))
            }
            builder.show()
        }
    }
    /**
     * The safe call makes this do nothing when the progress dialog has not been built yet.
     */
    private fun dismissDialog2() {
        dialog?.dismiss()
    }
    /**
     * Turns the payload into a hex string with no separator and passes it to the SDK with the
     * caller's command and the type parsed as base 16, then shows a toast. The toast follows the
     * call regardless of what the SDK does with the command.
     */
    private fun sendCmd(cmd: Int, bytes: ByteArray) {
        LeHomeSdk.getBleLeMeshManger().leMeshRemoteManger.sendRemoteCmd(cmd, type.toInt(16), Arrays.bytesToHexString(bytes, ""))
        ToastUtils.show("")
    }
    /**
     * Same as sendCmd with the command fixed at 0x51. Bytes 0x05 and 0x2A, for example, go out as
     * a four-character hex string.
     */
    private fun sendBytes(bytes: ByteArray) {
        LeHomeSdk.getBleLeMeshManger().leMeshRemoteManger.sendRemoteCmd(0x51, type.toInt(16), Arrays.bytesToHexString(bytes, ""))
        ToastUtils.show("")
    }
    /**
     * Restores the earlier remote MAC before the activity closes, so later SDK remote commands go
     * back to the target that was set before this screen.
     */
    override fun finish() {
        LeHomeSdk.getBleLeMeshManger().leMeshRemoteManger.remoteMac = backupMac
        super.finish()
    }
}
