/*
 * Builds and edits a beacon device group whose members share one beacon category, read from the
 * per-device property list. queryDevices or queryDevicesByGroup sets mBeaconCategory, and
 * createGroup later uses it as the new group's category, so a query should run first or the
 * category is "". createGroup stores the new id in builder.groupId and then calls saveGroup.
 * saveGroup applies builder.addBeans and builder.removeBeans and reports progress and the final
 * failures through that same callback. Each entry point keeps its callback in a field of the base
 * class.
 */
package com.tuya.smart.group.usecase.groupmodel.model

import android.text.TextUtils
import com.tuya.group_usecase_api.bean.GroupDeviceDetailBean
import com.tuya.group_usecase_api.bean.MeshGroupFailBean
import com.tuya.group_usecase_api.builder.GroupBuilder
import com.tuya.group_usecase_api.core.result.IGroupResult
import com.tuya.group_usecase_api.core.result.MeshGroupResult
import com.tuya.group_usecase_api.core.result.ProcessGroupResult
import com.tuya.group_usecase_api.relation.TyGroupCoreKit
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.group.usecase.callback.IMeshOperateGroupListener
import com.tuya.smart.group.usecase.ext.toGroupDeviceDetail
import com.tuya.smart.group.usecase.ext.toGroupDeviceDetail2
import com.tuya.smart.group.usecase.groupmodel.AbstractGroupModel
import com.tuya.smart.group.usecase.model.MeshGroupDeviceListModel
import com.tuya.smart.home.sdk.builder.GroupCreateBuilder
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback
import com.tuya.smart.sdk.api.ITuyaDataCallback
import com.tuya.smart.sdk.bean.DeviceBean

class BeaconModel(val builder: GroupBuilder) : AbstractGroupModel(builder) {

    /**
     * Shared by the queries and createGroup; stays null until a query finds a category for the
     * builder's device, the group or its first member.
     */
    private var mBeaconCategory: String? = null

    private val meshGroupDeviceListModel: MeshGroupDeviceListModel by lazy { MeshGroupDeviceListModel() }

    /**
     * Maps each device id in the property list to its beacon category, storing "" when the
     * category is null; a null or empty list gives an empty map, and a repeated id keeps the last
     * entry.
     */
    private fun getBeaconCategory(): HashMap<String, String> {
        val hashMap = hashMapOf<String, String>()

        TyGroupCoreKit.getDeviceBizPropList()?.takeIf { it.isNotEmpty() }?.forEach {
            val category = if (it?.getBeaconCategory() == null) "" else it.getBeaconCategory()
            hashMap.put(it.getDevId(), category)
        }

        return hashMap
    }

    /**
     * The group is only created when a relation id is known; otherwise the callback receives an
     * error. The category is whatever an earlier query stored, or "" if none ran.
     */
    override fun createGroup(callback: ITuyaDataCallback<IGroupResult>) {
        createGroupCallback = callback
        val homeId = TyGroupCoreKit.getRelationId()
        if (homeId != null) {
            val productId: String = builder.productId
            val category = mBeaconCategory ?: ""
            val groupName = builder.groupName
            val groupCreateBuilder =
                GroupCreateBuilder().setCategory(category).setHomeId(homeId.toLong()).setProductId(productId)
                    .setName(groupName).setGroupType(4)
            TyGroupCoreKit.createCommonGroup(groupCreateBuilder, object : ITuyaResultCallback<Long> {
                override fun onSuccess(result: Long?) {
                    // A null id is stored as -1, and saveGroup still runs with that id.
                    builder.groupId = if (result == null) -1L else result
                    // The caller's callback becomes the save callback, so after creation it gets
                    // progress updates and the final result.
                    saveGroup(callback)
                }

                override fun onError(errorCode: String?, errorMessage: String?) {
                    createGroupCallback?.onError(errorCode, errorMessage)
                }
            })
        } else {
            createGroupCallback?.onError(null, "relation id is null")
        }
    }

    override fun queryDevices(callback: ITuyaDataCallback<List<GroupDeviceDetailBean>>) {
        var filterList = arrayListOf<DeviceBean>()
        queryDevicesCallback = callback
        var list = TyGroupCoreKit.getHomeDeviceList()
        val hashMap = getBeaconCategory()
        // A category already set, for example from the group bean in queryDevicesByGroup, is kept;
        // only otherwise does the builder's device decide it.
        if (mBeaconCategory.isNullOrEmpty()) {
            mBeaconCategory = hashMap.get(builder.devId)
        }
        for (deviceBean in list) {
            if (deviceBean.isVirtual) {
                continue
            }
            // Skips non-beacon devices and any with bit 0x1000 set, e.g. attribute 0x1001 and
            // 0x1000 gives 0x1000, which is greater than 0, so it is skipped.
            if (!deviceBean.isBeacon || (deviceBean.attribute and 0x1000) > 0) {
                continue
            }
            // With no category every device is skipped, so the callback receives an empty list.
            if (mBeaconCategory.isNullOrEmpty() || TextUtils.isEmpty(mBeaconCategory)) continue
            if (TextUtils.equals(mBeaconCategory, hashMap.get(deviceBean.devId))) {
                filterList.add(deviceBean)
            }
        }
        queryDevicesCallback?.onSuccess(filterList.toGroupDeviceDetail2())
    }

    override fun queryDevicesByGroup(callback: ITuyaDataCallback<List<GroupDeviceDetailBean>>) {
        queryDevicesByGroupCallback = callback
        val groupDeviceList = TyGroupCoreKit.getGroupDeviceList(builder.groupId)
        // For a group with no members, the category comes from the group bean and the plain query
        // runs, so no device is marked as a member.
        if (groupDeviceList == null || groupDeviceList.isEmpty()) {
            // 走自动检索逻辑
            val groupBean = TyGroupCoreKit.getGroupBean(builder.groupId)
            mBeaconCategory = groupBean?.category
            queryDevices(callback)
            return
        }
        val firstDevId = groupDeviceList[0]?.devId

        var list = TyGroupCoreKit.getHomeDeviceList()
        var filterList = arrayListOf<DeviceBean>()
        val beaconCategory = getBeaconCategory()
        // Only the first member decides the category; members of another category are left out of
        // the result.
        mBeaconCategory = beaconCategory.get(firstDevId)
        for (deviceBean in list) {
            if (deviceBean.isVirtual) {
                continue
            }
            if (!deviceBean.isBeacon || (deviceBean.attribute and 0x1000) > 0) {

                continue
            }
            if (mBeaconCategory.isNullOrEmpty() || TextUtils.isEmpty(mBeaconCategory)) continue
            if (TextUtils.equals(mBeaconCategory, beaconCategory.get(deviceBean.devId)) ) {
                L.d("BeaconModel","bean---> ${" nodeid:" + deviceBean.nodeId + "  productId:" + deviceBean.productId + "   devId:" + deviceBean.devId}")
                filterList.add(deviceBean)
            }
        }

        val onList = arrayListOf<DeviceBean>()
        val offList = arrayListOf<DeviceBean>()
        // Loops over a copy because filterList is changed inside the loop, which would break
        // iteration over filterList itself.
        val copyList = arrayListOf<DeviceBean>()
        copyList.addAll(filterList)
        for (deviceBean in copyList) {
            for(deviceBean2 in groupDeviceList)
                if(deviceBean2.devId == deviceBean.devId ){
                    onList.add(deviceBean)
                    filterList.remove(deviceBean)
                }
        }

        // Members come first flagged true, then the remaining candidates flagged false.
        val onDetailList = onList.toGroupDeviceDetail(true)
        val offDetailList = filterList.toGroupDeviceDetail(false)

        val dataList = arrayListOf<GroupDeviceDetailBean>()
        dataList.addAll(onDetailList)
        dataList.addAll(offDetailList)

        queryDevicesByGroupCallback?.onSuccess(dataList)
    }

    override fun saveGroup(callback: ITuyaDataCallback<IGroupResult>) {
        saveGroupCallback = callback
        val group = TyGroupCoreKit.newGroupInstance(builder.groupId)
        val size = builder.addBeans.size + builder.removeBeans.size

        // Progress total is adds plus removals, e.g. 3 adds and 1 removal gives 4.
        val groupResult = ProcessGroupResult(size)
        meshGroupDeviceListModel.operateDevice(
            group,
            builder.addBeans,
            builder.removeBeans,
            object : IMeshOperateGroupListener {
                // A failed device still advances progress; failures are reported together in
                // operateFinish.
                override fun operateFail(bean: DeviceBean, current: Int) {
                    groupResult?.setProcess(current)
                    saveGroupCallback?.onSuccess(groupResult)
                }

                override fun operateSuccess(bean: DeviceBean, current: Int) {
                    groupResult?.setProcess(current)
                    saveGroupCallback?.onSuccess(groupResult)
                }

                override fun operateFinish(failList: ArrayList<MeshGroupFailBean>) {
                    // The callback's onSuccess is called once per device and then once more,
                    // ending with this result that holds the failures and the group id.
                    saveGroupCallback?.onSuccess(MeshGroupResult(failList, builder.groupId))
                }
            })
    }

}
