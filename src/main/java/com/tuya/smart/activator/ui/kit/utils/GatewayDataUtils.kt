/*
 * Builds gateway lists for 433 and Zigbee sub-devices. It filters the relation kit's device list
 * by a capability check, then maps each match into a DeviceGatewayBean carrying id, name, icon,
 * online state and room. Online gateways come first and offline ones after, each group in source
 * order.
 */
package com.tuya.smart.activator.ui.kit.utils

import com.tuya.smart.activator.relation.api.TyActivatorRelationKit
import com.tuya.smart.activator.ui.kit.bean.DeviceGatewayBean
import com.tuya.smart.sdk.bean.DeviceBean

object GatewayDataUtils {

    /**
     * Keeps only devices whose hasConfigSubpieces() is true, reading the relation kit afresh on
     * every call.
     */
    private fun get433CurrentList(): ArrayList<DeviceBean> {
        val list = ArrayList<DeviceBean>()
        val deviceList = TyActivatorRelationKit.getRelation().deviceList
        for (deviceBean in deviceList) {
            if (deviceBean.hasConfigSubpieces()) {
                list.add(deviceBean)
            }
        }
        return list
    }

    private fun getGatewayList(gatewayDeviceList: List<DeviceBean>?): List<DeviceGatewayBean> {
        val deviceList = ArrayList<DeviceGatewayBean>()
        // Null or empty input returns an empty list.
        if (gatewayDeviceList.isNullOrEmpty()) {
            return deviceList
        }
        val offlineDevList = ArrayList<DeviceGatewayBean>()
        for (gatewayDev in gatewayDeviceList) {
            // Room data comes from this lookup; when it returns null, roomId and roomName keep the
            // bean's defaults.
            val deviceSubRelationBean = TyActivatorRelationKit.getRelation().getDeviceSubRelationBean(gatewayDev.devId)
            val deviceGatewayBean = DeviceGatewayBean()
            deviceGatewayBean.devId = gatewayDev.devId
            deviceGatewayBean.online = gatewayDev.isOnline
            deviceGatewayBean.devIcon = gatewayDev.iconUrl
            deviceSubRelationBean?.run {
                deviceGatewayBean.roomId = id
                deviceGatewayBean.roomName = name
            }
            deviceGatewayBean.devName = gatewayDev.name
            // Splitting by online state reorders stably: [A offline, B online, C offline] becomes
            // [B, A, C].
            if (gatewayDev.isOnline) {
                deviceList.add(deviceGatewayBean)
            } else {
                offlineDevList.add(deviceGatewayBean)
            }
        }
        if (offlineDevList.size > 0) {
            deviceList.addAll(offlineDevList)
        }
        return deviceList
    }

    /**
     * 得到433子设备的网关设备列表
     */
    fun get433GatewayList(): List<DeviceGatewayBean> {
        val gatewayDeviceList = get433CurrentList()
        return getGatewayList(gatewayDeviceList)
    }

    /**
     * 得到ZIGBEE子设备的网关设备列表
     */
    fun getZigbeeGatewayList(): List<DeviceGatewayBean> {
        val gatewayDeviceList = getZigbeeCurrentList()
        return getGatewayList(gatewayDeviceList)
    }

    /**
     * Same filter as the 433 list, but it tests hasConfigZigbee().
     */
    private fun getZigbeeCurrentList(): ArrayList<DeviceBean> {
        val list = ArrayList<DeviceBean>()
        val deviceList = TyActivatorRelationKit.getRelation().deviceList
        TyActivatorRelationKit.getRelation().deviceList
        for (deviceBean in deviceList) {
            if (deviceBean.hasConfigZigbee()) {
                list.add(deviceBean)
            }
        }
        return list
    }
}
