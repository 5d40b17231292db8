/*
 * Turns device lists from several sources into GroupDeviceDetailBean lists for group screens. Each
 * function builds one new bean per element, copying the product id and the device bean. For
 * response beans, the device bean is looked up through TyGroupCoreKit by devId. Home and room
 * names are filled from TyGroupCoreKit for every element. The functions differ mainly in how they
 * derive online status and the checked flag, and a null receiver gives an empty list instead of
 * null.
 */
package com.tuya.smart.group.usecase.ext

import com.tuya.group_usecase_api.bean.GroupDeviceDetailBean
import com.tuya.group_usecase_api.relation.TyGroupCoreKit
import com.tuya.smart.android.device.bean.GroupDeviceRespBean
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.sdk.bean.GroupDeviceBean

/**
 * Convert List<GroupDeviceBean> to List<GroupDeviceDetailBean>.
 */
fun List<GroupDeviceBean>?.toGroupDeviceDetail(): List<GroupDeviceDetailBean> {
    return this?.map {
        GroupDeviceDetailBean().apply {
            checked = it.isChecked
            deviceBean = it.deviceBean
            productId = it.productId
            // A device counts as online if either the group entry or its device bean says so. For
            // example, isOnline false and deviceBean.isOnline true gives true.
            online = it.isOnline || it.deviceBean.isOnline
            // The home name takes no device argument, so every element gets the same lookup
            // result.
            belongHomeName = TyGroupCoreKit.getHomeName()
            belongRoomName = TyGroupCoreKit.getRoomName(it.deviceBean.getDevId())
        }
    }?.toList() ?: arrayListOf()
}

/**
 * Works like toGroupDeviceDetail, but for plain DeviceBean lists. The checked flag stays at the
 * bean's default, and online status comes only from the device itself.
 */
fun List<DeviceBean>?.toGroupDeviceDetail2(): List<GroupDeviceDetailBean> {
    return this?.map {
        GroupDeviceDetailBean().apply {
            deviceBean = it
            productId = it.productId
            online = it.isOnline
            belongHomeName = TyGroupCoreKit.getHomeName()
            belongRoomName = TyGroupCoreKit.getRoomName(it.getDevId())
        }
    }?.toList() ?: arrayListOf()
}

/**
 * Convert List<GroupDeviceRespBean> to List<GroupDeviceDetailBean>
 */
fun List<GroupDeviceRespBean>?.toMeshGroupDeviceDetail(): List<GroupDeviceDetailBean> {
    return this?.map {
        GroupDeviceDetailBean().apply {
            checked = it.isChecked
            // The lookup result may leave deviceBean null, which is why the next line uses a safe
            // call.
            deviceBean = TyGroupCoreKit.getDeviceBean(it.devId)
            productId = it.productId
            // If the lookup found no device, the null-safe check is false and online falls back to
            // isDevOnline alone.
            online = deviceBean?.isOnline == true || it.isDevOnline
            belongHomeName = TyGroupCoreKit.getHomeName()
            belongRoomName = TyGroupCoreKit.getRoomName(it.devId)
        }
    }?.toList() ?: arrayListOf()
}

fun List<GroupDeviceRespBean>?.toZigbeeGroupDeviceDetail(): List<GroupDeviceDetailBean> {
    return this?.map {
        GroupDeviceDetailBean().apply {
            checked = it.isChecked
            deviceBean = TyGroupCoreKit.getDeviceBean(it.devId)
            productId = it.productId
            // Zigbee entries need both the gateway and the device online. A device that is online
            // behind an offline gateway gives false.
            online = it.isGwOnline && it.isDevOnline
            belongHomeName = TyGroupCoreKit.getHomeName()
            belongRoomName = TyGroupCoreKit.getRoomName(it.devId)
        }
    }?.toList() ?: arrayListOf()
}

/**
 * Convert List<DeviceBean> to List<GroupDeviceDetailBean>
 * @param isCheck: Need to be selected
 */
fun List<DeviceBean>?.toGroupDeviceDetail(isCheck: Boolean): List<GroupDeviceDetailBean> {
    return this?.map {
        GroupDeviceDetailBean().apply {
            // Every element gets the same checked value, taken from isCheck.
            checked = isCheck
            deviceBean = it
            productId = it.productId
            online = it.isOnline
            belongHomeName = TyGroupCoreKit.getHomeName()
            belongRoomName = TyGroupCoreKit.getRoomName(it.getDevId())
        }
    }?.toList() ?: arrayListOf()
}
