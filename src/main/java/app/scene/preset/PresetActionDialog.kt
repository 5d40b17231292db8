package app.scene.preset

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import cn.calvito.leiot.module.miveren.LeSigModuleCenter
import cn.calvito.leiot.module.miveren.R
import cn.calvito.leiot.module.miveren.bean.LeSigGroupBean
import cn.calvito.leiot.module.miveren.bean.special.action.PERSET_ACTIONS
import cn.calvito.leiot.module.miveren.bean.special.actionbean.PerSetAction
import cn.calvito.leiot.module.miveren.sdk.bean.data.SigGroupBean
import cn.calvito.leiot.module.miveren.sdk.data.SigDataCenter
import cn.calvito.leiot.module.miveren.ui.dialog.scene.SpecialDialogCallback
import cn.calvito.leiot.module.miveren.utils.LeUtils
import cn.calvito.v4.commonres.FeatureFlags
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.google.gson.Gson
import com.hjq.toast.ToastUtils
import logging.core.Logger2

/**
 * TIP:预设动作弹窗
 */
class PresetActionDialog(private val context: Context, private val callback: SpecialDialogCallback) {
    lateinit var inflate: View
    private val dialog: MaterialDialog
    private var action = PerSetAction()

    private var timeOptions = ArrayList<String>()
    private var intervalOptions = ArrayList<String>()
    /**
     * Replaces action with a fresh copy before showing, so edits in this session do not change an
     * object the callback already received. The copy leaves out id and parendId, so a new action
     * never keeps the identity of a bound one.
     */
    fun show() {
        val perSetAction = PerSetAction()
        perSetAction.targetAddress = action.targetAddress
        perSetAction.targetName = action.targetName
        perSetAction.actionName = action.actionName
        perSetAction.action = action.action
        perSetAction.time = action.time
        perSetAction.actionsTime = action.actionsTime
        perSetAction.devicesIds.addAll(action.devicesIds)
        action = perSetAction
        dialog.show()
    }

    /**
     * Copies t, including id and parendId, so the dialog edits its own object and t is left
     * unchanged until the save button hands the copy to the callback.
     */
    fun bindAction(t: PerSetAction) {
        val perSetAction = PerSetAction()
        perSetAction.id = t.id
        perSetAction.parendId = t.parendId
        perSetAction.targetAddress = t.targetAddress
        perSetAction.targetName = t.targetName
        perSetAction.actionName = t.actionName
        perSetAction.action = t.action
        perSetAction.time = t.time
        perSetAction.actionsTime = t.actionsTime
        perSetAction.devicesIds.addAll(t.devicesIds)
        action = perSetAction


        //回显
        if (action.targetAddress == 65535) {
            inflate.findViewById<TextView>(R.id.tv_sps_perset_room).text = "全部设备(${action.devicesIds.size})"
        } else if (action.targetAddress > 0x7FFF) {
            val searchData = SigDataCenter.getInstance().getGroupData()[action.targetAddress] as SigGroupBean?
            if (searchData != null) {
                inflate.findViewById<TextView>(R.id.tv_sps_perset_room).text = "${searchData.name}(${action.devicesIds.size})"
            }
        }
        //动作名
        inflate.findViewById<TextView>(R.id.tv_sps_perset_target).text = action.action.actionName
        // These keys must stay in step with the time picker and with the order of timeOptions. A
        // value outside the list leaves the label as it was.
        when (action.time) {
            0 -> {
                inflate.findViewById<TextView>(R.id.tv_sps_perset_time).text = timeOptions[0]
            }
            100 -> {
                inflate.findViewById<TextView>(R.id.tv_sps_perset_time).text = timeOptions[1]
            }
            500 -> {
                inflate.findViewById<TextView>(R.id.tv_sps_perset_time).text = timeOptions[2]
            }
            1000 -> {
                inflate.findViewById<TextView>(R.id.tv_sps_perset_time).text = timeOptions[3]
            }
            1500 -> {
                inflate.findViewById<TextView>(R.id.tv_sps_perset_time).text = timeOptions[4]
            }
            3000 -> {
                inflate.findViewById<TextView>(R.id.tv_sps_perset_time).text = timeOptions[5]
            }
        }
        // Unknown intervals fall back to the first entry, matching the 100 ms default in the
        // picker order.
        when (action.actionsTime) {
            100 -> {
                inflate.findViewById<TextView>(R.id.tv_sps_perset_aciontime).text = intervalOptions[0]
            }
            200 -> {
                inflate.findViewById<TextView>(R.id.tv_sps_perset_aciontime).text = intervalOptions[1]
            }
            300 -> {
                inflate.findViewById<TextView>(R.id.tv_sps_perset_aciontime).text = intervalOptions[2]
            }
            500 -> {
                inflate.findViewById<TextView>(R.id.tv_sps_perset_aciontime).text = intervalOptions[3]
            }
            1000 -> {
                inflate.findViewById<TextView>(R.id.tv_sps_perset_aciontime).text = intervalOptions[4]
            }
            2000 -> {
                inflate.findViewById<TextView>(R.id.tv_sps_perset_aciontime).text = intervalOptions[5]
            }
            else -> {
                inflate.findViewById<TextView>(R.id.tv_sps_perset_aciontime).text = intervalOptions[0]
            }
        }
        // The add button is relabelled so it reads as save while editing a bound action.
        inflate.findViewById<Button>(R.id.btn_add_new_action).text = "保存"
        dialog.show()
    }

    init {
        // Both option lists are filled in the same order the pickers map by index, for example
        // index 3 gives 1s and 1000 for time, and 0.5s and 500 for the interval.
        inflate = View.inflate(context, R.layout.dialog_special_scene_perset, null)
        timeOptions.add("0s(立变)")
        timeOptions.add("0.1s");timeOptions.add("0.5s")
        timeOptions.add("1s");timeOptions.add("1.5s")
        timeOptions.add("3s")

        intervalOptions.add("0.1s");intervalOptions.add("0.2s")
        intervalOptions.add("0.3s");intervalOptions.add("0.5s")
        intervalOptions.add("1s");intervalOptions.add("2s")
        val builder =MaterialDialog.Builder(context)
        builder.theme(if (FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME")) Theme.DARK else Theme.LIGHT)
        builder.title("预设动作")
        builder.customView(inflate, false)
        dialog = builder.build()

        //设置设备
        inflate.findViewById<Button>(R.id.btn_sps_perset_room).setOnClickListener {
            // Index 0 of the picker is handled as all devices, so the group list is expected to
            // hold an all-devices entry in its first slot. Every other index is read straight from
            // groups.
            val groups = LeSigModuleCenter.getInstance().getGroupData().list as List<LeSigGroupBean>?
            val listStr = ArrayList<String>()
            for (i in groups!!) listStr.add(i.name)
            LeUtils.getSelectItemDialog(context, "选择群组", null, listStr) { _, _, which, _ ->
                //获取所有设备,和选定群组的设备
                val deviceData = LeSigModuleCenter.getInstance().getDeviceData().list
                //开始筛选,选择群组
                action.devicesIds.clear()
                if (which == 0) {
                    action.targetAddress = 0xFFFF
                    action.targetName = "全部设备"
                    //排序list
                    val sortList = ArrayList(deviceData)
                    // Devices are sorted so devicesIds comes out in a fixed order for the same
                    // target.
                    sortList.sort()
                    for (device in sortList) action.devicesIds.add(device.deviceId as Int)
                    inflate.findViewById<TextView>(R.id.tv_sps_perset_room).text = action.targetName + "(${action.devicesIds.size})"
                } else {
                    val groupBean = groups[which]
                    Logger2.log("---" + groupBean.name)
                    action.targetAddress = groupBean.groupId.toInt()
                    action.targetName = groupBean.name
                    // The group is looked up again by its Long address to read its current device
                    // list.
                    val searchData = LeSigModuleCenter.getInstance().getGroupData()[action.targetAddress.toLong()] as LeSigGroupBean?
                    if (searchData != null) {
                        //排序list
                        val sortList = ArrayList(searchData.getDevices())
                        sortList.sort()
                        for (device in sortList) action.devicesIds.add(device.deviceId as Int)
                        inflate.findViewById<TextView>(R.id.tv_sps_perset_room).text = action.targetName + "(${action.devicesIds.size})"
                    }
                }
            }.show()
        }
        //设置目标动作
        inflate.findViewById<Button>(R.id.btn_sps_perset_target).setOnClickListener {
            val actionsList = ArrayList<String>()
            // The labels follow the enum order, so the chosen position maps straight back through
            // values().
            for (action in PERSET_ACTIONS.values()) {
                actionsList.add(action.actionName)
            }
            LeUtils.getSelectItemDialog(context, "选择动作", null, actionsList) { _, _, position, _ ->
                val perset = PERSET_ACTIONS.values()[position]
                action.action = perset
                action.actionName = perset.actionName
                inflate.findViewById<TextView>(R.id.tv_sps_perset_target).text = perset.actionName
            }.show()
        }
        //设置灯光时间
        inflate.findViewById<Button>(R.id.btn_sps_perset_time).setOnClickListener {
            LeUtils.getSelectItemDialog(context, "设置灯光时间", null, timeOptions) { _, _, which, text ->
                when (which) {   //0,100,500,1000,1500,3000
                    0 -> {
                        action.time = 0
                    }
                    1 -> {
                        action.time = 100
                    }
                    2 -> {
                        action.time = 500
                    }
                    3 -> {
                        action.time = 1000
                    }
                    4 -> {
                        action.time = 1500
                    }
                    5 -> {
                        action.time = 3000
                    }
                    else -> {
                        action.time = 0
                    }
                }
                inflate.findViewById<TextView>(R.id.tv_sps_perset_time).text = text
            }.show()
        }
        //设置间隔时间
        inflate.findViewById<Button>(R.id.btn_sps_perset_aciontime).setOnClickListener {
            LeUtils.getSelectItemDialog(context, "设置时间间隔", null, intervalOptions) { _, _, which, text ->
                when (which) {  //100，200，300，500，1000，2000
                    0 -> {
                        action.actionsTime = 100
                    }
                    1 -> {
                        action.actionsTime = 200
                    }
                    2 -> {
                        action.actionsTime = 300
                    }
                    3 -> {
                        action.actionsTime = 500
                    }
                    4 -> {
                        action.actionsTime = 1000
                    }
                    5 -> {
                        action.actionsTime = 2000
                    }
                    else -> {
                        action.actionsTime = 0
                    }
                }
                inflate.findViewById<TextView>(R.id.tv_sps_perset_aciontime).text = text
            }.show()
        }
        //添加动作
        inflate.findViewById<Button>(R.id.btn_add_new_action).setOnClickListener {
            // Checks are made against the label text. The label must start as the "not selected"
            // text until a target is picked.
            if (inflate.findViewById<TextView>(R.id.tv_sps_perset_room).text.toString() == "未选择") {
                ToastUtils.show("未选择控制目标")
                return@setOnClickListener
            }
            if (action.devicesIds.size == 0) {
                ToastUtils.show("目标群组没有任何设备")
                return@setOnClickListener
            }
            if (inflate.findViewById<TextView>(R.id.tv_sps_perset_target).text.toString() == "未选择") {
                ToastUtils.show("未选择动作")
                return@setOnClickListener
            }
            Logger2.log("结果:" + Gson().toJson(action))
            // The callback gets the dialog's own working object. A later show() replaces action
            // with a copy, so the handed-over object is not changed by the next edit.
            callback.getActionSuccess(action)
            dialog.dismiss()
        }
    }
}
