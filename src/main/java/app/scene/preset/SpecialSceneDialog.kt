/*
 * Lets the user build or edit a SceneAction that targets a scene, with pickers for the scene, the
 * on time, the cloesTime, the keepTime, and a switch for auto-off. Every picker writes straight
 * into the shared `action` field and shows its chosen label in a matching TextView of the one
 * inflated layout. showDialog starts from a fresh copy of the current action. loadAction copies a
 * given action and fills the views from it before showing. The add/save button finishes the action
 * and passes it to the callback only if a scene was picked. The index-to-value tables appear both
 * in the pickers and in loadAction, so they must be changed together.
 */
package app.scene.preset

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import cn.calvito.leiot.module.miveren.LeSigModuleCenter
import cn.calvito.leiot.module.miveren.R
import cn.calvito.leiot.module.miveren.bean.LeSigSceneBean
import cn.calvito.leiot.module.miveren.bean.special.action.SCENE_ACTIONS
import cn.calvito.leiot.module.miveren.bean.special.actionbean.SceneAction
import cn.calvito.leiot.module.miveren.ui.dialog.scene.SpecialDialogCallback
import cn.calvito.leiot.module.miveren.utils.LeUtils
import cn.calvito.v4.commonres.FeatureFlags
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.google.gson.Gson
import com.hjq.toast.ToastUtils
import com.suke.widget.SwitchButton
import logging.core.Logger2

/**
 * 选择场景的dialog
 */
class SpecialSceneDialog(context: Context, callback: SpecialDialogCallback) {
    private val callback: SpecialDialogCallback
    private val context: Context

    lateinit var inflate: View
    private val dialog: MaterialDialog

    /**
     * Shared by the on-time and cloesTime pickers. Index i stands for 0, 100, 500, 1000, 1500 or
     * 3000 in the matching `when` blocks, so the order here must match those blocks.
     */
    private var timeLabels = ArrayList<String>()
    /**
     * Index i stands for the keepTime values 1, 3, 5, 8, 10 and 20 in showKeepTimeDialog and
     * loadAction.
     */
    private var keepTimeLabels = ArrayList<String>()

    /**
     * The only editing state. Pickers change it in place. showDialog and loadAction swap in a new
     * instance, so an object already passed to the callback is not changed by later edits.
     */
    private var action = SceneAction()

    init {
        this.context = context
        this.callback = callback
        // The layout is inflated once and reused on every show, so labels and the switch keep
        // their last values between sessions unless loadAction resets them.
        inflate = View.inflate(context, R.layout.dialog_special_scene_scene, null)
        timeLabels.add("0s(立变)")
        timeLabels.add("0.1s")
        timeLabels.add("0.5s")
        timeLabels.add("1s")
        timeLabels.add("1.5s")
        timeLabels.add("3s")

        keepTimeLabels.add("1s")
        keepTimeLabels.add("3s")
        keepTimeLabels.add("5s")
        keepTimeLabels.add("8s")
        keepTimeLabels.add("10s")
        keepTimeLabels.add("20s")
        // The theme flag is read only here, so a later flag change does not affect this dialog.
        dialog = MaterialDialog.Builder(context)
            .theme(if (FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME")) {
                Theme.DARK
            } else {
                Theme.LIGHT
            })
            .title("控制情景")
            .customView(inflate, false)
            .build()

        inflate.findViewById<Button>(R.id.btn_sps_scene_name).setOnClickListener { v ->
            showSceneDialog(v)
        }
        inflate.findViewById<Button>(R.id.btn_sps_scene_time).setOnClickListener { v ->
            showOpenTimeDialog(v)
        }
        inflate.findViewById<Button>(R.id.btn_sps_scene_cloes_time).setOnClickListener { v ->
            showCloesTimeDialog(v)
        }
        inflate.findViewById<Button>(R.id.btn_sps_scene_keeptime).setOnClickListener { v ->
            showKeepTimeDialog(v)
        }
        inflate.findViewById<Button>(R.id.btn_add_new_action).setOnClickListener { v ->
            saveAction(v)
        }
    }

    /**
     * 关灯时间
     */
    private fun showCloesTimeDialog(v: View?) {
        // Converts the picked index to the stored value. For example, which = 2 gives 500. An
        // index outside 0..5 leaves txTime at 0.
        LeUtils.getSelectItemDialog(context, "设置关灯时间", null, timeLabels) { dialog, itemView, which, text ->
            var txTime = 0
            when (which) {
                0 -> txTime = 0
                1 -> txTime = 100
                2 -> txTime = 500
                3 -> txTime = 1000
                4 -> txTime = 1500
                5 -> txTime = 3000
            }
            action.cloesTime = txTime
            inflate.findViewById<TextView>(R.id.tv_sps_scene_cloes_time).text = text
        }.show()
    }

    /**
     * 保持时间
     */
    private fun showKeepTimeDialog(v: View?) {
        // The `else` branch makes keepTime always one of the six listed values. Any unexpected
        // index gives 1.
        LeUtils.getSelectItemDialog(context, "设置保持时间", null, keepTimeLabels) { dialog, itemView, which, text ->
            action.keepTime = when (which) {
                0 -> 1
                1 -> 3
                2 -> 5
                3 -> 8
                4 -> 10
                5 -> 20
                else -> 1
            }
            inflate.findViewById<TextView>(R.id.tv_sps_scene_keeptime).text = text
        }.show()
    }

    private fun showOpenTimeDialog(v: View?) {
        // Uses the same index table as the cloesTime picker, but writes to action.time and the
        // on-time label.
        LeUtils.getSelectItemDialog(context, "设置开灯时间", null, timeLabels) { dialog, itemView, which, text ->
            var txTime = 0
            when (which) {
                0 -> txTime = 0
                1 -> txTime = 100
                2 -> txTime = 500
                3 -> txTime = 1000
                4 -> txTime = 1500
                5 -> txTime = 3000
            }
            action.time = txTime
            inflate.findViewById<TextView>(R.id.tv_sps_scene_time).text = text
        }.show()
    }

    fun showDialog() {
        // id and parendId are not copied, so the new instance keeps SceneAction's own defaults for
        // them. The views are not reset, so they still show the last session's choices.
        val newAction = SceneAction().apply {
            targetAddress = this@SpecialSceneDialog.action.targetAddress
            targetName = this@SpecialSceneDialog.action.targetName
            actionName = this@SpecialSceneDialog.action.actionName
            action = this@SpecialSceneDialog.action.action
            time = this@SpecialSceneDialog.action.time
            keepTime = this@SpecialSceneDialog.action.keepTime
            isAutoCloes = this@SpecialSceneDialog.action.isAutoCloes
            cloesTime = this@SpecialSceneDialog.action.cloesTime
        }
        this.action = newAction
        dialog.show()
    }

    private fun saveAction(v: View?) {
        // The action is always set to TURN_ON on save, replacing any value that loadAction brought
        // in.
        action.action = SCENE_ACTIONS.TURN_ON
        // The switch is read only at save time. Toggling it changes nothing until this point.
        action.isAutoCloes = inflate.findViewById<SwitchButton>(R.id.sbtn_sps_scene_autooff).isChecked
        // targetAddress is set only by showSceneDialog, so 0 is treated as "no scene picked". In
        // that case the dialog stays open and the callback is not called.
        if (action.targetAddress == 0) {
            ToastUtils.show("未选择控制情景")
            return
        } else {
            Logger2.log("结果:" + Gson().toJson(action))
            callback.getActionSuccess(action)
            dialog.dismiss()
        }
    }

    fun loadAction(t: SceneAction) {
        this.action = SceneAction().apply {
            id = t.id
            parendId = t.parendId
            targetAddress = t.targetAddress
            targetName = t.targetName
            actionName = t.actionName
            this.action = t.action
            time = t.time
            keepTime = t.keepTime
            isAutoCloes = t.isAutoCloes
            cloesTime = t.cloesTime
        }
        // Looks up the scene by targetAddress only to show its name. If no scene is found, the
        // name label keeps whatever text it already had.
        val sceneBean: LeSigSceneBean? = LeSigModuleCenter.getInstance().sceneData[this.action.targetAddress] as LeSigSceneBean?
        if (sceneBean != null) {
            inflate.findViewById<TextView>(R.id.tv_sps_scene_name).text = sceneBean.name
        }
        inflate.findViewById<SwitchButton>(R.id.sbtn_sps_scene_autooff).isChecked = this.action.isAutoCloes
        // Maps the stored keepTime back to its label. A value outside the table, such as 7, shows
        // "1s" while action.keepTime stays 7 until the user picks again.
        when (this.action.keepTime) {
            1 -> inflate.findViewById<TextView>(R.id.tv_sps_scene_keeptime).text = keepTimeLabels[0]
            3 -> inflate.findViewById<TextView>(R.id.tv_sps_scene_keeptime).text = keepTimeLabels[1]
            5 -> inflate.findViewById<TextView>(R.id.tv_sps_scene_keeptime).text = keepTimeLabels[2]
            8 -> inflate.findViewById<TextView>(R.id.tv_sps_scene_keeptime).text = keepTimeLabels[3]
            10 -> inflate.findViewById<TextView>(R.id.tv_sps_scene_keeptime).text = keepTimeLabels[4]
            20 -> inflate.findViewById<TextView>(R.id.tv_sps_scene_keeptime).text = keepTimeLabels[5]
            else -> inflate.findViewById<TextView>(R.id.tv_sps_scene_keeptime).text = keepTimeLabels[0]
        }
        // A time outside the table leaves the previous label text untouched, but the stored value
        // is kept.
        when (this.action.time) {
            0 -> inflate.findViewById<TextView>(R.id.tv_sps_scene_time).text = timeLabels[0]
            100 -> inflate.findViewById<TextView>(R.id.tv_sps_scene_time).text = timeLabels[1]
            500 -> inflate.findViewById<TextView>(R.id.tv_sps_scene_time).text = timeLabels[2]
            1000 -> inflate.findViewById<TextView>(R.id.tv_sps_scene_time).text = timeLabels[3]
            1500 -> inflate.findViewById<TextView>(R.id.tv_sps_scene_time).text = timeLabels[4]
            3000 -> inflate.findViewById<TextView>(R.id.tv_sps_scene_time).text = timeLabels[5]
            else -> {
            }
        }
        when (this.action.cloesTime) {
            0 -> inflate.findViewById<TextView>(R.id.tv_sps_scene_cloes_time).text = timeLabels[0]
            100 -> inflate.findViewById<TextView>(R.id.tv_sps_scene_cloes_time).text = timeLabels[1]
            500 -> inflate.findViewById<TextView>(R.id.tv_sps_scene_cloes_time).text = timeLabels[2]
            1000 -> inflate.findViewById<TextView>(R.id.tv_sps_scene_cloes_time).text = timeLabels[3]
            1500 -> inflate.findViewById<TextView>(R.id.tv_sps_scene_cloes_time).text = timeLabels[4]
            3000 -> inflate.findViewById<TextView>(R.id.tv_sps_scene_cloes_time).text = timeLabels[5]
            else -> {
            }
        }
        // Changes the button text for editing. Nothing in this class sets it back, so the inflated
        // button keeps this text afterwards.
        inflate.findViewById<Button>(R.id.btn_add_new_action).text = "保存"
        dialog.show()
    }

    /**
     * 选择要控制的情景
     */
    private fun showSceneDialog(v: View?) {
        // The names list is built in the same order as sceneBeans, so the picker's `which` index
        // points directly into sceneBeans.
        val sceneBeans = LeSigModuleCenter.getInstance().sceneData.list as List<LeSigSceneBean>
        val scenes = arrayListOf<String>()
        for (bean in sceneBeans) {
            scenes.add(bean.name)
        }
        LeUtils.getSelectItemDialog(context, "选择情景", null, scenes) { dialog, itemView, which, text ->
            val sceneBean = sceneBeans[which]
            // The scene's id becomes the target address. A non-Int id would fail this cast when
            // the item is picked.
            action.targetAddress = sceneBean.id as Int
            action.targetName = sceneBean.name
            inflate.findViewById<TextView>(R.id.tv_sps_scene_name).text = action.targetName
        }.show()
    }
}
