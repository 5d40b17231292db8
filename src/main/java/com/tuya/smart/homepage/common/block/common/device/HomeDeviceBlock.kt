package com.tuya.smart.homepage.common.block.common.device

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.tuya.smart.api.MicroContext
import com.tuya.smart.commonbiz.api.AbsDeviceService
import com.tuya.smart.commonbiz.api.OnDeviceServiceListener
import com.tuya.smart.homepage.api.AbsHomeCommonLogicService
import com.tuya.smart.homepage.api.BaseLogicBlock
import com.tuya.smart.homepage.api.HomePageEvents
import com.tuya.smart.homepage.common.block.common.data.CommonBundleBlock
import com.tuya.smart.homepage.common.block.common.data.CommonIntBlock
import com.tuya.smart.homepage.common.block.common.data.CommonStringBlock
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.sdk.bean.GroupBean

/**
 * The home's device management: hears the device service's changes while the home screen lives and
 * passes them on as the home page's events (devices added: their count; a device removed: its id; a
 * group added or dissolved, a device or group renamed: their ids and names).
 */
class HomeDeviceBlock(activity: FragmentActivity) : BaseLogicBlock(activity, HomePageEvents.HOME_DEVICE) {

    private val logicService: AbsHomeCommonLogicService?
        get() = MicroContext.findServiceByInterface(AbsHomeCommonLogicService::class.java.name)

    private val deviceService: AbsDeviceService?
        get() = MicroContext.findServiceByInterface(AbsDeviceService::class.java.name)

    private val listener = object : OnDeviceServiceListener {
        override fun onGroupAdd(groupId: Long) =
            fire(HomePageEvents.HOME_GROUP_ADD, Bundle().apply { putLong("groupId", groupId) })

        override fun onGroupDissolved(groupId: Long) =
            fire(HomePageEvents.HOME_GROUP_DISSOLVED, Bundle().apply { putLong("groupId", groupId) })

        override fun onGroupNameChanged(groupId: Long, name: String?) =
            fire(HomePageEvents.HOME_GROUP_NAME_CHANGE, Bundle().apply { putLong("groupId", groupId); putString("name", name) })

        override fun onDeviceRemoved(devId: String?) =
            fire(HomePageEvents.HOME_DEVICE_REMOVE, Bundle().apply { putString("devId", devId) })

        override fun onDeviceNameChanged(devId: String?, name: String?) =
            fire(HomePageEvents.HOME_DEVICE_NAME_CHANGE, Bundle().apply { putString("devId", devId); putString("name", name) })

        override fun onDevicesAdd(devIds: MutableList<String>?, isShare: Boolean) =
            fire(HomePageEvents.HOME_DEVICE_ADD, Bundle().apply { putInt("count", devIds?.size ?: 0) })

        override fun onShareDeviceChanged(deviceBeans: MutableList<DeviceBean>?) {}

        override fun onShareGroupChanged(groupBeans: MutableList<GroupBean>?) {}

        override fun onShareFamilyRemoved() {}
    }

    private fun fire(event: String, args: Bundle) {
        logicService?.executeBlock(event, args)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        logicService?.apply {
            addLogic(CommonIntBlock(owner, HomePageEvents.HOME_DEVICE_ADD, "count"))
            addLogic(CommonStringBlock(owner, HomePageEvents.HOME_DEVICE_REMOVE, "devId"))
            addLogic(CommonBundleBlock(owner, HomePageEvents.HOME_DEVICE_NAME_CHANGE))
            addLogic(CommonBundleBlock(owner, HomePageEvents.HOME_GROUP_ADD))
            addLogic(CommonBundleBlock(owner, HomePageEvents.HOME_GROUP_NAME_CHANGE))
            addLogic(CommonBundleBlock(owner, HomePageEvents.HOME_GROUP_DISSOLVED))
        }
        deviceService?.registerDeviceServiceListener(listener)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        deviceService?.unregisterDeviceServiceListener(listener)
        super.onDestroy(owner)
    }

    override fun run(bundle: Bundle?) {}
}
