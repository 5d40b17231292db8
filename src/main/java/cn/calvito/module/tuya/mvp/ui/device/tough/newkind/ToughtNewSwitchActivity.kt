/*
 * Shows a control screen for one touch switch device and keeps it in step with the device and the
 * cloud. The device comes from the current family by the "ID" extra. Its switch count decides
 * which channel views are laid out, and each view's color follows the device's boolean data
 * points. Tapping a channel sends its inverted state, long-pressing opens a per-channel setting
 * screen, and the all on/off buttons use the bean's bulk commands. Channel names are fetched from
 * the cloud on every resume and cached in keyNames. EventBus messages replace the bean on matching
 * updates, and a pairing flow sends a command built from data point 106 to devices the user picks.
 */
package cn.calvito.module.tuya.mvp.ui.device.tough.newkind

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import cn.calvito.module.tuya.R
import cn.calvito.module.tuya.TuyaNoMvpActivity
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice
import cn.calvito.module.tuya.bean.api.DpListInfoBean
import cn.calvito.module.tuya.bean.device.LeTuyaTouchSwitchBean
import cn.calvito.module.tuya.dialog.TuyaSelectDevicesDialog
import cn.calvito.module.tuya.mvp.TuyaDeviceDetailActivity
import cn.calvito.v4.common.iot.data.FamilyManager2
import cn.calvito.v4.common.iot.data.bean.DataType
import cn.calvito.v4.common.iot.data.city.DeviceSyncHelper
import cn.calvito.v4.common.iot.data.event.LeDataCenterNotifyMessage
import cn.calvito.v4.commonres.FeatureFlags
import cn.calvito.v4.commonsdk.MyApplication
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.toast.ToastUtils
import com.jess.arms.di.component.AppComponent
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.api.ITuyaDataCallback
import logging.core.Logger2
import java.util.HashMap
import java.util.Locale
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ToughtNewSwitchActivity : TuyaNoMvpActivity() {

    /**
     * Stored only by initData and by matching device update events; most handlers unwrap it with
     * !!, so they depend on initData having found a touch switch (it finishes the screen
     * otherwise).
     */
    private var switchBean: LeTuyaTouchSwitchBean? = null
    /**
     * Copied once from the device in initData; it chooses the layout in setupScenesByNum and the
     * number of rows in the rename selector.
     */
    private var switchNum = 0
    // dpId (1-8) -> remote TextView
    private var remoteViews = HashMap<Int, TextView>()
    // dpId -> custom name from cloud
    private val keyNames = HashMap<Int, String>()
    /**
     * Position picked in the pairing action list; doSendDps turns 0 into the suffix "01" and any
     * other value into "02".
     */
    private var selectedAction = 0

    override fun getContentView(): View = View.inflate(this, R.layout.tuya_activity_new_tough_switch, null)
    override fun getStatusColor(): Int? = resources.getColor(R.color.public_theme_status_bar_bg)

    /**
     * Resolves the device by the "ID" extra and closes the screen when it is absent or is not a
     * touch switch, so every later handler can assume switchBean is set.
     */
    override fun initData(savedInstanceState: Bundle?) {
        val devId = intent.getStringExtra("ID")
        val device = FamilyManager2.getInstance().currentFamily.deviceData[devId]
        // No device under this id in the current family: nothing can be shown.
        if (device == null) {
            finish()
            return
        }
        // Only a touch switch bean carries switchNum and switchStateMap, which the rest of the
        // screen needs.
        if (device is LeTuyaTouchSwitchBean) {
            switchBean = device
            switchNum = device.switchNum

            // Setup channel selector
            mRootView2.findViewById<LinearLayout>(R.id.tuya_ll_rename_hint).setOnClickListener { showChannelSelector() }
            setTitle(device.name)
            setRightTextViewText(getString(R.string.tuya_more)) { goSetting() }

            // Update switch states from device
            updateSwitchStates()

            // The offline hint is shown once at start; the screen still builds its controls
            // underneath.
            if (!device.deviceBean.isOnline) {
                showDeviceOfflineHintDialog(device)
            }

            // All on/off buttons
            mRootView2.findViewById<TextView>(R.id.tuya_tv_t_s_all_cloes).setOnClickListener { turnAllOff() }
            mRootView2.findViewById<TextView>(R.id.tuya_tv_t_s_all_open).setOnClickListener { turnAllOn() }

            // Remote pair button
            mRootView2.findViewById<Button>(R.id.tuya_btn_remote).setOnClickListener { showRemoteAction() }

            DeviceSyncHelper.bind(device, mRootView)
            // Besides toggling visibility, this fills remoteViews through setupRemoteViews, which
            // later label and color updates walk.
            setupScenesByNum(switchNum)
        } else {
            finish()
        }
    }

    /**
     * Runs after initData on first start and again whenever the user returns, for example from the
     * setting screen, so renamed channels show up without reopening this screen.
     */
    override fun onResume() {
        super.onResume()
        // Refresh channel names from cloud
        loadUserDpNames()
    }

    /**
     * Passes the device id under the same "ID" key that initData reads.
     */
    private fun goSetting() {
        val intent = android.content.Intent(this, TuyaDeviceDetailActivity::class.java)
        intent.putExtra("ID", switchBean!!.deviceId as String)
        startActivity(intent)
    }

    /**
     * Rows are labelled 0 to switchNum-1 while the callback adds 1 to the position; with switchNum
     * 3, picking the first row renames channel 1 and prefills the input with "0".
     */
    private fun showChannelSelector() {
        val channels = (0 until switchNum).map { "$it" }
        MaterialDialog.Builder(this)
            .title("")
            .items(channels)
            .itemsCallback { _, _, position, text -> showRenameDialog(position + 1, text.toString()) }
            .show()
    }

    /**
     * Pairing needs a non-empty value from getMac; without it a toast is shown and no dialog
     * opens.
     */
    private fun showRemoteAction() {
        if (getMac().isEmpty()) {
            ToastUtils.show("mac null 暂时无法设置")
            return
        }
        // Two fixed entries; the tapped position is passed to onActionSelected as the action code.
        MaterialDialog.Builder(this)
            .title("")
            .items("配对,解除配对".split(","))
            .itemsCallback { _, _, position, _ -> onActionSelected(position) }
            .show()
    }

    /**
     * The action must be stored before the device picker opens, because doSendDps reads
     * selectedAction only after the user confirms devices.
     */
    private fun onActionSelected(action: Int) {
        selectedAction = action
        showTuyaSelectDevStart()
    }

    /**
     * The dialog theme follows the dark-theme feature flag.
     */
    private fun showRenameDialog(channel: Int, currentName: String) {
        MaterialDialog.Builder(this).run {
            title(R.string.tuya_rename)
            theme(if (FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME")) Theme.DARK else Theme.LIGHT)
            backgroundColor(resources.getColor(R.color.public_theme_pager_bg))
            content(getString(R.string.tuya_hint_input_name2))
            // allowEmpty is false and inputRange limits the name to 1 to 15 characters, so only
            // names in that range reach updateChannelName.
            input("", currentName, false) { dialog, input ->
                dialog.dismiss()
                updateChannelName(channel, input.toString())
            }
            inputRange(1, 15)
            negativeText(R.string.tuya_cancel)
            positiveText(R.string.tuya_ok)
            negativeColor(resources.getColor(R.color.public_theme_select_text))
            positiveColor(resources.getColor(R.color.public_theme_select_text))
            show()
        }
    }

    /**
     * Sends the new name to the cloud API "s.m.dev.dp.name.update" version 1.0 with the device id,
     * the channel number as a string and the name.
     */
    private fun updateChannelName(channel: Int, newName: String) {
        val bean = switchBean!!
        val request = HashMap<String, Any>()
        request["devId"] = bean.deviceBean.devId
        request[""] = bean.deviceBean.devId
        request[""] = "$channel"
        request["name"] = newName
        TuyaHomeSdk.getRequestInstance().requestWithApiName(
            "s.m.dev.dp.name.update", "1.0", request, String::class.java,
            object : ITuyaDataCallback<String> {
                // The name is cached in keyNames only when the response text contains "true";
                // labels are refreshed in both cases, so a rejected rename redraws the previous
                // name.
                override fun onSuccess(str: String) {
                    Logger2.d(str)
                    // The callback can arrive after the user left the screen; skipping then avoids
                    // touching views of a finishing activity.
                    if (isFinishing) return
                    if (str.contains("true")) {
                        keyNames[channel] = newName
                    }
                    refreshRemoteButtons()
                }

                // Failures show only the server message; keyNames and the labels stay unchanged.
                override fun onError(code: String, msg: String) {
                    ToastUtils.show(msg)
                }
            })
    }

    /** Load channel names from cloud */
    private fun loadUserDpNames() {
        // Fetches the data point list from "s.m.dev.dp.get" version 2.0, parses the JSON as a list
        // of DpListInfoBean, and caches every non-null name under its dpId.
        val bean = switchBean!!
        val request = HashMap<String, Any>()
        request["devId"] = bean.deviceBean.devId
        request[""] = bean.deviceBean.devId
        TuyaHomeSdk.getRequestInstance().requestWithApiName(
            "s.m.dev.dp.get", "2.0", request, String::class.java,
            object : ITuyaDataCallback<String> {
                override fun onSuccess(str: String?) {
                    if (isFinishing) return
                    Logger2.d(str)
                    val parser = Gson()
                    val list = parser.fromJson<List<DpListInfoBean>>(str, object : TypeToken<List<DpListInfoBean>>() {}.type)
                    for (dp in list) {
                        // Entries without a name are skipped, so that channel keeps any earlier
                        // cached name or falls back to its number label.
                        if (dp.name != null) {
                            Logger2.d("${dp.name}${dp.dpId}")
                            keyNames[dp.dpId] = dp.name
                        }
                    }
                    // Labels are redrawn before colors, because updateSwitchStates picks the color
                    // from the label text.
                    refreshRemoteButtons()
                    updateSwitchStates()
                }

                override fun onError(code: String, msg: String) {
                    ToastUtils.show(msg)
                }
            })
    }

    /**
     * Walks channels 1 to 8 in order and stops at the first one without a view, so with switchNum
     * 3 only channels 1 to 3 change. The label is the cloud name, or else the channel number; with
     * keyNames {2: "Lamp"} the labels become "1", "Lamp", "3". A view whose label is empty gets no
     * click listener.
     */
    private fun refreshRemoteButtons() {
        // Remote button labels - use cloud names or positional defaults
        for (key in 1..8) {
            val tv = remoteViews[key] ?: break
            tv.text = keyNames[key] ?: "$key"
            tv.setOnClickListener(
                if (tv.text == "") null
                else RemoteTapListener(key)
            )
        }
    }

    /**
     * Colors each channel view from the device's data points. Each dps key is parsed as an
     * integer, and only keys below 9 that have a view are handled. An empty label gets one fixed
     * color. Otherwise the view gets another fixed color when the value is true, or the theme text
     * color when it is not.
     */
    private fun updateSwitchStates() {
        // Both early returns leave the views untouched when no bean or device data is present yet.
        val bean = switchBean ?: return
        setTitle(bean.name)
        val deviceBean = bean.deviceBean ?: return
        val dps = deviceBean.dps
        for (dpKey in dps.keys) {
            val dpIndex = dpKey.toInt()
            if (dpIndex < 9) {
                // Comparing with true treats null and non-Boolean values as off.
                val isOn = dps[dpKey] == true
                // Dim remote buttons that have no label
                val tv = remoteViews[dpIndex] ?: continue
                if (tv.text == "") {
                    tv.setTextColor(-0x333334)
                } else {
                    tv.setTextColor(if (isOn) -0xff0100 else resources.getColor(R.color.public_theme_item_text))
                }
            }
        }
    }

    /**
     * Each count from 1 to 8 shows or hides the view groups that hold that many channels. Counts 4
     * and 8 hide iv_remote_22 because those layouts use iv_remote_3 and iv_remote_4 for channels 3
     * and 4. Any other count changes no visibility, and setupRemoteViews then registers no views.
     */
    private fun setupScenesByNum(num: Int) {
        when (num) {
            1 -> {
                mRootView2.findViewById<TextView>(R.id.iv_remote_1).visibility = View.VISIBLE
                mRootView2.findViewById<TextView>(R.id.iv_remote_2).visibility = View.GONE
                mRootView2.findViewById<TextView>(R.id.iv_remote_22).visibility = View.GONE
                mRootView2.findViewById<LinearLayout>(R.id.ll_scene_group2).visibility = View.GONE
                mRootView2.findViewById<LinearLayout>(R.id.ll_scene_group3).visibility = View.GONE
                mRootView2.findViewById<LinearLayout>(R.id.ll_scene_group4).visibility = View.GONE
            }
            2 -> {
                mRootView2.findViewById<TextView>(R.id.iv_remote_1).visibility = View.VISIBLE
                mRootView2.findViewById<TextView>(R.id.iv_remote_2).visibility = View.VISIBLE
                mRootView2.findViewById<TextView>(R.id.iv_remote_22).visibility = View.GONE
                mRootView2.findViewById<LinearLayout>(R.id.ll_scene_group2).visibility = View.GONE
                mRootView2.findViewById<LinearLayout>(R.id.ll_scene_group3).visibility = View.GONE
                mRootView2.findViewById<LinearLayout>(R.id.ll_scene_group4).visibility = View.GONE
            }
            3 -> {
                mRootView2.findViewById<TextView>(R.id.iv_remote_1).visibility = View.VISIBLE
                mRootView2.findViewById<TextView>(R.id.iv_remote_2).visibility = View.VISIBLE
                mRootView2.findViewById<TextView>(R.id.iv_remote_22).visibility = View.VISIBLE
                mRootView2.findViewById<LinearLayout>(R.id.ll_scene_group2).visibility = View.GONE
                mRootView2.findViewById<LinearLayout>(R.id.ll_scene_group3).visibility = View.GONE
                mRootView2.findViewById<LinearLayout>(R.id.ll_scene_group4).visibility = View.GONE
            }
            4 -> {
                mRootView2.findViewById<LinearLayout>(R.id.ll_scene_group1).visibility = View.VISIBLE
                mRootView2.findViewById<TextView>(R.id.iv_remote_22).visibility = View.GONE
                mRootView2.findViewById<LinearLayout>(R.id.ll_scene_group2).visibility = View.VISIBLE
                mRootView2.findViewById<LinearLayout>(R.id.ll_scene_group3).visibility = View.GONE
                mRootView2.findViewById<LinearLayout>(R.id.ll_scene_group4).visibility = View.GONE
            }
            5 -> {
                mRootView2.findViewById<LinearLayout>(R.id.ll_scene_group1).visibility = View.VISIBLE
                mRootView2.findViewById<TextView>(R.id.iv_remote_22).visibility = View.VISIBLE
                mRootView2.findViewById<LinearLayout>(R.id.ll_scene_group2).visibility = View.VISIBLE
                mRootView2.findViewById<TextView>(R.id.iv_remote_44).visibility = View.GONE
                mRootView2.findViewById<LinearLayout>(R.id.ll_scene_group3).visibility = View.GONE
                mRootView2.findViewById<LinearLayout>(R.id.ll_scene_group4).visibility = View.GONE
            }
            6 -> {
                mRootView2.findViewById<LinearLayout>(R.id.ll_scene_group1).visibility = View.VISIBLE
                mRootView2.findViewById<TextView>(R.id.iv_remote_22).visibility = View.VISIBLE
                mRootView2.findViewById<LinearLayout>(R.id.ll_scene_group2).visibility = View.VISIBLE
                mRootView2.findViewById<TextView>(R.id.iv_remote_44).visibility = View.VISIBLE
                mRootView2.findViewById<LinearLayout>(R.id.ll_scene_group3).visibility = View.GONE
                mRootView2.findViewById<LinearLayout>(R.id.ll_scene_group4).visibility = View.GONE
            }
            7 -> {
                mRootView2.findViewById<LinearLayout>(R.id.ll_scene_group1).visibility = View.VISIBLE
                mRootView2.findViewById<TextView>(R.id.iv_remote_22).visibility = View.VISIBLE
                mRootView2.findViewById<LinearLayout>(R.id.ll_scene_group2).visibility = View.VISIBLE
                mRootView2.findViewById<TextView>(R.id.iv_remote_44).visibility = View.GONE
                mRootView2.findViewById<LinearLayout>(R.id.ll_scene_group3).visibility = View.VISIBLE
                mRootView2.findViewById<LinearLayout>(R.id.ll_scene_group4).visibility = View.GONE
            }
            8 -> {
                mRootView2.findViewById<LinearLayout>(R.id.ll_scene_group1).visibility = View.VISIBLE
                mRootView2.findViewById<TextView>(R.id.iv_remote_22).visibility = View.GONE
                mRootView2.findViewById<LinearLayout>(R.id.ll_scene_group2).visibility = View.VISIBLE
                mRootView2.findViewById<TextView>(R.id.iv_remote_44).visibility = View.GONE
                mRootView2.findViewById<LinearLayout>(R.id.ll_scene_group3).visibility = View.VISIBLE
                mRootView2.findViewById<LinearLayout>(R.id.ll_scene_group4).visibility = View.VISIBLE
            }
        }
        // Must run after the visibility setup so listeners are attached to the views this layout
        // shows.
        setupRemoteViews(num)
    }

    /**
     * Rebuilds the channel-to-view map from scratch. Which view serves a channel depends on the
     * count: channel 3 is iv_remote_22 for counts 3, 5, 6 and 7, but iv_remote_3 for counts 4 and
     * 8.
     */
    private fun setupRemoteViews(num: Int) {
        remoteViews.clear()
        when (num) {
            1 -> remoteViews[1] = mRootView2.findViewById(R.id.iv_remote_1)
            2 -> {
                remoteViews[1] = mRootView2.findViewById(R.id.iv_remote_1)
                remoteViews[2] = mRootView2.findViewById(R.id.iv_remote_2)
            }
            3 -> {
                remoteViews[1] = mRootView2.findViewById(R.id.iv_remote_1)
                remoteViews[2] = mRootView2.findViewById(R.id.iv_remote_2)
                remoteViews[3] = mRootView2.findViewById(R.id.iv_remote_22)
            }
            4 -> {
                remoteViews[1] = mRootView2.findViewById(R.id.iv_remote_1)
                remoteViews[2] = mRootView2.findViewById(R.id.iv_remote_2)
                remoteViews[3] = mRootView2.findViewById(R.id.iv_remote_3)
                remoteViews[4] = mRootView2.findViewById(R.id.iv_remote_4)
            }
            5 -> {
                remoteViews[1] = mRootView2.findViewById(R.id.iv_remote_1)
                remoteViews[2] = mRootView2.findViewById(R.id.iv_remote_2)
                remoteViews[3] = mRootView2.findViewById(R.id.iv_remote_22)
                remoteViews[4] = mRootView2.findViewById(R.id.iv_remote_3)
                remoteViews[5] = mRootView2.findViewById(R.id.iv_remote_4)
            }
            6 -> {
                remoteViews[1] = mRootView2.findViewById(R.id.iv_remote_1)
                remoteViews[2] = mRootView2.findViewById(R.id.iv_remote_2)
                remoteViews[3] = mRootView2.findViewById(R.id.iv_remote_22)
                remoteViews[4] = mRootView2.findViewById(R.id.iv_remote_3)
                remoteViews[5] = mRootView2.findViewById(R.id.iv_remote_4)
                remoteViews[6] = mRootView2.findViewById(R.id.iv_remote_44)
            }
            7 -> {
                remoteViews[1] = mRootView2.findViewById(R.id.iv_remote_1)
                remoteViews[2] = mRootView2.findViewById(R.id.iv_remote_2)
                remoteViews[3] = mRootView2.findViewById(R.id.iv_remote_22)
                remoteViews[4] = mRootView2.findViewById(R.id.iv_remote_3)
                remoteViews[5] = mRootView2.findViewById(R.id.iv_remote_4)
                remoteViews[6] = mRootView2.findViewById(R.id.iv_remote_5)
                remoteViews[7] = mRootView2.findViewById(R.id.iv_remote_6)
            }
            8 -> {
                remoteViews[1] = mRootView2.findViewById(R.id.iv_remote_1)
                remoteViews[2] = mRootView2.findViewById(R.id.iv_remote_2)
                remoteViews[3] = mRootView2.findViewById(R.id.iv_remote_3)
                remoteViews[4] = mRootView2.findViewById(R.id.iv_remote_4)
                remoteViews[5] = mRootView2.findViewById(R.id.iv_remote_5)
                remoteViews[6] = mRootView2.findViewById(R.id.iv_remote_6)
                remoteViews[7] = mRootView2.findViewById(R.id.iv_remote_7)
                remoteViews[8] = mRootView2.findViewById(R.id.iv_remote_8)
            }
        }
        // Gives every mapped view its number as a default label plus tap and long-press listeners,
        // stopping at the first channel without a view.
        for (key in 1..8) {
            val tv = remoteViews[key] ?: break
            tv.text = "$key"
            tv.setOnClickListener(RemoteTapListener(key))
            tv.setOnLongClickListener(RemoteLongPressListener(key))
        }
    }

    // Toggles the switch state of one channel
    inner class RemoteTapListener(private val channel: Int) : View.OnClickListener {
        /**
         * Reads the channel's current state from switchStateMap by its string key and sends the
         * opposite value on the same data point; when the map has no entry for the channel,
         * nothing is sent.
         */
        override fun onClick(v: View?) {
            val bean = switchBean!!
            val currentState = bean.switchStateMap["$channel"] ?: return
            bean.sendDps("$channel", !currentState)
            MyApplication.getInstance().release()
        }
    }

    inner class RemoteLongPressListener(private val channel: Int) : View.OnLongClickListener {
        /**
         * Opens the setting screen with the device id, the cached cloud name (null if none was
         * loaded) and the channel number. Returning true consumes the long press, so the tap
         * listener does not also toggle the channel.
         */
        override fun onLongClick(v: View?): Boolean {
            val intent = android.content.Intent(this@ToughtNewSwitchActivity, ToughtNewSwitchSettingActivity::class.java)
            intent.putExtra("ID", switchBean!!.deviceId.toString())
            intent.putExtra("targetName", keyNames[channel])
            intent.putExtra("which", channel)
            startActivity(intent)
            return true
        }
    }

    /**
     * Returns data point 106 as text, or "" when it is absent; a null bean or device makes the !!
     * throw, which is caught and also yields "".
     */
    fun getMac(): String {
        return try {
            switchBean?.deviceBean!!.dps["106"]?.toString() ?: ""
        } catch (e: Exception) { e.printStackTrace(); "" }
    }

    /**
     * The dialog hands the selected devices straight to doSendDps, which uses the action stored by
     * onActionSelected.
     */
    private fun showTuyaSelectDevStart() {
        TuyaSelectDevicesDialog(this).apply {
            setSelectListener { doSendDps(it) }
            show()
        }
    }

    /**
     * The command is built from "27", a formatted random value from 0 to 254, the value of getMac,
     * "00" and the action suffix. It is upper-cased and sent on data point 105 to each selected
     * device. An empty selection sends nothing, but the toast is still shown.
     */
    private fun doSendDps(devices: List<LeTuyaBaseDevice>) {
        val mac = getMac()
        if (selectedAction != -1) {
            var command = "27${String.format("", (Math.random() * 255).toInt())}${mac}00${if (selectedAction == 0) "01" else "02"}"
            for (dev in devices) {
                dev.sendDps("105", command.uppercase(Locale.getDefault()))
            }
            ToastUtils.show("")
        }
    }

    /**
     * Switches every channel off through one bulk call on the bean instead of sending each
     * channel.
     */
    private fun turnAllOff() {
        switchBean!!.turnOff()
        MyApplication.getInstance().release()
    }

    /**
     * Counterpart of turnAllOff using the bean's bulk on command.
     */
    private fun turnAllOn() {
        switchBean!!.turnOn()
        MyApplication.getInstance().release()
    }

    /**
     * Runs on the main thread, so view updates here are safe from the UI side. A message with what
     * 2 replaces switchBean when it is a device update for a touch switch with the same devId, and
     * then recolors the views. A message with what 3 for any device with the same devId closes the
     * screen. Other values are only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventLeDataNotify(leDataCenterNotifyMessage: LeDataCenterNotifyMessage) {
        Logger2.d("[eventLeDataNotify]${leDataCenterNotifyMessage.what}")
        if (leDataCenterNotifyMessage.what == 2) {
            if (leDataCenterNotifyMessage.dataType == DataType.Device && leDataCenterNotifyMessage.target != null && leDataCenterNotifyMessage.target is LeTuyaTouchSwitchBean) {
                // Matching uses devId rather than object identity, so a fresh bean instance for
                // the same device replaces the held one.
                if ((leDataCenterNotifyMessage.target as LeTuyaBaseDevice).deviceBean.devId == switchBean!!.deviceBean.devId) {
                    switchBean = leDataCenterNotifyMessage.target as LeTuyaTouchSwitchBean
                    updateSwitchStates()
                }
            }
        } else if (leDataCenterNotifyMessage.what == 3) {
            if (leDataCenterNotifyMessage.target is LeTuyaBaseDevice && (leDataCenterNotifyMessage.target as LeTuyaBaseDevice).deviceBean.devId == switchBean!!.deviceBean.devId) {
                finish()
            }
        }
    }

    override fun finish() {
        super.finish()
    }

    override fun getTopBarTitle(): String = ""
    override fun isTranslucentStatus(): Boolean = true
    override fun setupActivityComponent(appComponent: AppComponent) {}
    override fun onCreate(savedInstanceState: Bundle?) { super.onCreate(savedInstanceState) }
}
