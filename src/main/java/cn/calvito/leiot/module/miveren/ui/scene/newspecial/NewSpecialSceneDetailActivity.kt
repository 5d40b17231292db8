/*
 * Lets the user build and run an ordered list of actions for one special scene. It either loads an
 * existing scene, matched by the "target" intent extra against NewSpecialSceneCenter, or creates a
 * new scene bean in add mode. Actions are added from speed-dial dialogs, edited in place,
 * reordered by drag, copied and deleted, all through the inner adapter's data list. A test run
 * executes every action in order on a worker thread. Save writes the scene row, deletes the
 * actions the user removed, then rewrites each remaining action with its list position on a
 * background thread.
 */
package cn.calvito.leiot.module.miveren.ui.scene.newspecial

import app.scene.preset.PresetActionDialog
import app.scene.preset.SpecialSceneDialog

import logging.core.Logger2

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View

import cn.calvito.leiot.module.miveren.LeSigModuleCenter
import cn.calvito.leiot.module.miveren.R
import cn.calvito.leiot.module.miveren.bean.special.BaseNewSpecialActionBean
import cn.calvito.leiot.module.miveren.bean.special.BaseNewSpecialActionDBBean
import cn.calvito.leiot.module.miveren.bean.special.NewSpecialSceneBean
import cn.calvito.leiot.module.miveren.bean.special.actionbean.DelayAction
import cn.calvito.leiot.module.miveren.bean.special.actionbean.DeviceAction
import cn.calvito.leiot.module.miveren.bean.special.actionbean.PerSetAction
import cn.calvito.leiot.module.miveren.bean.special.actionbean.SceneAction
import cn.calvito.leiot.module.miveren.dao.BaseNewSpecialActionDBBeanDb
import cn.calvito.leiot.module.miveren.dao.NewSpecialSceneBeanDb
import cn.calvito.leiot.module.miveren.sdk.LeMiveRenSdk
import cn.calvito.leiot.module.miveren.ui.base.SigBaseNoMvpActivity
import cn.calvito.leiot.module.miveren.ui.dialog.scene.SpecialDeviceDialog
import cn.calvito.leiot.module.miveren.ui.dialog.scene.SpecialDialogCallback
import cn.calvito.leiot.module.miveren.utils.LeUtils
import cn.calvito.v4.commonres.view.dslv.DragSortListView
import cn.calvito.v4.commonsdk.adapter.CommonListAdapter
import cn.calvito.v4.commonsdk.adapter.ViewHolder2

import com.hjq.toast.ToastUtils
import com.jess.arms.di.component.AppComponent
import com.leinardi.android.speeddial.SpeedDialActionItem
import com.leinardi.android.speeddial.SpeedDialView

import android.widget.TextView

class NewSpecialSceneDetailActivity : SigBaseNoMvpActivity() {

    /**
     * Each add dialog is created on first use from the speed dial and then reused, so selections
     * keep going through the same callback into addAction.
     */
    var specialPerSetDialog: PresetActionDialog? = null
    var specialSceneDialog: SpecialSceneDialog? = null
    var specialDeviceDialog: SpecialDeviceDialog? = null

    /**
     * Read once from the intent; it decides insert versus update on save, and whether deleted
     * actions must be removed from the database.
     */
    var addMode = false

    /**
     * Must be set before addAction, copy or save run, since they all dereference it and its id
     * with !!.
     */
    var targetSpBean: NewSpecialSceneBean? = null
    var actions = ArrayList<BaseNewSpecialActionBean>()
    var newSpecialSceneAdapter: NewSpecialSceneAdapter? = null
    /**
     * Stamps the action with the current time as its id and links it to the scene. The adapter is
     * created lazily on the first action and bound to the list view; later calls push the list
     * through setDatas2 and refresh.
     */
    fun addAction(action: BaseNewSpecialActionBean) {
        action.id = System.currentTimeMillis()
        action.parendId = targetSpBean!!.id!!.toLong()
        actions.add(action)
        if (newSpecialSceneAdapter == null) {
            newSpecialSceneAdapter = NewSpecialSceneAdapter(this, actions)
            findViewById<DragSortListView>(R.id.lv_sps_actions).adapter = newSpecialSceneAdapter
        } else {
            newSpecialSceneAdapter!!.setDatas2(actions)
            newSpecialSceneAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Only filled in edit mode, because actions created in add mode were never stored; save
     * deletes each entry's database row.
     */
    var perDelActions = ArrayList<BaseNewSpecialActionBean>()
    /**
     * Replaces the row at pos with the edited action when pos is inside the adapter's data,
     * otherwise shows a toast; if no adapter exists yet, nothing happens.
     */
    fun addEditBeanToData(t: BaseNewSpecialActionBean, pos: Int) {
        Logger2.log(pos.toString() + "" + t.actionName)
        newSpecialSceneAdapter?.let {
            if (it.datas.size > pos) {
                it.datas[pos] = t
                it.notifyDataSetChanged()
            } else {
                ToastUtils.show("")
            }
        }
    }

    override fun getTopBarTitle(): String {
        return ""
    }

    override fun getLayoutId(): Int {
        return R.layout.sig_activity_special_new_scene_detail
    }

    @SuppressLint("ResourceType")
    override fun initData(savedInstanceState: Bundle?) {
        addMode = intent.getBooleanExtra("addMode", false)
        if (!addMode) {
            setTitle("")
            // Defaults to -1 when the extra is absent, which can only match a scene whose id is
            // -1.
            val target = intent.getLongExtra("target", -1)
            // Loops over a copy of the center's list, so later changes to that list do not affect
            // the loop.
            for (bean in ArrayList(
                NewSpecialSceneCenter.instance.newSpecialScenePackageBeans
            )) {
                if (bean.newSpecialSceneBean.id != null && target == bean.newSpecialSceneBean.id.toLong()) {
                    targetSpBean = bean.newSpecialSceneBean
                    targetSpBean!!.conn = bean.newSpecialSceneBean.conn
                    if (targetSpBean!!.conn != null) {
                        // The text is only set when conn splits on "#" into exactly two parts. An
                        // empty second part shows just the first part; otherwise the second part
                        // is parsed and shown plus one, e.g. "A#2" shows A with 3. A non-numeric
                        // second part throws NumberFormatException.
                        val split: List<String> =
                            targetSpBean!!.conn.split("#")
                        if (split.size == 2) {
                            if (split[1] == "") {
                                findViewById<TextView>(R.id.tv_sps_remote_id).text = "" + split[0]
                            } else {
                                findViewById<TextView>(R.id.tv_sps_remote_id).text =
                                    "" + split[0] + "" + (Integer.parseInt(
                                        split[1]
                                    ) + 1)
                            }
                        }
                    }
                    // Takes the stored actions of the matched package as the starting list.
                    actions.addAll(bean.actionBeans)

                    if (newSpecialSceneAdapter == null) {
                        newSpecialSceneAdapter = NewSpecialSceneAdapter(this, actions)
                        findViewById<DragSortListView>(R.id.lv_sps_actions).adapter = newSpecialSceneAdapter
                    } else {
                        newSpecialSceneAdapter!!.setDatas2(actions)
                        newSpecialSceneAdapter!!.notifyDataSetChanged()
                    }
                    // Stops at the first scene whose id matches.
                    break
                }
            }

            // No scene matched, so the activity closes before any listener is attached.
            if (targetSpBean == null) {
                ToastUtils.show("")
                finish()
                return
            }
        } else {
            setTitle("")
            // A new scene takes the current time as its id and the SDK's current netkey.
            targetSpBean = NewSpecialSceneBean()
            targetSpBean!!.id = System.currentTimeMillis()
            targetSpBean!!.name = ""
            targetSpBean!!.netkey =
                LeMiveRenSdk.getInstance()
                    .netkey
        }
        findViewById<DragSortListView>(R.id.lv_sps_actions).setDropListener(
            object : DragSortListView.DragSortListener {
                // Moves a row by removing it at from and inserting it at to, with to counted after
                // the removal. For example, drop(0, 2) on [A, B, C] gives [B, C] and then [B, C,
                // A]. insert refreshes the list.
                override fun drop(from: Int, to: Int) {
                    var tar = newSpecialSceneAdapter?.getItem(from) as
                            BaseNewSpecialActionBean?

                    newSpecialSceneAdapter?.remove(from)
                    newSpecialSceneAdapter?.insert(tar as BaseNewSpecialActionBean, to)
                }

                // Only drop changes the data; drag and remove leave the list untouched.
                override fun drag(from: Int, to: Int) {

                }

                override fun remove(which: Int) {

                }
            })
        findViewById<DragSortListView>(R.id.lv_sps_actions).setDragEnabled(true)

        // Test-runs every action in list order without saving anything.
        findViewById<View>(R.id.btn_try_paly).setOnClickListener {
            if (newSpecialSceneAdapter != null) {
                var datas = newSpecialSceneAdapter?.datas
                // Does nothing when the list is empty.
                if (datas!!.size > 0) {
                    showLoadingDialog(
                        "",
                        ""
                    )
                    // Runs off the UI thread; loading-text updates and the final dismiss are
                    // posted back with runOnUiThread.
                    Thread {
                        val group_id = 0xff

                        // Set once and never reset, so after 4 * 60 * 1000 = 240000 ms every later
                        // action callback calls stopAllDeviceUploadMsg again.
                        var stopTime = System.currentTimeMillis()
                        // Called with group 0xff before the first action runs.
                        NewSpecialSceneCenter.instance.stopAllDeviceUploadMsg(group_id)
                        for (bean in datas) {
                            runOnUiThread {
                                setLoadingContent(
                                    "" + bean.showName + ")..."
                                )
                            }
                            bean.doAction {
                                Logger2.log("" + bean.showName)
                                //运行超过4分钟，停止一下
                                if (System.currentTimeMillis() - stopTime > 4 * 60 * 1000) {
                                    NewSpecialSceneCenter.instance.stopAllDeviceUploadMsg(
                                        group_id
                                    )
                                }
                            }
                        }
                        // After the loop it is called once more, with 0 as the argument.
                        NewSpecialSceneCenter.instance.stopAllDeviceUploadMsg(0)
                        runOnUiThread { dismissDialog() }
                    }.start()
                }
            }
        }

        // Registers six menu items with ids 6 down to 1; the selection listener below picks its
        // branch by these ids.
        findViewById<SpeedDialView>(R.id.speedDial_add_action).apply {
            addActionItem(
                SpeedDialActionItem.Builder(6, R.drawable.ic_nsp_5)
                    .setLabel("")
                    .setLabelColor(this@NewSpecialSceneDetailActivity.resources.getColor(R.color.public_black)).create()
            )

            addActionItem(
                SpeedDialActionItem.Builder(5, R.drawable.ic_nsp_6)
                    .setLabel("")
                    .setLabelColor(this@NewSpecialSceneDetailActivity.resources.getColor(R.color.public_black)).create()
            )
            addActionItem(
                SpeedDialActionItem.Builder(4, R.drawable.ic_nsp_4)
                    .setLabel("")
                    .setLabelColor(this@NewSpecialSceneDetailActivity.resources.getColor(R.color.public_black)).create()
            )
            addActionItem(
                SpeedDialActionItem.Builder(3, R.drawable.ic_nsp_3)
                    .setLabelColor(this@NewSpecialSceneDetailActivity.resources.getColor(R.color.public_black))
                    .setLabel("").create()
            )
            addActionItem(
                SpeedDialActionItem.Builder(2, R.drawable.ic_nsp_2)
                    .setLabelColor(this@NewSpecialSceneDetailActivity.resources.getColor(R.color.public_black))
                    .setLabel("").create()
            )
            addActionItem(
                SpeedDialActionItem.Builder(1, R.drawable.ic_nsp_1)
                    .setLabelColor(this@NewSpecialSceneDetailActivity.resources.getColor(R.color.public_black))
                    .setLabel("").create()
            )
        }
        findViewById<SpeedDialView>(R.id.speedDial_add_action).setOnActionSelectedListener(object :
            SpeedDialView.OnActionSelectedListener {
            override fun onActionSelected(actionItem: SpeedDialActionItem?): Boolean {
                // Dispatches on the selected item's id: 5 is a delay, 2 a device action, 3 a scene
                // action, 4 a preset action, while 1 and 6 only show a toast.
                when {
                    actionItem?.id == 5 -> {
                        LeUtils.getSelectItemDialog2(this@NewSpecialSceneDetailActivity,
                            "选择延时时间",
                            "",
                            arrayListOf<String>(
                                "100",
                                "200",
                                "300",
                                "400",
                                "500",
                                "1000",
                                "2000",
                                "4000",
                                "10000"
                            ), { p0, v, i, sequence ->
                                var item = DelayAction()
                                // Turns the chosen option string into the delay's time, e.g.
                                // "1000" becomes 1000.
                                item.time = Integer.parseInt(sequence.toString())
                                addAction(item)
                            }
                        ).show()

                    }

                    actionItem?.id == 2 -> {
                        //chose device action
                        if (specialDeviceDialog == null) {
                            specialDeviceDialog =
                                SpecialDeviceDialog(
                                    this@NewSpecialSceneDetailActivity,
                                    SpecialDialogCallback {
                                        addAction(it)
                                    }
                                )
                        }
                        specialDeviceDialog?.show()
                    }
                    actionItem?.id == 1 -> {
                        ToastUtils.show("")
                    }
                    actionItem?.id == 3 -> {
                        if (specialSceneDialog == null) {
                            specialSceneDialog =
                                SpecialSceneDialog(
                                    this@NewSpecialSceneDetailActivity,
                                    SpecialDialogCallback {
                                        addAction(it)
                                    }
                                )
                        }
                        specialSceneDialog?.showDialog()
                    }
                    actionItem?.id == 4 -> {
                        // chose preset action
                        if (specialPerSetDialog == null) {
                            specialPerSetDialog =
                                PresetActionDialog(
                                    this@NewSpecialSceneDetailActivity,
                                    SpecialDialogCallback {
                                        addAction(it)
                                    })
                        }
                        specialPerSetDialog?.show()
                    }
                    actionItem?.id == 6 -> {
                        ToastUtils.show("")
                    }
                    else -> {

                    }
                }
                // The menu is closed whichever item was chosen, and returning true marks the
                // selection as handled.
                findViewById<SpeedDialView>(R.id.speedDial_add_action).close()
                return true
            }

        })

        findViewById<View>(R.id.btn_save).setOnClickListener {
            // Save is refused unless the adapter exists and holds at least one action.
            if (newSpecialSceneAdapter == null || newSpecialSceneAdapter!!.datas!!.size == 0) {
                ToastUtils.show("请添加至少一个动作")
                return@setOnClickListener
            }
            showLoadingDialog(
                "",
                ""
            )
            // All database writes run on this thread; the UI is only touched again inside
            // runOnUiThread at the end.
            Thread {
                //scene db
                if (!addMode) {
                    NewSpecialSceneBeanDb.getInstance(this@NewSpecialSceneDetailActivity)
                        .newSpecialSceneBeanDao
                        .update(targetSpBean)
                } else {
                    NewSpecialSceneBeanDb.getInstance(this@NewSpecialSceneDetailActivity)
                        .newSpecialSceneBeanDao
                        .insert(targetSpBean)
                }
                //del the del bean
                if (perDelActions.size > 0) {
                    for (b in perDelActions) {
                        var baseNewSpecialActionDBBean = BaseNewSpecialActionDBBean()
                        baseNewSpecialActionDBBean.init(b)
                        BaseNewSpecialActionDBBeanDb.getInstance(this@NewSpecialSceneDetailActivity).baseNewSpecialActionDBBeanDao.delete(
                            baseNewSpecialActionDBBean
                        )
                    }
                }
                //动作db
                newSpecialSceneAdapter?.apply {
                    var thisDatas = newSpecialSceneAdapter!!.datas
                    for (i in thisDatas.indices) {
                        var dBean = thisDatas[i]
                        // pos records the current list order, so reordering by drag or copy is
                        // kept once saved.
                        dBean.pos = i
                        dBean.parendId = targetSpBean!!.id!!.toLong()
                        Logger2.log("" + i + dBean.showName)
                        var actionDB = BaseNewSpecialActionDBBean()
                        actionDB.init(dBean)
                        // Deleting before inserting replaces a row that already exists and simply
                        // adds one that is new.
                        BaseNewSpecialActionDBBeanDb.getInstance(this@NewSpecialSceneDetailActivity).baseNewSpecialActionDBBeanDao.delete(
                            actionDB
                        )
                        BaseNewSpecialActionDBBeanDb.getInstance(this@NewSpecialSceneDetailActivity).baseNewSpecialActionDBBeanDao.insert(
                            actionDB
                        )
                    }
                }
                // Closes the screen and then asks the module center to rebuild its scene list,
                // after the writes are done.
                runOnUiThread {
                    dismissDialog()
                    finish()
                    LeSigModuleCenter.getInstance().initNewSpsceneList()
                }
            }.start()

        }
    }

    override fun onResume() {
        super.onResume()
    }

    fun showLoadingDialog(title: String, msg: String) {
    }

    fun setLoadingContent(msg: String) {
    }

    /**
     * Opens a new dialog pre-filled with the tapped action; its callback writes the edited result
     * back at pos through addEditBeanToData. Actions of other types, such as DelayAction, open no
     * dialog.
     */
    fun showEditDialog(t: BaseNewSpecialActionBean, pos: Int) {
        when (t) {
            is DeviceAction -> {
                SpecialDeviceDialog(
                    this@NewSpecialSceneDetailActivity,
                    SpecialDialogCallback
                    {
                        addEditBeanToData(it, pos)
                    }).show(t)
            }
            is SceneAction -> {
                SpecialSceneDialog(
                    this@NewSpecialSceneDetailActivity,
                    SpecialDialogCallback
                    {
                        addEditBeanToData(it, pos)
                    }).loadAction(t)
            }
            is PerSetAction -> {
                PresetActionDialog(
                    this@NewSpecialSceneDetailActivity,
                    SpecialDialogCallback
                    {
                        addEditBeanToData(it, pos)
                    }).bindAction(
                    t
                )
            }
        }

    }

    private fun showConnAction(position: Int) {
    }

    override fun setupActivityComponent(appComponent: AppComponent) {

    }

    /**
     * An inner class, so rows can read and change the activity's addMode, perDelActions and
     * targetSpBean.
     */
    inner class NewSpecialSceneAdapter(
        context: Context,
        data: ArrayList<BaseNewSpecialActionBean>
    ) :
        CommonListAdapter<BaseNewSpecialActionBean>(
            context,
            data,
            R.layout.sig_item_new_special_scene_acion
        ) {

        /**
         * Inserts at the given index and refreshes the list right away.
         */
        fun insert(tar: BaseNewSpecialActionBean, arg0: Int) {
            mDatas.add(arg0, tar)
            notifyDataSetChanged()
        }

        /**
         * Neither remove overload refreshes the list, so callers must call notifyDataSetChanged
         * themselves.
         */
        fun remove(tar: BaseNewSpecialActionBean) {
            mDatas.remove(tar)
        }

        fun remove(arg0: Int) {
            mDatas.removeAt(arg0)
        }

        /**
         * Binds the action's name and description, plus the play and delete buttons of one row.
         */
        override fun convert(holder: ViewHolder2, t: BaseNewSpecialActionBean) {
            holder.findTextView(R.id.tv_sps_name).setText(t.showName)
            holder.findTextView(R.id.tv_sps_desc).setText(t.descName)
            holder.findView<View>(R.id.btn_play).setOnClickListener {
                showLoadingDialog(
                    ""
                    , ""
                )
                // Runs just this row's action on a worker thread and dismisses the dialog on the
                // UI thread afterwards.
                Thread {
                    t.doAction {
                        Logger2.log("" + t.showName)
                    }
                    runOnUiThread { dismissDialog() }
                }.start()
            }
            holder.findView<View>(R.id.btn_del).setOnClickListener {
                // Deletions are only queued for the database in edit mode; the row leaves the list
                // in both modes.
                if (!addMode) {
                    perDelActions.add(t)
                }
                remove(t)
                this.notifyDataSetChanged()
            }

        }

        /**
         * Gets the row position i, so the edit and copy handlers act on this row's index; each
         * refresh binds it again.
         */
        override fun convertForDifferentPos(
            holder: ViewHolder2,
            item: BaseNewSpecialActionBean,
            i: Int
        ) {
            holder.findView<View>(R.id.ll_bg).setOnClickListener {
                showEditDialog(item, i)
            }
            holder.findView<View>(R.id.btn_copy).setOnClickListener {
                // The copy gets a new time-based id and the current scene as parent, and is placed
                // just below the original at i + 1.
                var clone = item.clone()
                clone.id = System.currentTimeMillis()
                clone.parendId = targetSpBean!!.id!!.toLong()
                mDatas.add(i + 1, clone)
                notifyDataSetChanged()
            }
        }
    }
}
