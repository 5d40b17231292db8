/*
 * Shows one Tuya device's data points whose numeric id is above 100 and sends new values for them
 * back to the device. initData finds the device in the current family, filters its schema into
 * targetSchemaMap, builds DpAdapter from it, and then requests the device's task operation list.
 * Each task entry that arrives goes into taskListMap and refreshes the adapter, so raw values can
 * be shown under their task names. DpAdapter picks each row's behaviour by schema type: a switch
 * for bool, a text input dialog for string, a seek-bar dialog for value and a list dialog for
 * enum. Confirming a dialog calls leTuyaBaseDevice.sendDps and writes the new text straight into
 * the row.
 */
package cn.calvito.module.tuya.mvp.ui.device.base

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ListView
import android.widget.SeekBar
import android.widget.TextView
import cn.calvito.module.tuya.R
import cn.calvito.module.tuya.TuyaNoMvpActivity
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice
import cn.calvito.module.tuya.utils.TuyaSceneUtils
import cn.calvito.v4.common.iot.data.FamilyManager2
import cn.calvito.v4.common.iot.data.bean.LeDevice
import cn.calvito.v4.commonres.FeatureFlags
import cn.calvito.v4.commonsdk.adapter.CommonListAdapter
import cn.calvito.v4.commonsdk.adapter.ViewHolder2
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.toast.ToastUtils
import com.jess.arms.di.component.AppComponent
import com.suke.widget.SwitchButton
import com.tuya.smart.android.device.bean.SchemaBean
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.bean.scene.dev.TaskListBean
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback
import logging.core.Logger2
import kotlin.math.pow

/**
 * Lists the extra dps (id above 100) of a tuya device and lets them be set.
 */
class TuyaMoreSettingDpsActivity : TuyaNoMvpActivity() {
    /**
     * These dialog callbacks take the activity as a parameter, and they reach its private
     * leTuyaBaseDevice through that parameter.
     */
    companion object {
        /**
         * Sends the raw integer progress, not the scaled number, and labels the row with progress
         * / 10^scale. For example, progress 235 with scale 1 sends 235 and shows "23.5". With
         * scale 0 it shows "235" unchanged.
         */
        private fun onValueDialogConfirm(
            scale: Int,
            activity: cn.calvito.module.tuya.mvp.ui.device.base.TuyaMoreSettingDpsActivity,
            bean: com.tuya.smart.android.device.bean.SchemaBean,
            seekBar: android.widget.SeekBar,
            tvView: android.widget.TextView,
            materialDialog: com.afollestad.materialdialogs.MaterialDialog,
            dialogAction: com.afollestad.materialdialogs.DialogAction
        ) {
            activity.leTuyaBaseDevice.sendDps(
                bean.id,
                seekBar.progress
            )
            if (scale == 0) {
                tvView.text = seekBar.progress.toString()
            } else {
                tvView.text = (seekBar.progress * 1.0f / 10f.pow(scale)).toString()
            }
        }

        /**
         * realEnums holds the raw values and enums holds the display labels at the same positions.
         * The chosen index therefore sends the raw value and shows its label. For example, if raw
         * "1" is labelled "Low" at position 0, it sends "1" and the row reads "Low".
         */
        private fun onEnumSelected(
            realEnums: ArrayList<String>,
            activity: cn.calvito.module.tuya.mvp.ui.device.base.TuyaMoreSettingDpsActivity,
            bean: com.tuya.smart.android.device.bean.SchemaBean,
            tvView: android.widget.TextView,
            enums: ArrayList<String>,
            materialDialog: com.afollestad.materialdialogs.MaterialDialog,
            view: android.view.View,
            position: Int,
            charSequence: CharSequence
        ) {
            val enum = realEnums[position]
            activity.leTuyaBaseDevice.sendDps(bean.id, enum)
            tvView.text = enums[position]
        }

        /**
         * A step that would pass max is dropped, not clamped. With progress 95, step 10 and max
         * 100, the bar stays at 95.
         */
        private fun increaseProgress(
            seekBar: android.widget.SeekBar,
            step: Int,
            max: Int,
            view: android.view.View
        ) {
            val progress = seekBar.progress + step
            if (progress <= max) {
                seekBar.progress = progress
            }
        }

        /**
         * This mirrors increaseProgress for the lower bound. With progress 5, step 10 and min 0,
         * the result -5 is below min, so the bar stays at 5.
         */
        private fun decreaseProgress(
            seekBar: android.widget.SeekBar,
            step: Int,
            min: Int,
            view: android.view.View
        ) {
            val progress = seekBar.progress - step
            if (progress >= min) {
                seekBar.progress = progress
            }
        }
    }

    /**
     * Assigned in initData before initDpsList and loadTaskList run. If no device is found, the
     * activity finishes first, so nothing later reads it unset.
     */
    private lateinit var leTuyaBaseDevice: LeTuyaBaseDevice
    /**
     * Schema entries to list, keyed by dp id and filled once in initData. initDpsList copies the
     * values into a new list, so later changes to this map do not reach the adapter.
     */
    private val targetSchemaMap = HashMap<String, SchemaBean>()
    /**
     * Task lists keyed by dp id as a string, filled asynchronously by loadTaskList. Rows and the
     * enum dialog check it at bind or click time, so it may still be empty when the list first
     * draws.
     */
    private val taskListMap = HashMap<String, TaskListBean>()
    /**
     * Nullable so that a task result arriving while it is null skips the refresh instead of
     * failing.
     */
    private var dpAdapter: DpAdapter? = null
    override fun getContentView(): View {
        return View.inflate(this, R.layout.tuya_activity_more_setting, null)
    }

    override fun getStatusColor(): Int? {
        return resources.getColor(R.color.public_theme_status_bar_bg)
    }

    override fun setupActivityComponent(appComponent: AppComponent) {}
    override fun initData(savedInstanceState: Bundle?) {
        // get this device
        val deviceId = intent.getStringExtra("")
        // Looks the device up by id in the current family's device data. A missing entry yields
        // null, and the activity then closes.
        val leDevice = FamilyManager2.getInstance().currentFamily.deviceData[deviceId] as LeDevice?
        if (leDevice == null) {
            finish()
            return
        }
        // Only a LeTuyaBaseDevice carries the deviceBean schema and the sendDps used below, so any
        // other device type closes the screen.
        if (leDevice !is LeTuyaBaseDevice) {
            finish()
            return
        }
        leTuyaBaseDevice = leDevice
        // Each schema key is cast to String and each value to SchemaBean, so an entry of another
        // type throws a ClassCastException.
        leTuyaBaseDevice.deviceBean.schemaMap.keys.forEach {
            val schemaBean: SchemaBean =
                leTuyaBaseDevice.deviceBean.schemaMap[it as String] as SchemaBean
            Logger2.debug("" + schemaBean.id)
            Logger2.debug("" + schemaBean.mode)
            Logger2.debug("" + schemaBean.name)
            Logger2.debug("" + schemaBean.schemaType)
            Logger2.debug("")
            // Ids are parsed as integers, so a non-numeric schema id throws here. Only ids above
            // 100 go on to the mode and type checks.
            if (Integer.parseInt(schemaBean.id) > 100) {
                // which between 101 and 1xx
                if (FeatureFlags.getInstance().isFlagSet("FUN_DEBUG_OTHER_SETTING")) {
                    // put all, include string type, this is for debug and test
                    if (schemaBean.mode.contains("")) {
                        targetSchemaMap[schemaBean.id] = schemaBean
                    }
                } else {
                    if (schemaBean.mode.contains("") && schemaBean.schemaType != "string") {
                        targetSchemaMap[schemaBean.id] = schemaBean
                    }
                }
            }
        }
        // The list is built before the task request, so rows first show raw values and switch to
        // task names once loadTaskList refreshes the adapter.
        initDpsList()

        // load task list, to show the task names of dp values
        loadTaskList()
    }

    override fun getTopBarTitle(): String {
        return ""
    }

    override fun isTranslucentStatus(): Boolean {
        return true
    }

    /**
     * Gson needs these concrete TypeToken subclasses to keep the generic map and list types at
     * runtime. The two map tokens describe the same type.
     */
    private class ValueMapTypeToken : TypeToken<HashMap<String, Any>>() {}
    private class EnumMapTypeToken : TypeToken<HashMap<String, Any>>() {}
    private class EnumListTypeToken : TypeToken<ArrayList<String>>() {}
    /**
     * Builds a label for each raw value: the task name where taskListMap has one, otherwise the
     * raw value itself. The labels are written into enums in place, while realEnums, copied first,
     * keeps the raw values in the same order for sending.
     */
    private fun showEnumDialog(
        bean: SchemaBean,
        enums: ArrayList<String>,
        tvView: TextView
    ) {
        val realEnums = ArrayList(enums)
        // if in task list, replace it with task display name
        if (taskListMap.containsKey(bean.id)) {
            val taskEnumList: ArrayList<String> = ArrayList()
            for (enum in enums) {
                // The task map is keyed by the raw enum string, and the matched value's toString
                // becomes the label.
                if (taskListMap[bean.id]!!.tasks.containsKey(enum)) {
                    taskEnumList.add(taskListMap[bean.id]!!.tasks[enum]!!.toString())
                } else {
                    taskEnumList.add(enum)
                }
            }
            enums.clear()
            enums.addAll(taskEnumList)
        }
        MaterialDialog.Builder(this)
            .title(bean.name)
            .items(enums)
            .itemsCallback { materialDialog, view, i, c ->
                onEnumSelected(
                    realEnums,
                    this,
                    bean,
                    tvView,
                    enums,
                    materialDialog,
                    view,
                    i,
                    c
                )
            }
            .show()
    }

    /**
     * Keeps the dialog's live value label in step with the bar. fromUser is not checked, so
     * changes from the add and reduce buttons and the initial progress also update the label.
     */
    private class ValueSeekListener(
        private val mScale: Int,
        private val valueView: TextView,
        private val unit: String?
    ) :
        SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(
            seekBar: SeekBar?,
            progress: Int,
            fromUser: Boolean
        ) {
            // Uses the same scaling as onValueDialogConfirm. For example, progress 50 with scale 1
            // and unit "%" shows "5.0 %".
            if (mScale == 0) {
                valueView.text =
                    "$progress ${unit.toString()}"
            } else {
                valueView.text =
                    "${(progress) * 1.0f / 10f.pow(mScale)} ${unit.toString()}"
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {}
        override fun onStopTrackingTouch(seekBar: SeekBar?) {}
    }

    /**
     * Builds a dialog with a range label, a live value label, add and reduce buttons, and a
     * SeekBar set to the device's current value. Confirming goes through onValueDialogConfirm,
     * which sends the bar's progress and rewrites the row text view passed in as view.
     */
    private fun showValueDialog(
        bean: SchemaBean,
        max: Int,
        min: Int,
        scale: Int,
        step: Int,
        unit: String?,
        view: TextView
    ) {
        val dialogView = View.inflate(this, R.layout.dialog_dp_value, null)
        val valueTvView: TextView = dialogView.findViewById(R.id.tv_common_dp_desc)
        val tvUnit: TextView = dialogView.findViewById(R.id.tuya_tv_common_value)
        val tvDpValueAdd: TextView = dialogView.findViewById(R.id.tv_dp_value_add)
        val tvDpValueReduce: TextView = dialogView.findViewById(R.id.tv_dp_value_reduce)
        val seekBar: SeekBar = dialogView.findViewById(R.id.tuya_sb_common_value)
        tvDpValueAdd.setOnClickListener {
            increaseProgress(seekBar, step, max, it)
        }
        tvDpValueReduce.setOnClickListener {
            decreaseProgress(seekBar, step, min, it)
        }
        // The range text is scaled the same way as the value. For example, min 0, max 1000, scale
        // 1 and unit "°C" give "0.0°C ~ 100.0°C".
        if (scale == 0) {
            if (unit != null) {
                valueTvView.text = "${(min)}$unit ~ ${(max)}${unit}"
            } else {
                valueTvView.text = "${(min)} ~ ${(max)}"
            }
        } else {
            if (unit != null) {
                valueTvView.text =
                    "${(min * 1.0f) / 10f.pow(scale)}$unit ~ ${(max * 1.0f) / 10f.pow(scale)}$unit"
            } else {
                valueTvView.text =
                    "${(min * 1.0f) / 10f.pow(scale)} ~ ${(max * 1.0f) / 10f.pow(scale)}"
            }
        }
        // SeekBar.setMin exists only from API 26. Below that the bar itself starts at 0, and only
        // decreaseProgress checks min.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            seekBar.min = min
        }
        seekBar.max = max
        seekBar.incrementProgressBy(step) // interval
        // The listener is attached before the progress is set, so the live label shows the
        // starting value as soon as the dialog opens.
        seekBar.setOnSeekBarChangeListener(ValueSeekListener(scale, tvUnit, unit))
        // The current dp value must be present and a Number, or this cast throws.
        seekBar.progress = (leTuyaBaseDevice.deviceBean.dps[bean.id] as Number).toInt()
        MaterialDialog.Builder(this)
            .title(bean.name)
            .customView(dialogView, true)
            .positiveText(R.string.tuya_ok)
            .onPositive { dialog: MaterialDialog, which: DialogAction ->
                onValueDialogConfirm(
                    scale,
                    this,
                    bean,
                    seekBar,
                    view,
                    dialog,
                    which
                )
            }
            .show()
    }

    /**
     * The adapter gets a new list of targetSchemaMap values in HashMap iteration order, not sorted
     * by dp id.
     */
    private fun initDpsList() {
        Logger2.debug("initDpsListView " + targetSchemaMap.size)
        dpAdapter = DpAdapter(this, targetSchemaMap.values.toList())
        mRootView2.findViewById<ListView>(R.id.lv_more_setting).adapter = dpAdapter
    }

    /**
     * Asks the scene manager for the device's task operations. Each entry is stored under its dpId
     * as a string, which matches the SchemaBean.id keys. A null result or an error leaves
     * taskListMap unchanged.
     */
    private fun loadTaskList() {
        TuyaHomeSdk.getSceneManagerInstance().getDeviceTaskOperationList(
            leTuyaBaseDevice.deviceId as String,
            object : ITuyaResultCallback<List<TaskListBean>?> {
                override fun onSuccess(result: List<TaskListBean>?) {
                    if (result == null) {
                        return
                    }
                    for (tasksBean in result) {
                        taskListMap[tasksBean.dpId.toString()] = tasksBean

                        Logger2.debug(
                            Gson().toJson(
                                tasksBean
                            )
                        )
                        // The refresh runs once per entry inside the loop, so the rows redraw
                        // after each stored task list.
                        dpAdapter?.notifyDataSetChanged()
                    }
                }

                override fun onError(errorCode: String, errorMessage: String) {}
            })
    }

    /**
     * Declared inner so that rows can reach leTuyaBaseDevice, taskListMap and the activity's
     * dialog methods.
     */
    inner class DpAdapter(
        context: Context,
        data: List<SchemaBean>
    ) : CommonListAdapter<SchemaBean>(
        context,
        data,
        R.layout.tuya_item_more_setting_dp
    ) {
        /**
         * Runs on every bind of a possibly recycled row. Each branch therefore sets the
         * visibilities and a click listener, and the empty listeners replace whatever handler the
         * row carried before.
         */
        override fun convert(holder: ViewHolder2, t: SchemaBean) {
            holder.findTextView(R.id.tv_common_dp_name).text = t.name
            // for bool type => switch
            // for string type => input dialog when click
            // for enum type => choose from range when click
            // for value type => show range when click
            if (t.schemaType == "bool") {
                holder.findView<SwitchButton>(R.id.sbtn_common_dp_switch)
                    .visibility = View.VISIBLE
                holder.findView<View>(R.id.iv_more_setting_right).visibility =
                    View.GONE
                holder.findTextView(R.id.tv_common_desc).visibility = View.GONE
                val vv = leTuyaBaseDevice.deviceBean.dps[t.id]
                // The switch is wired only when the current value is a Boolean. The change
                // listener is attached after isChecked is set, so the assignment made in this bind
                // does not send a dp through it.
                if (vv is Boolean) {
                    holder.findView<SwitchButton>(R.id.sbtn_common_dp_switch)
                        .setEnableEffect(false)
                    holder.findView<SwitchButton>(R.id.sbtn_common_dp_switch).isChecked =
                        vv
                    holder.findView<SwitchButton>(R.id.sbtn_common_dp_switch)
                        .setEnableEffect(true)
                    holder.findView<SwitchButton>(R.id.sbtn_common_dp_switch)
                        .setOnCheckedChangeListener { view, isChecked ->
                            leTuyaBaseDevice.sendDps(t.id, isChecked)
                        }
                }
                holder.rootView.setOnClickListener {
                }
            } else if (t.schemaType == "string") {
                holder.findView<SwitchButton>(R.id.sbtn_common_dp_switch).visibility = View.GONE
                holder.findTextView(R.id.tv_common_desc).visibility = View.GONE
                holder.rootView.setOnClickListener {
                    showStringInputDialog(this@TuyaMoreSettingDpsActivity, t, it)
                }
            } else {
                holder.findView<SwitchButton>(R.id.sbtn_common_dp_switch).visibility = View.GONE
                holder.findView<View>(R.id.iv_more_setting_right).visibility =
                    View.VISIBLE
                // The description shows the current value, replaced by its task name when
                // taskListMap holds one for that point and value.
                if (t.mode == "") {
                    holder.findTextView(R.id.tv_common_desc).visibility = View.GONE
                } else {
                    holder.findTextView(R.id.tv_common_desc).visibility = View.VISIBLE
                    val vv = leTuyaBaseDevice.deviceBean.dps[t.id]
                    if (vv != null) {
                        if (taskListMap.containsKey(t.id) && taskListMap[t.id]!!.tasks.containsKey(
                                vv.toString()
                            )
                        ) {
                            holder.findTextView(R.id.tv_common_desc).text =
                                taskListMap[t.id]!!.tasks[vv.toString()] as CharSequence?
                        } else {
                            holder.findTextView(R.id.tv_common_desc).text = "$vv"
                        }
                    }
                }
                // The property JSON is parsed into a map whose numbers are read through Number.
                // Each of max, min, scale and step must be present and numeric, or its cast
                // throws.
                if (t.schemaType == "value") {
                    val valueMap: HashMap<String, Any> =
                        Gson().fromJson(t.property, ValueMapTypeToken().type)
                    for (k in valueMap.keys) {
                        Logger2.debug(k + "" + valueMap[k])
                    }
                    val max = (valueMap["max"] as Number).toInt()
                    val min = (valueMap["min"] as Number).toInt()
                    val scale = (valueMap["scale"] as Number).toInt()
                    val step = (valueMap["step"] as Number).toInt()
                    val unit = valueMap["unit"] as String?

                    Logger2.debug("" + max + "" + min + "" + scale + "" + step)
                    // The unit is appended to the text just set. For example, value 25 with unit
                    // "°C" reads "25°C".
                    unit?.let {
                        holder.findTextView(R.id.tv_common_desc).append(unit)
                    }

                    holder.rootView.setOnClickListener {
                        showValueDialog(
                            t,
                            max,
                            min,
                            scale,
                            step,
                            unit,
                            holder.findTextView(R.id.tv_common_desc)
                        )
                    }
                } else if (t.schemaType == "enum") {
                    val enumMap: HashMap<String, Any> =
                        Gson().fromJson(t.property, EnumMapTypeToken().type)
                    // The range entry is converted back into a list of raw value strings. Without
                    // a range, the row gets an empty click handler.
                    if (enumMap.containsKey("range")) {
                        val enumList: ArrayList<String> = Gson().fromJson(
                            enumMap["range"].toString(),
                            EnumListTypeToken().type
                        )
                        holder.rootView.setOnClickListener {
                            // pass a copy, the dialog replaces the items with task names
                            showEnumDialog(
                                t,
                                ArrayList(enumList),
                                holder.findTextView(R.id.tv_common_desc)
                            )
                        }
                    } else {
                        holder.rootView.setOnClickListener {
                        }
                    }
                } else {
                    holder.rootView.setOnClickListener {
                    }
                }
            }
        }

        /**
         * Sends the typed text unchanged as the dp value, then shows a toast.
         */
        private fun onStringInputConfirm(
            activity: cn.calvito.module.tuya.mvp.ui.device.base.TuyaMoreSettingDpsActivity,
            t: com.tuya.smart.android.device.bean.SchemaBean,
            materialDialog: com.afollestad.materialdialogs.MaterialDialog,
            charSequence: CharSequence
        ) {
            activity.leTuyaBaseDevice.sendDps(t.id, charSequence.toString())
            ToastUtils.show("")
        }

        /**
         * Opens a themed input dialog. Passing false disallows empty input, and the lambda
         * receives the entered text when the user confirms.
         */
        private fun showStringInputDialog(
            activity: cn.calvito.module.tuya.mvp.ui.device.base.TuyaMoreSettingDpsActivity,
            t: com.tuya.smart.android.device.bean.SchemaBean,
            it: android.view.View?
        ) {
            val dialogBuilder = TuyaSceneUtils.createThemedDialog(activity)
            dialogBuilder.title("")
            dialogBuilder.content("\u6ce8:\u5185\u90e8\u6d4b\u8bd5\u7528\uff0c\u8bf7\u8c28\u614e\u4f7f\u7528")
            dialogBuilder.input(
                "",
                "",
                false,
                { materialDialog: MaterialDialog, charSequence: CharSequence ->
                    onStringInputConfirm(activity,t,materialDialog,charSequence)
                })
            dialogBuilder.negativeText("")
            dialogBuilder.positiveText("")
            dialogBuilder.show()
        }
    }
}
