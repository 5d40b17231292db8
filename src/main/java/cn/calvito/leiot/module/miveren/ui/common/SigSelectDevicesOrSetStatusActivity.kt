/*
 * Shows one tab per device group and returns the device ids the user has chosen. initData sets the
 * title from the "title" extra, preloads selectIds from the "selectIds" extra and builds the pages
 * through initFragment. addSelectIds and delSelectIds keep selectIds free of duplicates and show
 * its count in the title, and the confirm button returns selectIds under "result". deviceRoomInfos
 * maps each device to its group, so deselecting a device also drops one entry for that group from
 * selectRoomIds.
 */
package cn.calvito.leiot.module.miveren.ui.common

import logging.core.Logger2
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import cn.calvito.leiot.module.miveren.LeSigModuleCenter
import cn.calvito.leiot.module.miveren.R
import cn.calvito.leiot.module.miveren.bean.BaseLeMiveRenBean
import cn.calvito.leiot.module.miveren.ui.base.SigBaseNoMvpActivity
import cn.calvito.v4.common.iot.data.bean.LeDevice
import com.google.android.material.tabs.TabLayout
import com.hjq.toast.ToastUtils
import com.jess.arms.di.component.AppComponent

class SigSelectDevicesOrSetStatusActivity : SigBaseNoMvpActivity() {
    override fun getContentView(): View {
        return View.inflate(this, R.layout.sig_activity_select_devices_and_select_status, null)
    }

    override fun getTopBarTitle(): String {
        return "选择设备&设置状态"
    }

    override fun initData(savedInstanceState: Bundle?) {
        Logger2.debug("initListener")
        title = intent.getStringExtra("title")
        if (title == null) {
            title = "选择设备"
        }
        setTitle(title)
        // name keeps the bare title, so the count suffix is always rebuilt from it rather than
        // added onto an earlier suffix.
        name = title.toString()
        val clearIds = intent.getStringArrayListExtra("clearIds")
        // Preselected ids arrive as decimal strings; a missing extra gives an empty list.
        selectIds = intent.getStringArrayListExtra("selectIds") ?: ArrayList()
        val selectLeSig = intent.getBooleanExtra("selectLeSig", false)
        val meshListData = LeSigModuleCenter.getInstance().deviceData.list
        val data = ArrayList<BaseLeMiveRenBean>(meshListData)
        if (selectLeSig) {
            data.clear()
            for (temp in meshListData) {
                if (clearIds != null) {
                    if (!clearIds.contains(temp.deviceId.toString())) {
                        data.add(temp)
                    }
                } else {
                    data.add(temp)
                }
            }
        } else {
            if (clearIds != null) {
                data.clear()
                for (shellBean in meshListData) {
                    if (!clearIds.contains(shellBean.deviceId.toString())) {
                        data.add(shellBean)
                    }
                }
            }
        }
        initFragment()
        // An empty selection only shows a toast; otherwise selectIds itself, still as strings, is
        // returned under "result".
        this.findViewById<Button>(R.id.btn_net_step).setOnClickListener {
            if (selectIds == null) {
                selectIds = ArrayList<String>()
            }
            if (selectIds.size == 0) {
                ToastUtils.show("您没有选择任何设备")
            } else {
                val stringArrayList = ArrayList<Int>()
                selectIds.forEachIndexed { index, element ->
                    stringArrayList.add(element.toInt())
                }
                val intent = Intent()
                intent.putStringArrayListExtra("result", selectIds)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    var name = ""

    override fun setupActivityComponent(appComponent: AppComponent) {
    }

    /**
     * Device id to group id for groups other than 0xffff; a device listed in several groups keeps
     * the group seen last.
     */
    var deviceRoomInfos = HashMap<Int, Int>()
    var selectIds = ArrayList<String>()
    /**
     * Group ids; selectAllRoomIds appends without checking for duplicates, and each delSelectIds
     * call removes one occurrence.
     */
    var selectRoomIds = ArrayList<Int>()
    val rooms = ArrayList<Fragment>()

    // One fragment per group; the 0xffff group is given every device
    private fun initFragment() {
        val names = ArrayList<String>()
        val groups = LeSigModuleCenter.getInstance().groupData.list
        for (temp_ in groups) {
            // For every other group, record each member's group in deviceRoomInfos.
            if ((temp_.groupId as Number).toInt() != 0xffff) {
                temp_.devices.forEachIndexed { index, temp ->
                    deviceRoomInfos.put(temp.deviceId as Int, (temp_.groupId as Number).toInt())
                }
            } else {
                val devices = LeSigModuleCenter.getInstance().deviceData.list
                // toList takes a copy of the current device list, so later changes to the shared
                // list do not show up in this group.
                temp_.devices = devices.toList()
            }
            val room = RoomSelectDevicesFragment(temp_)
            rooms.add(room)
            names.add(temp_.name)
        }
        // Tabs and pages follow the order of groupData.list, so a tab position indexes rooms
        // directly.
        findViewById<ViewPager>(R.id.vp_room_select_device).adapter =
            MyFragmentPagerAdapter(supportFragmentManager, rooms, names)
        findViewById<TabLayout>(R.id.tab_room_select_device).setupWithViewPager(
            findViewById<ViewPager>(R.id.vp_room_select_device),
            false
        )
        findViewById<ViewPager>(R.id.vp_room_select_device).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int, positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // The newly shown page is asked to refresh, so it can reflect ids selected or cleared
            // on other pages.
            override fun onPageSelected(position: Int) {
                val f = rooms.get(position)
                if (f is RoomSelectDevicesFragment) {
                    f.reFreshData()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    fun addSelectIds(t: LeDevice) {
        if (!selectIds.contains(t.deviceId.toString())) {
            selectIds.add(t.deviceId.toString())
        }
        // With name "选择设备" and three ids, the title becomes "选择设备(3)".
        setTitle(name + "(" + selectIds.size + ")")
    }

    fun delSelectIds(t: LeDevice) {
        selectIds.remove(t.deviceId.toString())
        // Only devices from groups other than 0xffff have an entry, so for other devices nothing
        // is removed from selectRoomIds.
        deviceRoomInfos.get(t.deviceId as Int)?.let { selectRoomIds.remove(it) }
        setTitle(name + "(" + selectIds.size + ")")
    }

    fun selectAllRoomIds() {
        for (f in rooms) {
            // Every page is a RoomSelectDevicesFragment because initFragment adds only those, so
            // the cast holds.
            selectRoomIds.add(((f as RoomSelectDevicesFragment).targetRoom.groupId as Number).toInt())
        }
    }
}
