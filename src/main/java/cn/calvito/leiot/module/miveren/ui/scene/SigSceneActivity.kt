/*
 * Creates or edits a mesh scene: it either picks a free scene number or loads an existing scene,
 * then keeps the member devices in sceneDevices and shows them in a ListView. The add-device
 * result handler, the row delete button and the delayed refresh from data events all change
 * sceneDevices, and updateData sorts it and pushes it into sceneDeviceAdapter. On save the name
 * and scene bean are stored, then a scene-add command is sent to each derived address twice, and
 * each device is asked for its scene list before the screen closes. sceneDeviceAdapter is lateinit
 * and is set near the end of initData, so every refresh path depends on initData having run.
 */
package cn.calvito.leiot.module.miveren.ui.scene

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import androidx.cardview.widget.CardView

import cn.calvito.leiot.module.miveren.LeSigModuleCenter
import cn.calvito.leiot.module.miveren.R
import cn.calvito.leiot.module.miveren.bean.BaseLeMiveRenBean
import cn.calvito.leiot.module.miveren.bean.LeSigSceneBean
import cn.calvito.leiot.module.miveren.sdk.LeMiveRenSdk
import cn.calvito.leiot.module.miveren.sdk.bean.cmd.ActionType
import cn.calvito.leiot.module.miveren.sdk.bean.cmd.SigCmdOp
import cn.calvito.leiot.module.miveren.sdk.bean.cmd.VttrCmdBean
import cn.calvito.leiot.module.miveren.sdk.control.LeMiveRenControlCenter
import cn.calvito.leiot.module.miveren.sdk.utils.IdsUtils
import cn.calvito.leiot.module.miveren.sdk.utils.SigCmdUtils
import cn.calvito.leiot.module.miveren.ui.base.SigBaseNoMvpActivity
import cn.calvito.leiot.module.miveren.ui.common.SigSelectDevicesOrSetStatusActivity
import cn.calvito.leiot.module.miveren.ui.groupcontrol.GroupControlDialog
import cn.calvito.leiot.module.miveren.utils.LeUtils
import cn.calvito.v4.common.iot.data.FamilyManager2
import cn.calvito.v4.common.iot.data.familymanage.control.SwitchControl
import cn.calvito.v4.common.iot.data.bean.DataType
import cn.calvito.v4.common.iot.data.bean.LeDevice
import cn.calvito.v4.common.iot.data.bean.LeScene
import cn.calvito.v4.common.iot.data.event.LeDataCenterNotifyMessage
import cn.calvito.v4.common.iot.data.city.HexFormatter
import cn.calvito.v4.commonsdk.adapter.CommonListAdapter
import cn.calvito.v4.commonsdk.adapter.ViewHolder2
import cn.calvito.v4.commonsdk.utils.PreferenceUtils

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.hjq.toast.ToastUtils
import com.jess.arms.di.component.AppComponent

import logging.core.Logger2

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SigSceneActivity : SigBaseNoMvpActivity() {

    var name: String = ""

    /**
     * For a new scene this is the first free key from 0x0300 up to 0x7eff; when editing it is the
     * existing scene id. It serves as the sceneData key, as part of the preference key, and as the
     * two-byte command payload.
     */
    var addSceneNo = 0
    //情景包含的设备
    var sceneDevices = ArrayList<LeDevice>()

    /**
     * This is set only when the intent's sceneId matched a stored scene. It gates rename
     * persistence, per-device scene removal and event-driven refreshes.
     */
    var isEditScene = false

    /**
     * Rebuilds sceneDevices from the adapter's current rows, replacing each one with the instance
     * now held in LeSigModuleCenter deviceData under its deviceId. Rows whose id is no longer in
     * deviceData are dropped, and deviceId is cast to Int.
     */
    val update: () -> Unit = {
        val temp = ArrayList<LeDevice>()
        for (t in sceneDeviceAdapter.datas) {
            val bean = t as BaseLeMiveRenBean
            LeSigModuleCenter.getInstance().deviceData[bean.deviceId as Int]?.let {
                temp.add(it as BaseLeMiveRenBean)
            }
        }
        sceneDevices = temp
        updateData()
    }

    /**
     * Only notifications with what == 2, data type SigDevice and a non-null target lead to a
     * refresh, and only while editing. The rebuild is posted 1000 ms later on delayHandler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventLeDataNotify(message: LeDataCenterNotifyMessage) {
        Logger2.debug("[eventLeDataNotify]" + message.what)
        if (message.what == 2) {
            if (message.dataType == DataType.SigDevice) {
                val bean = message.target
                if (bean != null && isEditScene) {
                    delayHandler.removeCallbacks { update() }
                    delayHandler.postDelayed({
                        update()
                    }, 1000)
                }
            }
        }
    }

    override fun getContentView(): View {
        return View.inflate(this@SigSceneActivity, R.layout.sig_activity_add_scene_kz, null)
    }

    override fun initData(savedInstanceState: Bundle?) {
        Logger2.debug("initListener")

        // Counts the family's scenes of type 2 to number the default name. For example, two such
        // scenes give the name "情景3".
        var mCount = 0
        for (l in FamilyManager2.getInstance().getCurrentFamily().sceneData.list) {
            if ((l as LeScene).type == 2) {
                mCount++
            }
        }

        // A missing extra yields -1. When no scene is stored under that id, the screen runs in add
        // mode.
        val sceneId = intent.getIntExtra("sceneId", -1)
        val scene = FamilyManager2.getInstance().getCurrentFamily().sceneData[sceneId]
        if (scene == null) {
            // The scan stops at the first unused key: if 0x0300 and 0x0301 exist, addSceneNo
            // becomes 0x0302. If every key up to 0x7eff is taken, it stays 0x0300.
            addSceneNo = 0x0300
            for (i in 0x0300 until 0x7f00) {
                if (!FamilyManager2.getInstance().getCurrentFamily().sceneData.containsKey(i)) {
                    addSceneNo = i
                    break
                }
            }
            title = "添加Sig情景"
            name = "情景" + (mCount + 1)
            findViewById<TextView>(R.id.tv_scene_name).text = name
        } else {
            isEditScene = true
            title = "编辑Sig情景"
            addSceneNo = scene.id as Int
            name = scene.name

            findViewById<TextView>(R.id.tv_scene_name).text = scene.name
            // Iterates over a copy of the stored list and keeps only devices still present in
            // deviceData, so stale members are not shown.
            val devices = (scene as LeSigSceneBean).devices
            for (device in ArrayList(devices)) {
                if (LeSigModuleCenter.getInstance().deviceData.containsKey(device.deviceId)) {
                    sceneDevices.add(device)
                }
            }
            scene.executeScene()
            setRightTextViewText("删除") {
                // Deletion needs the mesh link ready. Once confirmed, it calls delete on the
                // scene, removes it from sceneData and closes the screen.
                if (LeMiveRenSdk.getInstance().bleMeshManager.isDeviceReady) {
                    LeUtils.getHintDialogWithCancel(this, "提示", "确定删除该情景?") { dialog, which ->
                        ToastUtils.show("正在删除")
                        scene.delete()
                        scene.delete()
                        FamilyManager2.getInstance().getCurrentFamily().sceneData.del((scene.id))
                        //退出页面
                        finish()
                    }.show()
                } else {
                    ToastUtils.show("未连接设备")
                }
            }
        }
        // Shows the number as "0x" plus four lowercase hex digits, e.g. 768 shows as "0x0300".
        findViewById<TextView>(R.id.tv_scene_no).text = String.format("0x%04x", addSceneNo)

        findViewById<CardView>(R.id.cv_scnen_set_name).setOnClickListener {
            LeUtils.getInputDialog(this, "快照名称", "请输入常见名称") { _, input ->
                name = input.toString()
                findViewById<TextView>(R.id.tv_scene_name).text = name
                // In edit mode a rename is persisted at once to preferences, the module center and
                // sceneData; in add mode it stays local until save. scene is non-null here because
                // isEditScene is set only in the branch where it was found.
                if (isEditScene) {
                    PreferenceUtils.getInstance()
                        .put(LeMiveRenSdk.getInstance().netkey + ":Scene:" + addSceneNo, name)
                    LeSigModuleCenter.getInstance().updateSceneName(addSceneNo, name)
                    scene!!.name = name
                    FamilyManager2.getInstance().getCurrentFamily().sceneData.put(scene.id, scene)
                }
            }.show()
        }

        findViewById<ImageView>(R.id.iv_scene_add_device).setOnClickListener {
            // Passes the current member ids as strings. The result comes back under request code
            // 1000 in onActivityResult.
            val intent = Intent(this@SigSceneActivity, SigSelectDevicesOrSetStatusActivity::class.java)
            intent.putExtra("title", "选择设备和设置状态")
            val ids = ArrayList<String>()
            for (device in sceneDevices) {
                ids.add(device.deviceId.toString())
            }
            intent.putStringArrayListExtra("selectIds", ids)
            intent.putExtra("selectLeSig", true)
            startActivityForResult(intent, 1000)
        }

        findViewById<Button>(R.id.btn_save_scene).setOnClickListener {
            // Saving needs at least one device and a non-empty name; otherwise only a toast is
            // shown.
            if (sceneDevices.size == 0) {
                ToastUtils.show("至少需要一个设备")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(name)) {
                ToastUtils.show("请输入情景名字")
                return@setOnClickListener
            }
            val builder = MaterialDialog.Builder(this)
            builder.theme(Theme.DARK)
            builder.content("正在保存")
            builder.progress(true, 0)
            val loadDialog = builder.show()

            PreferenceUtils.getInstance().put(LeMiveRenSdk.getInstance().netkey + ":Scene:" + addSceneNo, name)
            val bean = LeSigSceneBean()
            bean.name = name
            bean.id = addSceneNo
            bean.devices = ArrayList(sceneDevices)
            LeSigModuleCenter.getInstance().updateSceneAuto(bean)
            // The scene number becomes a four-digit lowercase hex string, e.g. 0x0302 gives
            // "0302". The two bytes it converts to are later sent in reverse index order.
            val hexId = String.format("%04x", addSceneNo)
            val sceneIdByte = HexFormatter.hexStringToBytes(hexId)

            val itemIds = ArrayList<Int>()
            for (bleDevice in sceneDevices) {
                itemIds.add(bleDevice.deviceId as Int)
            }
            // The address list used for sending is derived from the member ids; the close delay
            // scales with its size.
            val now = IdsUtils.getEasyIds(itemIds)

            //保存设备

            val meshNetwork = LeMiveRenSdk.getInstance().getmMeshManagerApi().meshNetwork
            val appKey = meshNetwork!!.getAppKey(0)

            // Two passes, so every entry of now receives the scene-add message twice.
            for (i in 0 until 2) {
                for (x in now) {
                    LeMiveRenControlCenter.getInstance().sendMessageDebug(3, x, SigCmdUtils.getLeCommonMessage(appKey, 0x2110000, ActionType.ACTION_SET, VttrCmdBean(SigCmdOp.OP_SCENE_ADD, byteArrayOf(sceneIdByte[1], sceneIdByte[0]))))
                }
            }
            //读取设备场景
            for (device in sceneDevices) {
                if (device is BaseLeMiveRenBean) {
                    // Only devices that are BaseLeMiveRenBean are queried, each with a two-byte
                    // zero payload.
                    device.sendLeVendorMessage(ActionType.ACTION_GET, VttrCmdBean(SigCmdOp.OP_SCENE_GET_LIST, byteArrayOf(0x00.toByte(), 0x00.toByte())))
                }
            }
            // The screen closes after 500 ms per entry of now, e.g. three entries give 1500 ms,
            // and then reports RESULT_OK.
            delayHandler.postDelayed({
                loadDialog.dismiss()
                setResult(Activity.RESULT_OK)
                finish()
            }, now.size * 500L)
        }
        // The adapter starts empty and is created after the listeners above are attached. The
        // updateData call below fills it from sceneDevices.
        sceneDeviceAdapter = SceneDeviceAdapter(this@SigSceneActivity, ArrayList())
        //更新UI
        updateData()
    }

    /**
     * Sorts sceneDevices in place and hands it to the adapter through an unchecked cast. The
     * adapter is attached to the ListView on the first call and refreshed with
     * notifyDataSetChanged on later calls.
     */
    private fun updateData() {
        sceneDevices.sort()
        sceneDeviceAdapter.setDatas2(sceneDevices as MutableList<BaseLeMiveRenBean>)
        if (findViewById<ListView>(R.id.lv_scene_device).adapter == null) {
            findViewById<ListView>(R.id.lv_scene_device).adapter = sceneDeviceAdapter
        } else {
            sceneDeviceAdapter.notifyDataSetChanged()
        }
    }

    lateinit var sceneDeviceAdapter: SceneDeviceAdapter

    /**
     * Selected devices are merged in, and ones already present are skipped by equality. Devices
     * deselected in the picker are not removed here. Other request codes go to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val temp = data.getStringArrayListExtra("result")
                Logger2.debug("ids size:" + temp.size)
                val devices = LeUtils.getDevicesByIds(temp)
                for (item in devices) {
                    if (!sceneDevices.contains(item)) {
                        sceneDevices.add(item)
                    }
                }
                updateData()
            }
        } else
            super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Returns the add title in both modes, while initData sets title separately for add and edit.
     */
    override fun getTopBarTitle(): String {
        return  "添加Sig情景"
    }

    override fun setupActivityComponent(appComponent: AppComponent) {

    }

    /**
     * Renders each member with item_select_device2, and each row offers control and removal.
     */
    inner class SceneDeviceAdapter(context: Context, datas: List<BaseLeMiveRenBean>) : CommonListAdapter<BaseLeMiveRenBean>(context, datas, R.layout.item_select_device2) {
        override fun notifyDataSetChanged() {
            super.notifyDataSetChanged()
        }

        override fun convert(holder: ViewHolder2, device: BaseLeMiveRenBean) {
            // Switch devices show icon 0 when on and icon 1 when off; all other devices always
            // show icon 0.
            if (device is SwitchControl) {
                holder.findImageView(R.id.tv_scene_icon).setImageResource(if (device.getSwitchStatus()) device.resIconId[0] else device.resIconId[1])
            } else {
                holder.findImageView(R.id.tv_scene_icon).setImageResource(device.resIconId[0])
            }

            holder.findTextView(R.id.tv_device_name).text = device.name
            holder.findTextView(R.id.tv_device_desc).text = device.descInfo
            holder.findTextView(R.id.tv_device_mac).text = device.mac

            // Tapping a row opens the group control dialog for that device with its settings
            // hidden.
            holder.rootView.setOnClickListener {
                GroupControlDialog(this@SigSceneActivity, device).hideSetting(true).show()
            }
            val imageView = holder.findView(R.id.btn_del_device) as Button
            imageView.setOnClickListener {
                // Removal needs the mesh link ready. In edit mode the device is first told to drop
                // addSceneNo, and the stored scene bean is updated; in both modes the device
                // leaves sceneDevices and mDatas before the list is redrawn.
                if (LeMiveRenSdk.getInstance().bleMeshManager.isDeviceReady) {
                    if (isEditScene) {
                        //先执行删除
                        device.removeScene(addSceneNo)
                        //更新存储的数据
                        val tempScene = FamilyManager2.getInstance().getCurrentFamily().sceneData[addSceneNo] as LeScene?
                        if (tempScene is LeSigSceneBean) {
                            // The stored bean is changed only if sceneData holds a LeSigSceneBean
                            // under addSceneNo; it is then written back through updateSceneAuto.
                            tempScene.devices?.remove(device)
                            LeSigModuleCenter.getInstance().updateSceneAuto(tempScene)
                        }
                    }
                    //移出该设备
                    sceneDevices.remove(device)
                    //刷新
                    mDatas.remove(device)
                    notifyDataSetChanged()
                } else {
                    ToastUtils.show("未连接设备")
                }
            }
        }
    }

}
