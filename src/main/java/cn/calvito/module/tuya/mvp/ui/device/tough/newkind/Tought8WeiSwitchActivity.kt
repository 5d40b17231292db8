/*
 * Screen for an eight-key Tuya touch switch. It looks up the device in the current family by the
 * "ID" intent extra, shows data points 1–4 as four relay tiles, and shows eight key buttons
 * labelled from the cloud names of data points 110–117. Key taps, pairing and reset all send hex
 * strings on data point "105" through sendDps, while the all-on and all-off buttons call the
 * bean's turnOn and turnOff. Names are written with "s.m.dev.dp.name.update" and read back with
 * "s.m.dev.dp.get" on every resume. touchSwitchBean is set in initData and replaced by
 * eventLeDataNotify, and most handlers dereference it with !!, so they depend on initData having
 * found a matching device.
 */
package cn.calvito.module.tuya.mvp.ui.device.tough.newkind

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.calvito.module.tuya.R
import cn.calvito.module.tuya.TuyaNoMvpActivity
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice
import cn.calvito.module.tuya.bean.api.DpListInfoBean
import cn.calvito.module.tuya.bean.device.LeTuyaTouchSwitchBean
import cn.calvito.module.tuya.dialog.TuyaSelectDevicesDialog
import cn.calvito.module.tuya.mvp.TuyaDeviceDetailActivity
import cn.calvito.module.tuya.utils.TuyaPid
import cn.calvito.v4.common.iot.data.FamilyManager2
import cn.calvito.v4.common.iot.data.bean.DataType
import cn.calvito.v4.common.iot.data.city.DeviceSyncHelper
import cn.calvito.v4.common.iot.data.event.LeDataCenterNotifyMessage
import cn.calvito.v4.commonres.FeatureFlags
import cn.calvito.v4.commonsdk.MyApplication

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.toast.ToastUtils
import com.jess.arms.di.component.AppComponent
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.api.ITuyaDataCallback

import logging.core.Logger2

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class Tought8WeiSwitchActivity : TuyaNoMvpActivity() {

    /**
     * Shared device state: assigned only when initData finds an LeTuyaTouchSwitchBean, and
     * replaced by eventLeDataNotify when an update arrives for the same devId.
     */
    private var touchSwitchBean: LeTuyaTouchSwitchBean? = null

    /** 配对模式：0=配对，非0=解除配对 */
    private var pairMode: Int = 0
    /**
     * Maps key number 1–8 to its label view; filled by bindRemoteButtons and read by
     * bindKeyLabels.
     */
    private val remoteButtons = HashMap<Int, TextView>()
    /**
     * Maps relay data point 1–4 to its tile; initViewByDevice colours these by the same numbers.
     */
    private val relayViews = HashMap<Int, ImageView>()

    /** 键数，固定为8 */
    private val keyCount = 8

    /** dpId → 自定义名称 */
    private val keyNames = HashMap<Int, String>()

    // ===== Lifecycle =====

    override fun getContentView(): View {
        return View.inflate(this, R.layout.tuya_activity_8_wei_tough_switch, null)
    }

    override fun getStatusColor(): Int? = resources.getColor(R.color.public_theme_status_bar_bg)

    override fun getTopBarTitle(): String = ""

    override fun isTranslucentStatus(): Boolean = true

    override fun setupActivityComponent(appComponent: AppComponent) {}

    override fun initData(savedInstanceState: Bundle?) {
        // The same "ID" key is used when opening the detail and key-setting screens, so those
        // screens get this device's id back.
        val deviceId = intent.getStringExtra("ID")
        val device = FamilyManager2.getInstance().currentFamily.deviceData[deviceId]

        // A missing id or a device of any other type closes the screen before any view is bound.
        if (device == null) {
            finish()
            return
        }

        if (device is LeTuyaTouchSwitchBean) {
            this.touchSwitchBean = device

            // --- 重命名 ---
            mRootView2.findViewById<LinearLayout>(R.id.tuya_ll_rename_hint)
                .setOnClickListener { showRenameMenu(it) }

            // --- 标题 ---
            if (touchSwitchBean!!.deviceBean.productId != TuyaPid.TOUGHSWTICH_4_3.pid) {
                // Product ids other than TOUGHSWTICH_4_3 get the "[旧]" suffix, but
                // initViewByDevice at the end of this method sets the title again to the plain
                // name.
                setTitle(touchSwitchBean!!.name + "[旧]")
            } else {
                setTitle(touchSwitchBean!!.name)
            }
            setRightTextViewText(getString(R.string.tuya_more)) { at -> openDeviceDetail(at) }

            // The offline hint is only shown; the rest of the setup still runs, so commands can be
            // sent to an offline device.
            if (!touchSwitchBean!!.deviceBean.isOnline) {
                showDeviceOfflineHintDialog(touchSwitchBean)
            }

            // --- All on / off ---
            mRootView2.findViewById<TextView>(R.id.tuya_tv_t_s_all_cloes)
                .setOnClickListener { view -> turnOffAll(view) }
            mRootView2.findViewById<TextView>(R.id.tuya_tv_t_s_all_open)
                .setOnClickListener { view -> turnOnAll(view) }

            // --- 配对/解除配对 弹出菜单 ---
            mRootView2.findViewById<Button>(R.id.tuya_btn_remote)
                .setOnClickListener { view -> showPairMenu(view) }

            // --- Device sync ---
            DeviceSyncHelper.sync(touchSwitchBean, mRootView)

            // --- 4路继电器 view 映射 ---
            relayViews[1] = mRootView2.findViewById(R.id.iv_jdq_1)
            // The map keys are the relay data point ids, which lets initViewByDevice look up a
            // tile straight from a dps key.
            relayViews[2] = mRootView2.findViewById(R.id.iv_jdq_2)
            relayViews[3] = mRootView2.findViewById(R.id.iv_jdq_3)
            relayViews[4] = mRootView2.findViewById(R.id.iv_jdq_4)

            // --- 场景组可见，并绑定按键 1-8 ---
            showSceneGroups()

            // --- 重置按键设置 ---
            mRootView2.findViewById<Button>(R.id.tuya_btn_reset)
                .setOnClickListener { view -> confirmReset(view) }

            // Must run after relayViews is filled, because initViewByDevice dereferences
            // relayViews entries with !!.
            initViewByDevice()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Names are reloaded on every resume, so a rename made on the key-setting screen shows up
        // when the user comes back.
        loadDpNames()
    }

    // ===== 重命名 =====

    private fun showRenameMenu(view: View) {
        // This local list hides the keyNames field, so the menu always shows the default labels
        // 按键1–按键8, not the stored custom names.
        val keyNames = ArrayList<String>()
        for (i in 0 until keyCount) {
            keyNames.add("按键" + (i + 1))
        }

        MaterialDialog.Builder(this).apply {
            title("重命名")
            items(keyNames)
            itemsCallback { materialDialog, view1, i, charSequence ->
                onKeyChosenForRename(materialDialog, view1, i, charSequence)
            }
        }.show()
    }

    private fun onKeyChosenForRename(
        materialDialog: MaterialDialog,
        view: View,
        i: Int,
        charSequence: CharSequence
    ) {
        // The menu position is 0-based and keys are 1-based. For example, position 2 becomes key
        // 3, and the dialog is prefilled with the menu text "按键3".
        val keyIndex = i + 1
        showRenameDialog(keyIndex, charSequence.toString())
    }

    /**
     * Passing false to input does not allow empty text, and inputRange limits names to 1–15
     * characters.
     */
    private fun showRenameDialog(keyIndex: Int, currentName: String) {
        MaterialDialog.Builder(this)
            .title(R.string.tuya_rename)
            .theme(
                if (FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME")) Theme.DARK
                else Theme.LIGHT
            )
            .backgroundColor(resources.getColor(R.color.public_theme_pager_bg))
            .content(getString(R.string.tuya_hint_input_name2))
            .input("", currentName, false) { dialog, input -> onRenameConfirmed(keyIndex, dialog, input) }
            .inputRange(1, 15)
            .negativeText(R.string.tuya_cancel)
            .positiveText(R.string.tuya_ok)
            .negativeColor(resources.getColor(R.color.public_theme_select_text))
            .positiveColor(resources.getColor(R.color.public_theme_select_text))
            .show()
    }

    private fun onRenameConfirmed(keyIndex: Int, dialog: MaterialDialog, input: CharSequence) {
        dialog.dismiss()
        // 键映射: keyIndex 1-8 → dpId 110-117
        updateKeyName(keyIndex + 109, input.toString())
    }

    /**
     * The device id is sent as both devId and gwId; dpId is sent as a decimal string, for example
     * "110".
     */
    private fun updateKeyName(dpId: Int, newName: String) {
        val map = HashMap<String, Any>()
        map["devId"] = touchSwitchBean!!.deviceBean.devId
        map["gwId"] = touchSwitchBean!!.deviceBean.devId
        map["dpId"] = dpId.toString() + ""
        map["name"] = newName

        TuyaHomeSdk.getRequestInstance().requestWithApiName(
            "s.m.dev.dp.name.update",
            "1.0", map, String::class.java,
            object : ITuyaDataCallback<String> {
                override fun onSuccess(result: String) {
                    Logger2.log(result)
                    if (isFinishing) return
                    // The local name is stored only if the raw response text contains "true". The
                    // labels are rebound either way, so a failed rename shows the previous name
                    // again.
                    if (result.contains("true")) {
                        keyNames[dpId] = newName
                    }
                    bindKeyLabels()
                }

                override fun onError(s: String, s1: String) {
                    ToastUtils.show(s1)
                }
            })
    }

    @Suppress("UNCHECKED_CAST")
    private fun loadDpNames() {
        // touchSwitchBean!! here assumes initData has already assigned the bean before the first
        // resume.
        val map = HashMap<String, Any>()
        map["devId"] = touchSwitchBean!!.deviceBean.devId
        map["gwId"] = touchSwitchBean!!.deviceBean.devId

        TuyaHomeSdk.getRequestInstance().requestWithApiName(
            "s.m.dev.dp.get",
            "2.0", map, String::class.java,
            object : ITuyaDataCallback<String> {
                override fun onSuccess(res: String?) {
                    if (isFinishing) return
                    Logger2.log(res)
                    // The response is parsed as a JSON array of DpListInfoBean. Entries without a
                    // name are skipped, so a name already in keyNames stays.
                    val dpList = Gson().fromJson<List<DpListInfoBean>>(res, object : TypeToken<List<DpListInfoBean>>() {}.type)
                    for (bean in dpList) {
                        if (bean.name != null) {
                            Logger2.log(bean.name + "__" + bean.dpId)
                            keyNames[bean.dpId] = bean.name
                        }
                    }
                    bindKeyLabels()
                    // The relay tiles are redrawn as well, because the reload happens on each
                    // resume and the dps may have changed in the meantime.
                    initViewByDevice()
                }

                override fun onError(s: String, s1: String) {
                    ToastUtils.show(s1)
                }
            })
    }

    // ===== Pair / Unpair =====

    /**
     * 弹出 配对 / 解除配对 选择菜单
     */
    private fun showPairMenu(view: View) {
        val mac = getMacAddress()
        // A device that has no data point "106" yields an empty MAC, which aborts pairing before
        // any dialog opens.
        if (mac.length == 0) {
            ToastUtils.show("mac null 暂时无法设置")
            return
        }
        MaterialDialog.Builder(this).apply {
            title("选择操作")
            theme(if (FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME")) Theme.DARK else Theme.LIGHT)
            backgroundColor(resources.getColor(R.color.public_theme_pager_bg))
            negativeColor(resources.getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text))
            positiveColor(resources.getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text))
            val types = "配对,解除配对"
            items(types.split(","))
            itemsCallback { materialDialog, view1, i, charSequence ->
                onPairModeSelected(materialDialog, view1, i, charSequence)
            }
        }.show()
    }

    private fun onPairModeSelected(
        materialDialog: MaterialDialog,
        view: View,
        i: Int,
        charSequence: CharSequence
    ) {
        // The item position becomes the mode: 0 for 配对, 1 for 解除配对.
        pairMode = i
        showGroupSelector()
    }

    /**
     * 选择目标设备，选定后弹出分组选择
     */
    private fun showGroupSelector() {
        val dialog = TuyaSelectDevicesDialog(this)
        // The devices chosen here are handed to showGroupPicker, which sends the command to each
        // of them rather than to this switch.
        dialog.setSelectListener { selectedDevices -> showGroupPicker(selectedDevices) }
        dialog.show()
    }

    /**
     * 选择分组（总组 + 分组1-8）后，向所选设备发送配对/解除配对指令
     */
    private fun showGroupPicker(selectedDevices: List<*>) {
        // The MAC is read again here, so the value used is the one present when the group dialog
        // opens.
        val mac = getMacAddress()

        val groups = ArrayList<String>()
        for (i in 0 until keyCount) {
            groups.add("分组" + (i + 1))
        }
        // Putting 总组 at position 0 makes each list position equal its group number: 分组3 is at
        // position 3.
        groups.add(0, "总组")

        MaterialDialog.Builder(this).apply {
            title("选择分组")
            negativeColor(resources.getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text))
            positiveColor(resources.getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text))
            backgroundColor(resources.getColor(R.color.public_theme_pager_bg))
            theme(
                if (FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME")) Theme.DARK
                else Theme.LIGHT
            )
            content("选择要执行那一组窗帘")
            items(groups)
            itemsCallback { materialDialog, view, i, charSequence ->
                onGroupChosen(mac, selectedDevices, materialDialog, view, i, charSequence)
            }
        }.show()
    }

    private fun onGroupChosen(
        mac: String,
        selectedDevices: List<*>,
        materialDialog: MaterialDialog,
        view: View,
        groupIndex: Int,
        charSequence: CharSequence
    ) {
        if (pairMode != -1) {
            // The frame is "27", a random byte, the MAC, the group position as two hex digits, and
            // then "01" for pairing or "02" for unpairing. For example, 分组3 with pairing ends in
            // "0301". The whole string is upper-cased before sending.
            val value = "27" + randomHexByte() + mac + String.format("%02x", groupIndex) + if (pairMode == 0) "01" else "02"
            // The list is cast unchecked, so every element has to be a LeTuyaBaseDevice when
            // sendDps is called.
            for (device in selectedDevices as List<LeTuyaBaseDevice>) {
                device.sendDps("105", value.uppercase())
            }
            ToastUtils.show("已发送")
        }
    }

    private fun turnOnAll(view: View) {
        touchSwitchBean!!.turnOn()
        MyApplication.getInstance().release()
    }

    private fun turnOffAll(view: View) {
        touchSwitchBean!!.turnOff()
        MyApplication.getInstance().release()
    }

    // ===== 重置按键 =====

    private fun confirmReset(view: View) {
        MaterialDialog.Builder(this).apply {
            title("提示")
            theme(if (FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME")) Theme.DARK else Theme.LIGHT)
            backgroundColor(resources.getColor(R.color.public_theme_pager_bg))
            negativeColor(resources.getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text))
            positiveColor(resources.getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text))
            content("该操作不可逆，确定重置所有按键设置?")
            positiveText("确定")
            negativeText("取消")
            onPositive { materialDialog, dialogAction ->
                onResetConfirmed(materialDialog, dialogAction)
            }
        }.show()
    }

    private fun onResetConfirmed(materialDialog: MaterialDialog, dialogAction: DialogAction) {
        showloadingWithNothingDialog()
        // The reset runs on a worker thread because sendPairingSequence sleeps between commands;
        // its UI work is posted back with runOnUiThread.
        Thread { sendPairingSequence() }.start()
    }

    private fun sendPairingSequence() {
        // 0..keyCount is inclusive, so this runs nine times, with i from 0 to 8. Each pass sends
        // three commands 300 ms apart, which is about 8.1 s in total.
        for (i in 0..keyCount) {
            val v1 = SwitchCommandBuilder.buildSetCommand(i + 1)
            val v2 = SwitchCommandBuilder.buildAltOnOffCommand(i + 1)
            val v3 = SwitchCommandBuilder.buildQueryCommand(i + 1)
            Logger2.log("$v1\n$v2\n$v3")
            touchSwitchBean?.sendDps("105", v1)
            Thread.sleep(300L)
            touchSwitchBean?.sendDps("105", v2)
            Thread.sleep(300L)
            touchSwitchBean?.sendDps("105", v3)
            Thread.sleep(300L)
            // The data point id and label come from i. For example, i = 1 sends the commands for
            // key 2 and names dp 110 "按键1".
            updateKeyName(i + 110 - 1, "按键" + i)
        }
        runOnUiThread { dismissLoading() }
        // The loading dialog closes first, and the names are fetched again 2 s later.
        Thread.sleep(2000L)
        runOnUiThread { reloadDpNames() }
    }

    private fun dismissLoading() {
        dismissDialog()
    }

    private fun reloadDpNames() {
        loadDpNames()
    }

    // ===== UI =====

    private fun bindKeyLabels() {
        // The loop covers dp 110–119, which is keys 1–10. It stops at the first key without a
        // view, so with eight buttons bound it ends at dp 118.
        for (dpId in 110 until 120) {
            val keyIndex = dpId - 109
            val tv = remoteButtons[keyIndex] ?: break
            // An empty or absent stored name falls back to the default label, for example "按键4"
            // for dp 113.
            if (!TextUtils.isEmpty(keyNames[dpId])) {
                tv.text = keyNames[dpId]
            } else {
                tv.text = "按键$keyIndex"
            }
            // This replaces the click listener set by bindRemoteButtons; the long-click listener
            // set there stays in place.
            tv.setOnClickListener(KeyClickListener(keyIndex))
        }
    }

    private fun bindRemoteButtons() {
        // The map is cleared before rebinding, so a second call does not keep stale views.
        remoteButtons.clear()
        remoteButtons[1] = mRootView2.findViewById(R.id.iv_remote_1)
        remoteButtons[2] = mRootView2.findViewById(R.id.iv_remote_2)
        remoteButtons[3] = mRootView2.findViewById(R.id.iv_remote_3)
        remoteButtons[4] = mRootView2.findViewById(R.id.iv_remote_4)
        remoteButtons[5] = mRootView2.findViewById(R.id.iv_remote_5)
        remoteButtons[6] = mRootView2.findViewById(R.id.iv_remote_6)
        remoteButtons[7] = mRootView2.findViewById(R.id.iv_remote_7)
        remoteButtons[8] = mRootView2.findViewById(R.id.iv_remote_8)

        var keyIndex = 1
        while (keyIndex < 9) {
            // Key 1 is bound first; if a lookup finds no view, the keys after it are left unbound.
            val tv = remoteButtons[keyIndex] ?: break
            tv.text = "按键$keyIndex"
            tv.setOnClickListener(KeyClickListener(keyIndex))
            tv.setOnLongClickListener(KeyLongClickListener(keyIndex))
            keyIndex++
        }
    }

    private fun showSceneGroups() {
        mRootView2.findViewById<LinearLayout>(R.id.ll_scene_group1).visibility = View.VISIBLE
        mRootView2.findViewById<LinearLayout>(R.id.ll_scene_group2).visibility = View.VISIBLE
        mRootView2.findViewById<LinearLayout>(R.id.ll_scene_group3).visibility = View.VISIBLE
        mRootView2.findViewById<LinearLayout>(R.id.ll_scene_group4).visibility = View.VISIBLE
        bindRemoteButtons()
    }

    private fun initViewByDevice() {
        Logger2.log("initViewByDevice")
        touchSwitchBean?.let { bean ->
            setTitle(bean.name)
            bean.deviceBean?.let { deviceBean ->
                val dpsMap = deviceBean.dps
                val keys = dpsMap.keys.iterator()
                while (keys.hasNext()) {
                    val key = keys.next()
                    val dpId = key.toInt()
                    if (dpId in 1..4) {
                        // The value of each relay data point is cast straight to Boolean; true
                        // gives the selected colour and false gives grey.
                        val isOn = dpsMap[key] as Boolean
                        relayViews[key.toInt()]!!.setBackgroundColor(
                            if (isOn) resources.getColor(R.color.public_theme_select_text)
                            else resources.getColor(R.color.public_selector_grey)
                        )
                    }
                }
            }
        }
    }

    // ===== Helpers =====

    fun randomHexByte(): String {
        // Math.random() * 255 truncates to a value from 0 to 254, shown as two lowercase hex
        // digits. For example, 0.5 gives 127.5, then 127, then "7f".
        return String.format("%02x", (Math.random() * 255).toInt())
    }

    /**
     * Callers only check the length, so an exception and an absent data point both end up as an
     * empty string.
     */
    fun getMacAddress(): String {
        return try {
            // The MAC is read from dp "106". A missing dp gives "", so the length check in
            // showPairMenu catches it as well as a thrown exception.
            touchSwitchBean!!.deviceBean.dps["106"]?.toString() ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    // ===== Device callbacks =====

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventLeDataNotify(message: LeDataCenterNotifyMessage) {
        Logger2.log("[eventLeDataNotify]" + message.what)
        // For what 2, the stored bean is replaced only when the target is a touch-switch bean with
        // this screen's devId. For what 3, any base device with this devId closes the screen.
        if (message.what == 2) {
            if (message.dataType == DataType.Device && message.target != null
                && message.target is LeTuyaTouchSwitchBean
                && (message.target as LeTuyaBaseDevice).deviceBean.devId == touchSwitchBean!!.deviceBean.devId
            ) {
                touchSwitchBean = message.target as LeTuyaTouchSwitchBean
                // The relay tiles and title are redrawn from the new bean's dps.
                initViewByDevice()
            }
        } else if (message.what == 3) {
            if (message.target is LeTuyaBaseDevice &&
                (message.target as LeTuyaBaseDevice).deviceBean.devId == touchSwitchBean!!.deviceBean.devId
            ) {
                finish()
            }
        }
    }

    override fun finish() {
        super.finish()
    }

    private fun openDeviceDetail(at: View) {
        val i = Intent(this, TuyaDeviceDetailActivity::class.java)
        // The id is cast to String; TuyaDeviceDetailActivity reads it under the same "ID" key that
        // initData uses.
        i.putExtra("ID", touchSwitchBean!!.deviceId as String)
        startActivity(i)
    }

    inner class KeyClickListener(private val keyIndex: Int) : View.OnClickListener {
        override fun onClick(view: View) {
            // The tap frame is "7E", a random byte, "06", the key number in hex and "02". For
            // example, key 5 gives "7E??" + "06" + "05" + "02". It is sent without upper-casing.
            val value = "7E" + randomHexByte() + "06" + String.format("%02x", keyIndex) + "02"
            touchSwitchBean!!.sendDps("105", value)
            MyApplication.getInstance().release()
        }
    }

    inner class KeyLongClickListener(private val keyIndex: Int) : View.OnLongClickListener {
        override fun onLongClick(view: View): Boolean {
            val i = Intent(this@Tought8WeiSwitchActivity, ToughtNewSwitchSettingActivity::class.java)
            i.putExtra("ID", touchSwitchBean!!.deviceId.toString())
            // The name is looked up by data point id (key 1 is dp 110), and it is null when the
            // key has no stored custom name.
            i.putExtra("targetName", keyNames[keyIndex + 109])
            i.putExtra("which", keyIndex)
            startActivity(i)
            return true
        }
    }

}
