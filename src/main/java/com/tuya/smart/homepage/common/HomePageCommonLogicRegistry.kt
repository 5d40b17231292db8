/*
 * Registers the home page's logic blocks with the home common logic service, all during
 * construction. Each block is built from the given activity, and some of them also from the logic
 * container, before being added through addLogic. Nothing is kept on the instance; the effect
 * lives entirely in the service. Creating a second registry adds every block again, and a
 * HomePageLogicManager behind the service appends them to the existing chains without removing
 * duplicates.
 */
package com.tuya.smart.homepage.common

import androidx.fragment.app.FragmentActivity
import com.tuya.smart.api.MicroContext
import com.tuya.smart.homepage.api.AbsHomeCommonLogicService
import com.tuya.smart.homepage.common.block.common.ConfigBlock
import com.tuya.smart.homepage.common.block.common.DeviceLimitBlock
import com.tuya.smart.homepage.common.block.common.HomeActivatorBlock
import com.tuya.smart.homepage.common.block.common.HomeDataBlock
import com.tuya.smart.homepage.common.block.common.MeshRefreshBlock
import com.tuya.smart.homepage.common.block.common.PrivacyAndLogOffLogic
import com.tuya.smart.homepage.common.block.common.ScanBlock
import com.tuya.smart.homepage.common.block.common.device.HomeDeviceBlock
import com.tuya.smart.homepage.common.block.common.family.HomeFamilyBlock
import com.tuya.smart.homepage.common.block.common.family.HomeNoFamilyBlock

class HomePageCommonLogicRegistry(
    activity: FragmentActivity,
    container: LogicContainer
) {

    init {
        // The lookup goes by interface name; when it returns null, the also block is skipped and
        // no block is registered.
        val service = MicroContext.findServiceByInterface<AbsHomeCommonLogicService>(AbsHomeCommonLogicService::class.java.name)
        // Blocks are added in this order. Where the service is HomeCommonServiceImpl, each block
        // goes under its own blockName, so any blocks sharing a name would form one chain in this
        // order.
        service?.also {
            // 1. 分组
            it.addLogic(ConfigBlock(container,activity))
            it.addLogic(
                DeviceLimitBlock(
                container,
                activity
            ))
            it.addLogic(ScanBlock(activity, activity.resources))

            // 2. 新家
            it.addLogic(HomeActivatorBlock(activity))

            // 3. mesh 子设备
            it.addLogic(MeshRefreshBlock(activity))

            // 设备数据
            it.addLogic(
                HomeDataBlock(
                    activity,
                    container
                )
            )
            // 设备管理
            it.addLogic(
                HomeDeviceBlock(
                    activity
                )
            )

            // 退出登录功能
            it.addLogic(
                PrivacyAndLogOffLogic(
                    container,
                    activity
                )
            )

            // 家庭创建、管理 / 邀请加家信息， 所有家庭操作
            it.addLogic(
                HomeFamilyBlock(
                    activity
                )
            )

            // 无家庭的创建
            it.addLogic(HomeNoFamilyBlock(activity))

        }
    }

}
