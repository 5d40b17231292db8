/*
 * Provides one lazily initialised facade over the SDK plugins and services used for group work:
 * mesh, Wi-Fi and ZigBee group factories, home-scoped group creation and queries, and device or
 * group lookups. Home-scoped methods first read the current relation id from the relation service.
 * When that id is null they return early, or return an empty list, so no home instance is built.
 * Group and device beans come from the device core cache of BusinessInjectManager. Room, home
 * device and mesh device data come from TuyaHomeSdk's data instance.
 */
package com.tuya.group_usecase_api.relation

import com.tuya.sdk.core.PluginManager
import com.tuya.sdk.user.api.ITuyaUserAggregationPlugin
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshDevice
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshGroup
import com.tuya.smart.android.blemesh.builder.MeshLocalGroupBuilder
import com.tuya.smart.api.MicroContext
import com.tuya.smart.businessinject.BusinessInjectManager
import com.tuya.smart.commonbiz.relation.api.AbsRelationService
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.api.ITuyaHome
import com.tuya.smart.home.sdk.api.ITuyaHomePatch
import com.tuya.smart.home.sdk.bean.DeviceBizPropBean
import com.tuya.smart.home.sdk.builder.GroupCreateBuilder
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback
import com.tuya.smart.interior.api.ITuyaBlueMeshPlugin
import com.tuya.smart.interior.api.ITuyaDevicePlugin
import com.tuya.smart.interior.api.ITuyaHomePlugin
import com.tuya.smart.interior.api.IUserDomainPlugin
import com.tuya.smart.sdk.api.ITuyaGroup
import com.tuya.smart.sdk.api.ITuyaWifiGroup
import com.tuya.smart.sdk.api.ITuyaZigbeeGroup
import com.tuya.smart.sdk.api.bluemesh.ISigMeshManager
import com.tuya.smart.sdk.bean.CloudZigbeeGroupCreateBean
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.sdk.bean.GroupBean
import com.tuya.smart.sdk.bean.GroupDeviceBean

import java.util.ArrayList

object TyGroupCoreKit {
    /**
     * Kotlin lazy resolves the plugin on first access and then keeps that result, including a null
     * one, for the life of the object.
     */
    private val mUserAggregationPlugin: ITuyaUserAggregationPlugin? by lazy {
        PluginManager.service(ITuyaUserAggregationPlugin::class.java)
    }

    /**
     * The relation service is looked up by the interface's class name. It supplies the current gid
     * and name that scope every home-level call below.
     */
    private val mFamilyRelation: AbsRelationService? by lazy {
        MicroContext.findServiceByInterface<AbsRelationService>(AbsRelationService::class.java.name)
    }

    private val mTuyaBlueMesh: ITuyaBlueMeshPlugin? by lazy {
        PluginManager.service(ITuyaBlueMeshPlugin::class.java)
    }

    private val mTuyaDevice: ITuyaDevicePlugin? by lazy {
        PluginManager.service(ITuyaDevicePlugin::class.java)
    }

    fun getUserDomain(): IUserDomainPlugin? {
        return mUserAggregationPlugin?.getUserDomainManager()
    }

    /**
     * Returns null when the relation service is absent or reports no gid. Callers use this null to
     * skip their home-scoped work.
     */
    fun getRelationId(): Long? {
        return mFamilyRelation?.currentGid
    }

    /**
     * Falls back to an empty string when the service or its current name is null.
     */
    fun getHomeName(): String {
        return mFamilyRelation?.currentName ?: ""
    }

    fun getMiveRenInstance(): ISigMeshManager? {
        return mTuyaBlueMesh?.getMiveRenInstance()
    }

    fun getRoomName(devId: String?): String {
        // The room is resolved from the device id through the SDK data instance, so an unknown
        // device gives a null bean and this method returns an empty name.
        val roomBean = TuyaHomeSdk.getDataInstance().getDeviceRoomBean(devId)
        return roomBean?.name ?: ""
    }

    /**
     * SIG Mesh
     */
    fun newMiveRenDeviceInstance(meshId: String): ITuyaBlueMeshDevice? {
        return mTuyaBlueMesh?.newMiveRenDeviceInstance(meshId)
    }

    fun newMiveRenGroupInstance(groupId: Long): ITuyaBlueMeshGroup? {
        return mTuyaBlueMesh?.newMiveRenGroupInstance(groupId)
    }

    fun newBlueMeshDeviceInstance(meshId: String): ITuyaBlueMeshDevice? {
        return mTuyaBlueMesh?.newBlueMeshDeviceInstance(meshId)
    }

    fun newBlueMeshGroupInstance(groupId: Long): ITuyaBlueMeshGroup? {
        return mTuyaBlueMesh?.newBlueMeshGroupInstance(groupId)
    }

    fun newBlueMeshLocalGroupInstance(
        localId: String,
        meshId: String,
        vendorId: String
    ): ITuyaBlueMeshGroup? {
        // Passes only the three ids. The overload below also records home, device and category.
        return mTuyaBlueMesh?.newBlueMeshLocalGroupInstance(localId, meshId, vendorId)
    }

    fun newBlueMeshLocalGroupInstance(
        localId: String,
        meshId: String,
        vendorId: String,
        homeId: Long,
        devId: String,
        categoryCode: String
    ): ITuyaBlueMeshGroup? {
        // The setters run before builder(), and the value that builder() returns is what the
        // plugin receives. The builder is created even if the plugin turns out to be null.
        val builder = MeshLocalGroupBuilder(localId, meshId, vendorId)
            .setCategoryCode(categoryCode)
            .setDeviceId(devId)
            .setHomeId(homeId)
            .builder()
        return mTuyaBlueMesh?.newBlueMeshLocalGroupInstance(builder)
    }

    /**
     * Wifi Mesh
     */

    fun newWifiGroupInstance(): ITuyaWifiGroup? {
        // The no-argument form asks the plugin for a group without an id. The overload below
        // targets an existing groupId.
        return mTuyaDevice?.newWifiGroupInstance()
    }

    fun newWifiGroupInstance(groupId: Long): ITuyaWifiGroup? {
        return mTuyaDevice?.newWifiGroupInstance(groupId)
    }

    /**
     * ZigBee 子设备网关
     */
    fun newZigbeeGroupInstance(): ITuyaZigbeeGroup? {
        return mTuyaDevice?.newZigbeeGroupInstance()
    }

    fun newZigbeeGroupInstance(groupId: Long): ITuyaZigbeeGroup? {
        return mTuyaDevice?.newZigbeeGroupInstance(groupId)
    }

    fun newHomeInstance(relationId: Long): ITuyaHome? {
        // A new home instance is requested on each call. The home-scoped methods below make one
        // per invocation.
        return TuyaHomeSdk.newHomeInstance(relationId)
    }

    fun newHomePatchInstance(relationId: Long): ITuyaHomePatch? {
        // Unlike the lazy fields, the home plugin is looked up again on every call.
        return PluginManager.service(ITuyaHomePlugin::class.java).newHomePatchInstance(relationId)
    }

    fun newGroupInstance(groupId: Long): ITuyaGroup {
        // Unlike the plugin-backed factories, this method comes from the device core cache and
        // declares a non-null return type.
        return BusinessInjectManager.getInstance().getDeviceCoreCache().getTuyaGroup(groupId)
    }

    fun queryDeviceListToAddGroup(
        groupId: Long,
        productId: String,
        callback: ITuyaResultCallback<List<GroupDeviceBean>?>
    ) {
        // If there is no current relation id, or no home instance comes back, the callback is
        // never invoked. Callers therefore get no result rather than an error.
        val relationId = getRelationId() ?: return
        newHomeInstance(relationId)?.queryDeviceListToAddGroup(groupId, productId, callback)
    }

    fun createGroup(
        productId: String,
        name: String,
        devIdList: List<String>,
        callback: ITuyaResultCallback<Long?>
    ) {
        // The same silent return applies here: with no relation id, the group is not created and
        // the callback gets nothing.
        val relationId = getRelationId() ?: return
        newHomeInstance(relationId)?.createGroup(productId, name, devIdList, callback)
    }

    fun createCommonGroup(
        builder: GroupCreateBuilder,
        callback: ITuyaResultCallback<Long>
    ) {
        // The silent return on a missing relation id also applies to common group creation.
        val relationId = getRelationId() ?: return
        newHomeInstance(relationId)?.createCommonGroup(builder, callback)
    }

    fun createZigbeeGroup(
        productId: String,
        parentId: String,
        name: String,
        callback: ITuyaResultCallback<CloudZigbeeGroupCreateBean>
    ) {
        // ZigBee creation also returns without calling the callback when there is no current
        // relation id.
        val relationId = getRelationId() ?: return
        newHomeInstance(relationId)?.createZigbeeGroup(productId, parentId, name, callback)
    }

    fun queryZigbeeDeviceListToAddGroup(
        groupId: Long,
        productId: String,
        parentId: String,
        callback: ITuyaResultCallback<List<GroupDeviceBean>?>
    ) {
        // Queries candidate ZigBee devices under parentId for the current home. It returns
        // silently when there is no relation id.
        val relationId = getRelationId() ?: return
        newHomeInstance(relationId)?.queryZigbeeDeviceListToAddGroup(
            groupId,
            productId,
            parentId,
            callback
        )
    }

    fun getDeviceBizPropList(): List<DeviceBizPropBean> {
        val relationId = getRelationId()
        if (relationId == null) {
            return ArrayList()
        }
        // The elvis operator covers both a null patch instance and a null list. For example, a
        // missing home plugin result yields a new empty ArrayList.
        return newHomePatchInstance(relationId)?.getDeviceBizPropList()
            ?: return ArrayList()
    }

    fun getHomeDeviceList(): MutableList<DeviceBean> {
        val relationId = getRelationId()
        if (relationId == null) {
            return ArrayList()
        }
        // The list is scoped to the current relation id. Without one, the caller gets a fresh
        // empty list.
        return TuyaHomeSdk.getDataInstance().getHomeDeviceList(relationId)
    }

    fun getSubDeviceBeanByNodeId(devId: String, nodeId: String): DeviceBean? {
        return TuyaHomeSdk.getDataInstance().getSubDeviceBeanByNodeId(devId, nodeId)
    }

    fun getMeshDeviceList(meshId: String): MutableList<DeviceBean> {
        // This list is keyed only by meshId and does not depend on the current home.
        return TuyaHomeSdk.getDataInstance().getMeshDeviceList(meshId)
    }

    fun getDeviceBean(devId: String): DeviceBean? {
        return BusinessInjectManager.getInstance().getDeviceCoreCache().getDeviceBean(devId)
    }

    fun getGroupBean(groupId: Long): GroupBean? =
        BusinessInjectManager.getInstance().deviceCoreCache.getGroupBean(groupId)

    fun getGroupDeviceList(groupId: Long): List<DeviceBean> =
        BusinessInjectManager.getInstance().deviceCoreCache.getGroupDeviceList(groupId)
            ?: ArrayList()

}
