/*
 * Finds devices in the current home that can act as an elected gateway and sends the user to them.
 * getSupportElectionList copies the home's UI beans and sorts them by descending clientSortId. It
 * then resolves each bean to a DeviceBean through the device cache and keeps those that
 * isSupportElection accepts. router opens the panel directly when exactly one device qualifies,
 * and starts ElectionGatewayActivity for a choice when there are more. No state is kept between
 * calls.
 */
package com.tuya.smart.panel.base.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import com.tuya.smart.api.MicroContext
import com.tuya.smart.businessinject.BusinessInjectManager
import com.tuya.smart.homepage.model.manager.FamilyHomeDataManager
import com.tuya.smart.homepage.utils.ConfigUtil
import com.tuya.smart.homepage.view.bean.HomeItemUIBean
import com.tuya.smart.panel.base.activity.ElectionGatewayActivity
import com.tuya.smart.panelcaller.api.AbsPanelCallerService
import com.tuya.smart.sdk.bean.DeviceBean

import java.util.Collections

object ElectionGatewayUtils {
    private val mAllClientSortComparator = ClientSortComparator

    /**
     * Returns the text before the first comma, e.g. "ab3,x" gives "ab3"; empty input gives an
     * empty string.
     */
    private fun getDeviceMainVenderId(pcc: String): String {
        if (!TextUtils.isEmpty(pcc)) {
            val strList = pcc.split(",")
            val pid: String = strList[0]
            return pid
        }
        return ""
    }

    private fun isOnline(data: DeviceBean): Boolean {
        // Bluetooth, mesh or beacon devices without Wi-Fi count as online; with Wi-Fi, mesh-Wi-Fi
        // devices use cloud status and the rest use isOnline.
        if (data.isBluetooth || data.isBleMesh || data.isBeacon) {
            return if (data.productBean.hasWifi()) {
                if (data.isBlueMeshWifi) {
                    data.isCloudOnline
                } else {
                    data.isOnline
                }
            } else {
                true
            }
        } else {
            return data.isOnline
        }
    }

    private fun isSupportDynamicGateway(deviceBean: DeviceBean): Boolean {
        return try {
            val category = deviceBean.category
            val vendorId = getDeviceMainVenderId(category)
            // True only when the third character of the first segment is '3'; a shorter segment
            // throws, and the catch returns false.
            !TextUtils.isEmpty(vendorId) && vendorId[2] == '3'
        } catch (e: Exception) {
            false
        }
    }

    private fun isSupportElection(deviceBean: DeviceBean?): Boolean {
        deviceBean ?: return false
        if (!isOnline(deviceBean)
            || deviceBean.devId != deviceBean.communicationId) {
            return false
        }
        // A missing meta map, a missing key or a non-Boolean value all give false.
        return deviceBean.meta?.get("supportElection") as? Boolean == true
    }

    fun getSupportElectionList(): List<DeviceBean> {
        val deviceList = mutableListOf<HomeItemUIBean>()
        val familyHomeDataManager = FamilyHomeDataManager.getInstance()
        deviceList.addAll(familyHomeDataManager.uiBeanList)
        Collections.sort(deviceList, mAllClientSortComparator)
        // The cache lookup can produce null for an id, and isSupportElection rejects null, so only
        // resolved devices remain.
        return deviceList.map { homeItemUIBean ->
            return@map ConfigUtil.parseDevIdFromUIBeanId(homeItemUIBean.id).let { devId ->
                BusinessInjectManager.getInstance().deviceCoreCache.getDeviceBean(devId)
            }
        }.filter {
            return@filter isSupportElection(it)
        }.toList()
    }

    fun goPanel(activity: Activity, deviceBean: DeviceBean?) {
        deviceBean ?: return
        val microService = MicroContext.getServiceManager().findServiceByInterface(AbsPanelCallerService::class.java.name) as AbsPanelCallerService?
        val bundle = Bundle()
        bundle.putBoolean("isGalaxyLinkGatewayShortcut", true)
        microService?.goPanel(activity, deviceBean, bundle)
    }

    fun isElectionSubDevice(deviceBean: DeviceBean): Boolean {
        // A dynamic-gateway device whose communicationId names another node is treated as a
        // sub-device.
        return isSupportDynamicGateway(deviceBean) && deviceBean.communicationId != deviceBean.devId
    }

    fun router(context: Context?) {
        context ?: return
        val electionDeviceList = getSupportElectionList()
        if (electionDeviceList.isEmpty()) {
            return
        }
        if (electionDeviceList.size == 1) {
            // With a single candidate and a non-Activity context, nothing is opened.
            if (context is Activity) {
                goPanel(context, electionDeviceList[0])
            }
            return
        }

        val intent = Intent(context, ElectionGatewayActivity::class.java)
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)
    }
}
