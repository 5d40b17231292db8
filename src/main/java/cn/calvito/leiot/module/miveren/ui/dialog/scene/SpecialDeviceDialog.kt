/*
 * Builds and runs a dialog for composing or editing one scene action that controls lights. The
 * action has a target (all devices, a group or one device), an action from DEVICE_ACTIONS and a
 * transition time. Each pick is written into the single DeviceAction held in targetAction, and the
 * matching label in the inflated layout is updated at the same moment. The confirm button checks
 * the target and action labels before passing targetAction to the callback and closing. Both show
 * overloads replace targetAction with a fresh copy, so an object already handed to the callback is
 * not changed by later edits.
 */
package cn.calvito.leiot.module.miveren.ui.dialog.scene

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import cn.calvito.leiot.module.miveren.LeSigModuleCenter
import cn.calvito.leiot.module.miveren.R
import cn.calvito.leiot.module.miveren.bean.BaseLeMiveRenBean
import cn.calvito.leiot.module.miveren.bean.LeSigGroupBean
import cn.calvito.leiot.module.miveren.bean.special.action.DEVICE_ACTIONS
import cn.calvito.leiot.module.miveren.bean.special.actionbean.DeviceAction
import cn.calvito.leiot.module.miveren.utils.LeUtils
import cn.calvito.v4.commonres.FeatureFlags
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.google.gson.Gson
import com.hjq.toast.ToastUtils
import logging.core.Logger2

/**
 * The callback receives targetAction when the add button passes its checks, and also from
 * dismiss().
 */
class SpecialDeviceDialog(
    private val context: Context,
    private val callback: SpecialDialogCallback
) {
    /**
     * Root of the custom view, assigned once in init. Every findViewById lookup in this class goes
     * through it.
     */
    lateinit var inflate: View
    /**
     * The click lambdas read this field when they run, not when they are created, so they always
     * edit the copy made by the latest show call.
     */
    private var targetAction = DeviceAction()
    /**
     * Target mode: 0 is all devices, 1 is a group, 2 is a single device. Only the radio listener
     * sets it, and it decides which picker btn_select_target opens.
     */
    private var deviceType = 0
    private val dialog: MaterialDialog
    /**
     * The six time labels. Their indexes match the picker positions mapped to milliseconds below
     * and the indexes used in show(t).
     */
    var name = ArrayList<String>()

    init {
        inflate = View.inflate(this.context, R.layout.dialog_special_scene_device, null)
        name.add("0s(立变)")
        name.add("0.1s")
        name.add("0.5s")
        name.add("1s")
        name.add("1.5s")
        name.add("3s")
        // 65535 is paired with "所有设备" here and in the radio listener, and show(t) maps it back to
        // the all-devices radio button.
        this.targetAction.setTargetAddress(65535)
        this.targetAction.setTargetName("所有设备")
        val builder = MaterialDialog.Builder(this.context)
        builder.theme(
            if (FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME")) Theme.DARK else Theme.LIGHT
        )
        builder.title("控制设备")
        builder.customView(this.inflate, true)
        this.dialog = builder.build()
        this.inflate.findViewById<Button>(R.id.btn_add_new_action).setOnClickListener {
            // Validation reads the label text, not targetAction, so it depends on the radio
            // listener writing "未选择" whenever group or device mode is chosen. The time is never
            // checked.
            if (this@SpecialDeviceDialog.inflate.findViewById<TextView>(R.id.tv_action_target)
                    .getText().toString() == "未选择"
            ) {
                ToastUtils.show("未选择控制目标")
                return@setOnClickListener
            } else if (this@SpecialDeviceDialog.inflate
                    .findViewById<TextView>(R.id.tv_action_type_name).getText()
                    .toString() == "未选择"
            ) {
                ToastUtils.show("未选择动作")
                return@setOnClickListener
            } else {
                Logger2.log(
                    "结果:" + Gson()
                        .toJson(this@SpecialDeviceDialog.targetAction)
                )
                this@SpecialDeviceDialog.callback.getActionSuccess(this@SpecialDeviceDialog.targetAction)
                this@SpecialDeviceDialog.dialog.dismiss()
            }
        }
        // Registered after the dialog is built. show(t) detaches and reattaches this same
        // listener.
        initRbtnGroup()
        this.inflate.findViewById<Button>(R.id.btn_select_target).setOnClickListener {
            // All-devices mode has no picker, because the radio listener has already set address
            // 65535.
            if (this@SpecialDeviceDialog.deviceType == 0) {
                ToastUtils.show("控制所有设备")
            } else if (this@SpecialDeviceDialog.deviceType == 1) {
                // The group list is read at click time, and the picker position indexes this same
                // list, so names and entries line up.
                val groups = LeSigModuleCenter.getInstance().getGroupData().getList()
                val arrayList = ArrayList<String>()
                for (group in groups) {
                    arrayList.add(group.getName())
                }
                LeUtils.getSelectItemDialog(
                    context,
                    "选择群组",
                    null as String?,
                    arrayList
                ) { dialog, itemView, position, text ->
                    val group = groups[position]
                    this@SpecialDeviceDialog.targetAction.setTargetAddress(
                        (group.getGroupId() as Number).toInt()
                    )
                    this@SpecialDeviceDialog.targetAction.setTargetName(group.getName())
                    this@SpecialDeviceDialog.inflate
                        .findViewById<TextView>(R.id.tv_action_target)
                        .setText(this@SpecialDeviceDialog.targetAction.getTargetName())
                }.show()
            } else if (this@SpecialDeviceDialog.deviceType == 2) {
                // The device list is copied before sorting, so only the copy is reordered. The
                // labels come from the sorted copy, so position maps straight into devices.
                val devices = ArrayList(LeSigModuleCenter.getInstance().getDeviceData().getList())
                val arrayList2 = ArrayList<String>()
                devices.sort()
                for (leDevice in devices) {
                    arrayList2.add(leDevice.getName())
                }
                LeUtils.getSelectItemDialog(
                    context,
                    "选择设备",
                    null as String?,
                    arrayList2
                ) { dialog, itemView, position, text ->
                    val leDevice2 = devices.get(position) as BaseLeMiveRenBean
                    // Devices store their id as the target address, while groups go through
                    // Number.toInt().
                    this@SpecialDeviceDialog.targetAction.setTargetAddress(leDevice2.getDeviceId() as Int)
                    this@SpecialDeviceDialog.targetAction.setTargetName(leDevice2.getName())
                    this@SpecialDeviceDialog.inflate
                        .findViewById<TextView>(R.id.tv_action_target)
                        .setText(this@SpecialDeviceDialog.targetAction.getTargetName())
                }.show()
            }
        }
        this.inflate.findViewById<Button>(R.id.btn_action_select).setOnClickListener {
            val chooseActionDialog3 = ArrayList<String>()
            // The picker position later indexes values() again, which returns the constants in the
            // same declaration order.
            for (deviceAction in DEVICE_ACTIONS.values()) {
                chooseActionDialog3.add(deviceAction.getActionName())
            }
            LeUtils.getSelectItemDialog(
                context,
                "选择动作",
                null as String?,
                chooseActionDialog3
            ) { dialog, itemView, position, text ->
                val deviceAction = DEVICE_ACTIONS.values()[position]
                // Both the enum constant and its name are stored on the action.
                this@SpecialDeviceDialog.targetAction.setAction(deviceAction)
                this@SpecialDeviceDialog.targetAction.setActionName(deviceAction.getActionName())
                this@SpecialDeviceDialog.inflate.findViewById<TextView>(R.id.tv_action_type_name)
                    .setText(deviceAction.getActionName())
            }.show()
        }
        this.inflate.findViewById<Button>(R.id.btn_action_select_time).setOnClickListener {
            LeUtils.getSelectItemDialog(
                context,
                "设置灯光时间",
                null as String?,
                this@SpecialDeviceDialog.name
            ) { dialog, itemView, position, text ->
                val time = when (position) {
                    0 -> 0
                    1 -> 100
                    2 -> 500
                    3 -> 1000
                    4 -> 1500
                    5 -> 3000
                    else -> 0
                }
                this@SpecialDeviceDialog.targetAction.setTime(time)
                // The label is set to the picked text, which is name[position].
                this@SpecialDeviceDialog.inflate.findViewById<TextView>(R.id.tv_action_time)
                    .setText(text)
            }.show()
        }
    }

    /**
     * Hands targetAction to the callback without the label checks that the add button performs.
     */
    fun dismiss() {
        callback.getActionSuccess(targetAction)
        dialog.dismiss()
    }

    /**
     * Choosing group or device mode resets the address to -1 and the label to "未选择". This forces a
     * new pick before the add button's check passes. Choosing all devices restores 65535.
     */
    fun initRbtnGroup() {
        inflate.findViewById<RadioGroup>(R.id.rg_device_type)
            .setOnCheckedChangeListener { group, checkedId ->
                if (checkedId == R.id.rbtn_all_device) {
                    targetAction.setTargetAddress(65535)
                    targetAction.setTargetName("所有设备")
                    inflate.findViewById<TextView>(R.id.tv_action_target)
                        .setText(targetAction.getTargetName())
                    deviceType = 0
                } else if (checkedId == R.id.rbtn_all_group) {
                    targetAction.setTargetAddress(-1)
                    targetAction.setTargetName("未选择")
                    inflate.findViewById<TextView>(R.id.tv_action_target)
                        .setText(targetAction.getTargetName())
                    deviceType = 1
                } else if (checkedId == R.id.rbtn_one_device) {
                    targetAction.setTargetAddress(-1)
                    targetAction.setTargetName("未选择")
                    inflate.findViewById<TextView>(R.id.tv_action_target)
                        .setText(targetAction.getTargetName())
                    deviceType = 2
                }
            }
    }

    /**
     * Edit mode. Copies t field by field, including id and parent id, then fills the controls from
     * the copy. Later picks never mutate t.
     */
    fun show(t: DeviceAction) {
        val tempAction = DeviceAction()
        tempAction.setId(t.getId())
        tempAction.setParendId(t.getParendId())
        tempAction.setTargetAddress(t.getTargetAddress())
        tempAction.setTargetName(t.getTargetName())
        tempAction.setAction(t.getAction())
        tempAction.setTime(t.getTime())
        tempAction.setActionName(t.getActionName())
        targetAction = tempAction

        // Detaching the listener first stops the setChecked calls below from firing it. Otherwise
        // it would overwrite the copied target with -1/"未选择" or 65535. The listener is reattached
        // afterwards.
        inflate.findViewById<RadioGroup>(R.id.rg_device_type).setOnCheckedChangeListener(null)

        // The address alone picks the mode. For example, 65535 selects all devices, 40000 (above
        // 32767) is looked up as a group, and 12 is looked up as a device. deviceType is not
        // updated on this path, since the listener is detached.
        if (targetAction.getTargetAddress() == 65535) {
            inflate.findViewById<RadioButton>(R.id.rbtn_all_device).setChecked(true)
            inflate.findViewById<TextView>(R.id.tv_action_target).setText("所有设备")
        } else if (targetAction.getTargetAddress() > 32767) {
            inflate.findViewById<RadioButton>(R.id.rbtn_all_group).setChecked(true)
            val targetName = LeSigModuleCenter.getInstance().getGroupData()
                .get(targetAction.getTargetAddress()) as LeSigGroupBean?
            if (targetName != null) {
                inflate.findViewById<TextView>(R.id.tv_action_target).setText(targetName?.getName())
            }
        } else {
            inflate.findViewById<RadioButton>(R.id.rbtn_one_device).setChecked(true)
            val targetDeviceName = LeSigModuleCenter.getInstance().getDeviceData()
                .get(targetAction.getTargetAddress()) as BaseLeMiveRenBean?
            if (targetDeviceName != null) {
                inflate.findViewById<TextView>(R.id.tv_action_target).setText(targetDeviceName?.getName())
            }
        }

        initRbtnGroup()
        // The label is taken from the action enum's name, not from the stored actionName.
        inflate.findViewById<TextView>(R.id.tv_action_type_name)
            .setText(targetAction.getAction().getActionName())
        // Inverse of the picker mapping. For example, 1500 shows name[4] ("1.5s"). A time outside
        // the six values leaves the label unchanged.
        val time = targetAction.getTime()
        if (time != 0) {
            if (time != 100) {
                if (time != 500) {
                    if (time != 1000) {
                        if (time != 1500) {
                            if (time == 3000) {
                                inflate.findViewById<TextView>(R.id.tv_action_time).setText(name?.get(5))
                            }
                        } else {
                            inflate.findViewById<TextView>(R.id.tv_action_time).setText(name?.get(4))
                        }
                    } else {
                        inflate.findViewById<TextView>(R.id.tv_action_time).setText(name?.get(3))
                    }
                } else {
                    inflate.findViewById<TextView>(R.id.tv_action_time).setText(name?.get(2))
                }
            } else {
                inflate.findViewById<TextView>(R.id.tv_action_time).setText(name?.get(1))
            }
        } else {
            inflate.findViewById<TextView>(R.id.tv_action_time).setText(name?.get(0))
        }
        // Relabels the confirm button for editing. show() does not change this text back.
        inflate.findViewById<Button>(R.id.btn_add_new_action).setText("保存")
        this.dialog.show()
    }

    /**
     * New-action mode. The copy keeps the current target, action and time but not id or parent id.
     * The controls keep whatever state they last displayed.
     */
    fun show() {
        val tempAction = DeviceAction()
        tempAction.setTargetAddress(targetAction.getTargetAddress())
        tempAction.setTargetName(targetAction.getTargetName())
        tempAction.setAction(targetAction.getAction())
        tempAction.setTime(targetAction.getTime())
        tempAction.setActionName(targetAction.getActionName())
        targetAction = tempAction
        this.dialog.show()
    }
}
