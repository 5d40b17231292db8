/*
 * Tells whether a device may join a MiveRen mesh group, and supplies the MiveRen device, group and
 * device-list objects that the inherited MeshModel flow works with. filterDevice hands each
 * candidate device and the target vendor string to canAddToGroup. That check reads the device's
 * vendor id from its category through MeshUtils, then compares three characters of it with the
 * same three characters of the target vendor.
 */
package com.tuya.smart.group.usecase.groupmodel.model

import android.text.TextUtils
import com.tuya.group_usecase_api.builder.GroupBuilder
import com.tuya.group_usecase_api.relation.TyGroupCoreKit
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshDevice
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshGroup
import com.tuya.smart.group.usecase.model.MeshGroupDeviceListModel
import com.tuya.smart.group.usecase.model.MiveRenGroupDeviceListModel
import com.tuya.smart.group.usecase.utils.MeshUtils
import com.tuya.smart.sdk.bean.DeviceBean

class MiveRenModel(builder: GroupBuilder) : MeshModel(builder) {


    override fun getMeshDevice(meshName: String): ITuyaBlueMeshDevice? {
        return TyGroupCoreKit.newMiveRenDeviceInstance(meshName)
    }

    override fun getMeshGroupInstance(groupId: Long): ITuyaBlueMeshGroup? {
        return TyGroupCoreKit.newMiveRenGroupInstance(groupId)
    }

    override fun getMeshGroupDeviceListModel(): MeshGroupDeviceListModel {
        return MiveRenGroupDeviceListModel()
    }

    override fun filterDevice(device: DeviceBean, vendor: String): Boolean {
        return canAddToGroup(device, vendor)
    }

    private fun canAddToGroup(device: DeviceBean?, vendor: String?): Boolean {
        if (device == null) return false
        try {
            val deviceVendor = MeshUtils.getDeviceMainVenderId(device.category)
            // A null or empty vendor on either side rejects the device before any characters are
            // read.
            if (TextUtils.isEmpty(deviceVendor) || TextUtils.isEmpty(vendor)) return false
            // Builds a key from the characters at index 3, 0 and 1, in that order: "ABCD" gives
            // "DAB". A string shorter than four characters throws, and the catch below turns that
            // into false.
            return TextUtils.equals("" + deviceVendor?.get(3) + deviceVendor?.get(0) + deviceVendor?.get(1), "" + vendor!![3] + vendor[0] + vendor[1])
        } catch (e: Exception) {
        }
        return false
    }
}
