/*
 * Shows one Sig group's id, address and sorted member devices, and lets the user add devices to it
 * or remove them. The group id arrives as an Int intent extra, and initData looks the group up in
 * LeSigModuleCenter and keeps it in groupTarget, which every later step reads; if the lookup fails
 * the screen finishes before any view is bound. Adding devices goes through
 * SigSelectDevicesActivity and onActivityResult, which re-subscribes the chosen devices on a
 * worker thread. Neither adding nor removing touches the list directly: it changes only when an
 * EventBus group notification calls reFreshUI, which reloads the group and gives RoomDeviceAdapter
 * a freshly sorted copy.
 */
package cn.calvito.leiot.module.miveren.ui.group

import logging.core.Logger2
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.ListView
import android.widget.TextView
import cn.calvito.leiot.module.miveren.LeSigModuleCenter
import cn.calvito.leiot.module.miveren.R
import cn.calvito.leiot.module.miveren.bean.BaseLeMiveRenBean
import cn.calvito.leiot.module.miveren.bean.LeSigGroupBean
import cn.calvito.leiot.module.miveren.ui.common.SigSelectDevicesActivity
import cn.calvito.leiot.module.miveren.utils.LeUtils
import cn.calvito.v4.common.iot.data.bean.DataType
import cn.calvito.v4.common.iot.data.bean.LeDevice
import cn.calvito.v4.common.iot.data.event.LeDataCenterNotifyMessage
import cn.calvito.v4.commonres.base.LeNoMvpBaseActivity
import cn.calvito.v4.commonsdk.adapter.CommonListAdapter
import cn.calvito.v4.commonsdk.adapter.ViewHolder2
import com.hjq.toast.ToastUtils
import com.jess.arms.di.component.AppComponent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SigGroupDetailActivity : LeNoMvpBaseActivity() {

    /**
     * Assigned only in initData, and the click handlers, onActivityResult and reFreshUI all read
     * it, so it must be set before any of them run.
     */
    lateinit var groupTarget: LeSigGroupBean
    /**
     * Null until initData binds the list; reFreshUI creates and binds it if it is still null when
     * a notification arrives.
     */
    var roomDeviceAdapter: RoomDeviceAdapter? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventLeDataNotify(message: LeDataCenterNotifyMessage) {
        Logger2.log("[eventLeDataNotify]" + message.what)
        // A reload happens only when what is 2, the data type is SigGroup and a target is present;
        // any other notification is just logged. It runs on the main thread, so touching views is
        // allowed.
        if (message.what == 2
            && message.dataType == DataType.SigGroup && message.getTarget() != null
        ) {
            reFreshUI()
        }
    }


    override fun getContentView(): View {
        return View.inflate(this, R.layout.sig_activity_room_detail, null)
    }

    override fun setupActivityComponent(appComponent: AppComponent) {

    }

    override fun initData(savedInstanceState: Bundle?) {
        Logger2.log("initListener")
        // The extra defaults to -1 when missing, and the id is widened to Long for the lookup; a
        // group that is not found ends the screen so that groupTarget is never read unset.
        val intExtra = intent.getIntExtra("groupId", -1)
        val tempGroupTarget =
            LeSigModuleCenter.getInstance().getGroupData().get(intExtra.toLong()) as LeSigGroupBean?
        if (tempGroupTarget != null) {
            groupTarget = tempGroupTarget
        } else {
            finish()
            return
        }
        // The address is shown as four lowercase hex digits, so groupId 57345 becomes 0xe001 and 5
        // becomes 0x0005.
        findViewById<TextView>(R.id.tv_room_id).text = (groupTarget.roomId as Long).toString()
        findViewById<TextView>(R.id.tv_room_sig_id).text =
            "0x" + String.format("%04x", (groupTarget.groupId as Number).toInt())
        findViewById<TextView>(R.id.tv_room_edit_name).text = groupTarget.name
        // The sort runs on a copy, so the group's own device collection keeps its order.
        val devices: ArrayList<LeDevice> = ArrayList(groupTarget.devices)
        // 使用自定义排序
        devices.sort()
        roomDeviceAdapter = RoomDeviceAdapter(this@SigGroupDetailActivity, devices)
        findViewById<ListView>(R.id.lv_room_devices).adapter = roomDeviceAdapter
        // The ids of the devices already listed are passed as clearIds, and request code 1000 is
        // the value onActivityResult matches.
        findViewById<TextView>(R.id.tv_add_device_to_room).setOnClickListener {
            val intent = Intent(this, SigSelectDevicesActivity::class.java)
            if (roomDeviceAdapter != null) {
                val newList = ArrayList<String>()
                roomDeviceAdapter!!.datas.forEach { newList.add(it!!.deviceId.toString()) }
                intent.putStringArrayListExtra("clearIds", newList)
            }
            startActivityForResult(intent, 1000)
        }
        findViewById<TextView>(R.id.tv_room_sig_id).setOnClickListener(View.OnClickListener {
            LeUtils.getInputDialog(
                this,
                "改变组号(beta)", "范围(0xE001~0xEFFF)", InputType.TYPE_CLASS_TEXT,
                4, 4
            ) { dialog, stringCharSequence ->
                try {
                    // The input is read as hex: E001 gives 57345 and passes the check, while D000
                    // gives 53248 and gets the range toast; text that is not hex falls into the
                    // catch and gets the format toast.
                    val tempId = stringCharSequence.toString().toInt(16)
                    if (tempId < 0xE001 || tempId > 0xEFFF) {
                        ToastUtils.show("范围错误")
                        return@getInputDialog
                    }
                } catch (e: Exception) {
                    ToastUtils.show("格式错误")
                }
            }.show()
        })
    }

    override fun getTopBarTitle(): String? {
        return ""
    }

    override fun isTranslucentStatus(): Boolean {
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            val results = data?.getStringArrayListExtra("result")
            results?.let {
                // The work runs off the main thread because it sleeps one second after each
                // unsubscribe and after each new subscription; three devices that are each in one
                // old group take about six seconds. Each device is first removed from every group
                // that lists it, including the target group itself, then subscribed to
                // groupTarget, and its stored group id is updated by MAC.
                Thread(Runnable {
                    for (item: String in it) {
                        val device =
                            LeSigModuleCenter.getInstance().getDeviceData().get(item.toInt())
                        if (device != null) {
                            val groups = LeSigModuleCenter.getInstance().getGroupData().getList()
                            groups.forEach {
                                if (it != null) {
                                    if (it.devices.contains(device)) {
                                        device.subscriptionGroupDelete((it.groupId as Number).toInt());
                                        Thread.sleep(1000)
                                    }
                                }
                            }

                            device.subscriptionGroupAddress(groupTarget)
                            // 更新设备的组号
                            LeSigModuleCenter.updateDeviceGroupIdByMac(
                                device.mac,
                                (groupTarget.groupId as Number).toLong()
                            )
                            Thread.sleep(1000)
                        }
                    }
                    // The dialog is closed back on the main thread once every device is done; the
                    // list itself still waits for a group notification.
                    delayHandler.post { dismissDialog() }
                }).start()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Reloads the group by its id so that the list shows the module center's current members; if
     * the group is no longer found, the old list stays on screen.
     */
    private fun reFreshUI() {
        val tempGroupTarget =
            LeSigModuleCenter.getInstance()
                .getGroupData().get(groupTarget.groupId) as LeSigGroupBean?
        if (tempGroupTarget != null) {
            val devices = ArrayList(tempGroupTarget.devices)
            // 使用自定义排序
            devices.sort()
            if (roomDeviceAdapter == null) {
                roomDeviceAdapter = RoomDeviceAdapter(this@SigGroupDetailActivity, devices)
                findViewById<ListView>(R.id.lv_room_devices).adapter = roomDeviceAdapter
            } else {
                // Reusing the adapter keeps the ListView bound: setDatas2 swaps in the new data
                // and notifyDataSetChanged redraws the rows.
                roomDeviceAdapter?.setDatas2(devices)
                roomDeviceAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Declared inner so the remove action can read groupTarget. Each row shows the first entry of
     * the device's icon ids and its name, with a remove button behind a confirmation dialog.
     */
    inner class RoomDeviceAdapter(context: Context?, datas: List<LeDevice>) :
        CommonListAdapter<LeDevice>(context!!, datas, R.layout.item_room_device) {
        override fun convert(holder: ViewHolder2, leDevice: LeDevice) {
            holder.findImageView(R.id.iv_room_device_icon)
                .setImageResource(leDevice.getResIconId()[0])
            holder.findTextView(R.id.tv_device_name).text = leDevice.name
            val rightView = holder.findView<View>(R.id.iv_click_remove)
            rightView.setOnClickListener {
                LeUtils.getHintDialogWithCancel(this@SigGroupDetailActivity,
                    "提示",
                    "确定移除该设备?"
                ) { dialog, which ->
                    if (leDevice is BaseLeMiveRenBean) {
                        // Only BaseLeMiveRenBean devices get the unsubscribe. The row stays until
                        // a group notification refreshes the list.
                        leDevice.subscriptionGroupDelete((groupTarget.groupId as Number).toInt())
                    }
                }.show()
            }
        }
    }
}
