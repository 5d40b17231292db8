/*
 * Shows the devices of one group in a grid and lets the user tick them into a selection held by
 * the host SigSelectDevicesOrSetStatusActivity. The group comes from the constructor, and its
 * groupId is also stored in the arguments so onCreate can fetch it from LeSigModuleCenter when the
 * fragment is rebuilt. onViewCreated wires the header buttons first, then reFreshData sorts the
 * devices, binds SceneRoomDeviceAdpater and rebuilds selectDevicesIds from the activity's
 * selectIds. Select-all, deselect-all and each row checkbox update the activity's device and room
 * id sets and the local map together, then reset the status label.
 */
package cn.calvito.leiot.module.miveren.ui.common

import logging.core.Logger2
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import cn.calvito.leiot.module.miveren.LeSigModuleCenter
import cn.calvito.leiot.module.miveren.R
import cn.calvito.leiot.module.miveren.bean.LeSigGroupBean
import cn.calvito.leiot.module.miveren.ui.groupcontrol.GroupControlDialog
import cn.calvito.v4.common.iot.data.bean.LeDevice
import cn.calvito.v4.commonsdk.adapter.CommonListAdapter
import cn.calvito.v4.commonsdk.adapter.ViewHolder2
import com.hjq.toast.ToastUtils

class RoomSelectDevicesFragment() : Fragment() {

    /**
     * Must be used for a new fragment, because onCreate reads the "groupId" argument only when
     * targetRoom was not set here.
     */
    constructor(targetRoom: LeSigGroupBean) : this() {
        this.targetRoom = targetRoom
        // groupId is cast to Number and stored as a Long to match the getLong lookup in onCreate.
        arguments = Bundle().apply { putLong("groupId", (targetRoom.groupId as Number).toLong()) }
    }

    // A fragment the system makes again (after a rotation) finds its group by the id in its arguments
    lateinit var targetRoom: LeSigGroupBean

    /**
     * True while every device of this group is ticked, set by the same checks that set the status
     * label.
     */
    var isSelectAll = false

    /**
     * Rebuilt by each reFreshData call and null before the first one, so the header button
     * handlers do nothing until data is loaded.
     */
    var sceneRoomDeviceAdpater: SceneRoomDeviceAdpater? = null

    // 已选设备id
    var selectDevicesIds = HashMap<Int, Int>()

    /**
     * Restores targetRoom when the system made the fragment with the no-argument constructor.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment built with a group already has targetRoom, so the lookup is skipped.
        if (!::targetRoom.isInitialized) {
            targetRoom = LeSigModuleCenter.getInstance().groupData.get(requireArguments().getLong("groupId"))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container, since the fragment manager attaches the
        // returned view.
        var view = inflater.inflate(R.layout.fragment_room_select_devices, container, false)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are set before initData, so they exist before the grid is filled.
        initListener()
        initData()
    }

    fun initData() {
        reFreshData()
    }

    /**
     * Wires the three header controls; each reads the adapter and host activity at click time, not
     * at setup time.
     */
    fun initListener() {
        //本界面屏蔽部分功能
        view!!.findViewById<LinearLayout>(R.id.ll_common_fun).setVisibility(View.GONE)

        view!!.findViewById<TextView>(R.id.tv_select_all).setOnClickListener {
            sceneRoomDeviceAdpater?.apply {
                // Every device shown is pushed to the activity through addSelectIds and recorded
                // in the local map with a dummy 0 value.
                for (data in datas) {
                    data?.apply {
                        if (activity is SigSelectDevicesOrSetStatusActivity) {
                            (activity as SigSelectDevicesOrSetStatusActivity).addSelectIds(this)
                            selectDevicesIds.put(deviceId as Int, 0)
                        }
                    }
                }
                // Redraws the rows so each checkbox reloads its state from the activity's
                // selectIds.
                notifyDataSetChanged()

                // 如果点击的是所有设备就只能添加所有
                if (activity is SigSelectDevicesOrSetStatusActivity) {
                    // A roomId of 65535 makes the activity mark all rooms via selectAllRoomIds;
                    // any other room adds only this group's id to selectRoomIds.
                    if (targetRoom!!.roomId == 65535L) {
                        (activity as SigSelectDevicesOrSetStatusActivity).selectAllRoomIds()
                    } else {
                        (activity as SigSelectDevicesOrSetStatusActivity).selectRoomIds.add(
                            (targetRoom!!.groupId as Number).toInt()
                        )
                    }
                }
                isSelectAll = true
                view!!.findViewById<TextView>(R.id.tv_select_status)
                    .setText("\u6240\u6709\u8bbe\u5907(\u5df2\u5168\u9009)")

            }

        }

        // Mirrors select-all: each shown device leaves the activity's selection and the local map.
        view!!.findViewById<TextView>(R.id.tv_dis_select_all).setOnClickListener {
            sceneRoomDeviceAdpater?.apply {
                //  // 取消全部
                for (data in datas) {
                    if (activity is SigSelectDevicesOrSetStatusActivity) {
                        (activity as SigSelectDevicesOrSetStatusActivity).delSelectIds(data!!)
                        selectDevicesIds.remove(data.deviceId as Int)
                    }
                }
                notifyDataSetChanged()

                // Both this room's id and 65535 are removed from selectRoomIds, so the room no
                // longer counts as fully chosen.
                if (activity is SigSelectDevicesOrSetStatusActivity) {
                    (activity as SigSelectDevicesOrSetStatusActivity).selectRoomIds.remove(
                        targetRoom!!.roomId.toInt()
                    )
                    (activity as SigSelectDevicesOrSetStatusActivity).selectRoomIds.remove(
                        65535
                    )
                }

                isSelectAll = false
                view!!.findViewById<TextView>(R.id.tv_select_status)
                    .setText("")
            }
        }
        // Opens the group control dialog for the whole group with settings hidden; an empty device
        // list shows a toast and stops instead.
        view!!.findViewById<LinearLayout>(R.id.ll_common_control1).setOnClickListener {
            if (sceneRoomDeviceAdpater != null) {
                if (sceneRoomDeviceAdpater!!.datas.size == 0) {
                    ToastUtils.show("")
                    return@setOnClickListener
                }
                activity?.apply {
                    GroupControlDialog(this, targetRoom!!).hideSetting(true).show()
                }
            }
        }
    }

    /**
     * Rebuilds the grid and the local selection from the group's devices and the activity's
     * selectIds.
     */
    fun reFreshData() {
        // Returns early when the fragment is detached, since the adapter needs the activity as its
        // context.
        if (activity == null) {
            return
        }
        if (view!!.findViewById<GridView>(R.id.gv_room_devices) == null) {
            return
        }
        // Sorts the group's own list in place; the adapter is then given that same list object.
        targetRoom.getDevices()!!.sort();
        sceneRoomDeviceAdpater =
            SceneRoomDeviceAdpater(activity!!, targetRoom.getDevices()!!)
        view!!.findViewById<GridView>(R.id.gv_room_devices).adapter =
            sceneRoomDeviceAdpater
        // Cleared first so ids of devices no longer in the group do not stay counted.
        selectDevicesIds.clear()
        if (activity is SigSelectDevicesOrSetStatusActivity
            && (activity as SigSelectDevicesOrSetStatusActivity).selectIds != null
        ) {
            for (device in targetRoom!!.getDevices()!!) {
                val selectIds = (activity as SigSelectDevicesOrSetStatusActivity).selectIds
                // The activity keeps device ids as strings, so each Int id is compared through
                // toString.
                if (selectIds!!.contains(device.getDeviceId().toString())) {
                    selectDevicesIds!!.put(
                        device.getDeviceId() as Int,
                        0
                    )
                } else {
                    selectDevicesIds!!.remove(device.getDeviceId() as Int)
                }
            }
        }
        // 处理显示状态
        if (targetRoom.getDevices()!!.size != 0 && selectDevicesIds.size == targetRoom.getDevices()!!.size) {
            // Example: a group of 3 devices with all 3 ids in selectIds gives 3 keys, so the label
            // shows the all-selected text; an empty group always leaves it blank.
            isSelectAll = true
            view!!.findViewById<TextView>(R.id.tv_select_status)
                .setText("\u6240\u6709\u8bbe\u5907(\u5df2\u5168\u9009)")
        } else {
            isSelectAll = false
            view!!.findViewById<TextView>(R.id.tv_select_status)
                .setText("")
        }
    }

    /**
     * Inner class so its rows can reach the fragment's activity, selectDevicesIds, targetRoom and
     * view.
     */
    inner class SceneRoomDeviceAdpater(
        context: Context?,
        datas: List<LeDevice>
    ) :
        CommonListAdapter<LeDevice?>(
            context!!,
            datas,
            R.layout.item_scene_select_device
        ) {
        /**
         * Binds one device row; clicking its icon or name opens the control dialog for that single
         * device.
         */
        override fun convert(holder: ViewHolder2, t: LeDevice?) {
            // 图标，名字
            holder.findImageView(R.id.iv_device_icon)
                .setImageResource(t!!.getResIconId().get(0))
            holder.findView<View>(R.id.iv_device_icon)
                .setOnClickListener {
                    if (activity != null) {
                        GroupControlDialog(activity!!, t)
                            .hideSetting(true).show()
                    }
                }
            holder.findView<View>(R.id.tv_device_name)
                .setOnClickListener {
                    if (activity != null) {
                        GroupControlDialog(activity!!, t)
                            .hideSetting(true).show()
                    }
                }
            holder.findTextView(R.id.tv_device_name)
                .setText(
                    t!!.getName()
                )

            // Builds the second text line from the online state and the device id.
            holder.findTextView(R.id.tv_device_mac).setText(
                "" + (if (t!!.isOnline()) "" else "") + "" +
                        String.format(
                            "",
                            t!!.getDeviceId()
                        )

            )
            holder.findTextView(R.id.tv_device_name).setTextColor(
                resources.getColor(R.color.public_theme_item_text)
            )

            holder.findTextView(R.id.tv_device_mac)
                .setTextColor(resources.getColor(R.color.public_theme_item_text))

            (holder.findView(R.id.cb_device_select) as CheckBox)
                .setVisibility(View.VISIBLE)
            // Clears any leftover tint, then the next step detaches the old checked listener so
            // that setting the checkbox of a reused row does not run the previous row's listener.
            holder.findImageView(R.id.iv_device_icon).clearColorFilter(
            )
            (holder.findView(R.id.cb_device_select) as CheckBox)
                .setOnCheckedChangeListener(null)
            var select = false
            // The checkbox is set from selectIds only when the host activity has that set.
            if (activity is SigSelectDevicesOrSetStatusActivity
                && (activity as SigSelectDevicesOrSetStatusActivity).selectIds != null
            ) {
                val selectIds = (activity as SigSelectDevicesOrSetStatusActivity).selectIds
                select = selectIds!!.contains(t.getDeviceId().toString())
                (holder.findView(R.id.cb_device_select) as CheckBox)
                    .setChecked(select)
            }
            (holder.findView(R.id.cb_device_select) as CheckBox)
                .setOnCheckedChangeListener { buttonView, isChecked ->
                    Logger2.log("")
                    // Each tick adds or removes one device in the activity and the local map, then
                    // compares the map size with the group's device count to decide the label and
                    // room selection.
                    if (activity is SigSelectDevicesOrSetStatusActivity) {
                        // 单个全选或者单个取消按钮
                        if (isChecked) {
                            (activity as SigSelectDevicesOrSetStatusActivity).addSelectIds(t)
                            selectDevicesIds.put(t!!.getDeviceId() as Int, 0)
                        } else {
                            (activity as SigSelectDevicesOrSetStatusActivity).delSelectIds(t)
                            selectDevicesIds.remove(t!!.getDeviceId() as Int)
                        }
                        // 处理显示状态
                        if (selectDevicesIds.size == targetRoom!!.getDevices()!!.size) {
                            // Reached when the last unticked device is ticked; the room is then
                            // added to selectRoomIds by the same 65535 rule as select-all.
                            isSelectAll = true
                            view!!.findViewById<TextView>(R.id.tv_select_status)
                                .setText("\u6240\u6709\u8bbe\u5907(\u5df2\u5168\u9009)")

                            // 如果全选了当前房间就只能添加一个房间
                            if (activity is SigSelectDevicesOrSetStatusActivity) {
                                // 如果点击的是所有设备就只能添加所有
                                if (targetRoom!!.roomId == 65535L) {
                                    (activity as SigSelectDevicesOrSetStatusActivity).selectAllRoomIds()
                                } else {
                                    (activity as SigSelectDevicesOrSetStatusActivity).selectRoomIds.add(
                                        (targetRoom!!.groupId as Number).toInt()
                                    )
                                }
                            }
                        } else {
                            // Any unticked device clears the all-selected state and drops this
                            // room's id and 65535 from selectRoomIds.
                            isSelectAll = false
                            view!!.findViewById<TextView>(R.id.tv_select_status)
                                .setText("")

                            // 当某一个房间的状态
                            if (activity is SigSelectDevicesOrSetStatusActivity) {
                                (activity as SigSelectDevicesOrSetStatusActivity).selectRoomIds.remove(
                                    targetRoom!!.roomId.toInt()
                                )
                                (activity as SigSelectDevicesOrSetStatusActivity).selectRoomIds.remove(
                                    65535
                                )
                            }
                        }
                    }
                }
        }
    }
}
