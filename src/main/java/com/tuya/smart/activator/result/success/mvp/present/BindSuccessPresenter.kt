/*
 * Backs the bind-success screen. It merges newly bound devices and activation failures into one
 * deduplicated list for the view, lets the user assign devices to rooms, then submits those
 * assignments and reports how many failed. setDeviceList must run first, because it fills
 * successDevIds and the cached room list that updateRoomData and openPanelLogic read. roomMap
 * holds the chosen devId-to-roomId pairs until updateDeviceToRoom sends one request per entry and
 * counts the callbacks in retCount. setDeviceList also starts the mesh clients, and their
 * listeners set the public online flags.
 */
package com.tuya.smart.activator.result.success.mvp.present

import android.app.Activity
import android.content.Context
import android.text.TextUtils

import com.tuya.smart.activator.config.api.TuyaDeviceActivatorImpl
import com.tuya.smart.activator.core.api.TyActivatorDeviceCoreKit
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean
import com.tuya.smart.activator.relation.api.TyActivatorRelationKit
import com.tuya.smart.activator.reslut.R
import com.tuya.smart.activator.result.success.bean.DevConfigFacadeBean
import com.tuya.smart.activator.result.success.bean.DeviceBaseBean
import com.tuya.smart.activator.result.success.bean.RoomBaseBean
import com.tuya.smart.activator.result.success.interfaces.ISuccessCallback
import com.tuya.smart.activator.result.success.mvp.contract.BindSuccessContract
import com.tuya.smart.activator.ui.kit.utils.BindDeviceManager
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.sdk.api.IResultCallback
import com.tuya.smart.sdk.bean.BlueMeshBean
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.sdk.bean.SigMeshBean
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils
import com.tuya.smart.utils.ToastUtil

import java.util.concurrent.ConcurrentHashMap

class BindSuccessPresenter(private val mContext: Context, private val view: BindSuccessContract.View) : BasePresenter(), BindSuccessContract.Present {

    /**
     * Ids of every DeviceBean passed to setDeviceList, kept unique across calls; openPanelLogic
     * uses its size to decide whether to open a panel.
     */
    private val successDevIds: ArrayList<String> = ArrayList()
    /**
     * Keyed by devId, so a device checked in a second room replaces its earlier room instead of
     * being submitted twice.
     */
    private val roomMap: HashMap<String, Long> = HashMap()//需要关联房间的设备map

    /**
     * Counts finished addDevice2SubRelation callbacks, success or error, and is reset at the start
     * of each updateDeviceToRoom.
     */
    private var retCount = 0
    private var roomList: List<RoomBaseBean>? = null
    /**
     * openPanelLogic reads this list, and a device recorded here does not get its panel opened.
     */
    var failDevList = ArrayList<String>()//有可能会有关联失败的设备id
    var hasMiveRenOnline: Boolean = false//是否有Sig mesh子设备在线
    var hasBlueMeshOnline: Boolean = false//是否有blue mesh蓝牙子设备在线
    var notSupportStrongBind = false//是否不支持强绑定

    /**
     * Called once per batch, when the callback count reaches roomMap size. With zero failures the
     * view finishes at once. Otherwise the user sees a confirm dialog showing the count: confirm
     * finishes the view, and cancel leaves the screen open. mContext is cast to Activity here, so
     * the presenter must be built with an Activity context.
     */
    private fun checkConfigDevsToRoomResult(count: Int, devId: String) {
        view.showButtonLoading(false)
        if (count == 0) {
            view.finishConfigDevsToRoom()
        } else {
            failDevList.add(devId)
            val msg = String.format(mContext.getString(R.string.ty_config_dev_fialed_count), count)
            FamilyDialogUtils.showDefaultConfirmAndCancelDialog(mContext as Activity, mContext.getString(R.string.ty_simple_confirm_title), msg, object : FamilyDialogUtils.ConfirmAndCancelListener {
                override fun onConfirmClick() {
                    view.finishConfigDevsToRoom()
                }

                override fun onCancelClick() {}
            })
        }
    }

    /**
     * The cached bean for each device decides its type. A bean that is both types counts as blue
     * mesh because of the else-if, and devices missing from the cache are skipped.
     */
    private fun checkMeshDeviceExist(deviceList: List<DeviceBean>) {
        var hasBlueMesh = false
        var hasMiveRen = false
        for (deviceBean in deviceList) {
            val cachedDevBean: DeviceBean? = TyActivatorDeviceCoreKit.getDataInstance().getDev(deviceBean.devId)
            if (cachedDevBean != null) {
                if (cachedDevBean.isBlueMesh) {
                    hasBlueMesh = true
                } else if (cachedDevBean.isMiveRen) {
                    hasMiveRen = true
                }
            }
        }
        // Skipped once a sig mesh device has been reported online, so repeated setDeviceList calls
        // do not start the client again. Only the first cached mesh is started and listened to.
        if (!hasMiveRenOnline && hasMiveRen) {
            val mList: List<SigMeshBean>? = TyActivatorRelationKit.getRelation().getMiveRenDeviceListFromCache()
            if (!mList.isNullOrEmpty()) {
                TyActivatorDeviceCoreKit.getMiveRenClient().startClient(mList[0])
                TyActivatorDeviceCoreKit.newMiveRenDeviceInstance(mList[0].meshId).registerMeshDevListener(object : IMeshUpdateListener() {
                    override fun onStatusChanged(onLineIds: List<String>?, offlineIds: List<String>?, id: String?) {
                        // Any non-empty online list sets the flag; offline reports never clear it.
                        if (!onLineIds.isNullOrEmpty()) hasMiveRenOnline = true
                    }
                })
            }
        }
        if (!hasBlueMeshOnline && hasBlueMesh) {
            val mList: List<BlueMeshBean>? = TyActivatorRelationKit.getRelation().getMeshDeviceListFromCache()
            if (!mList.isNullOrEmpty()) {
                TyActivatorDeviceCoreKit.getBlueMeshClient().startClient(mList[0])
                TyActivatorDeviceCoreKit.newBlueMeshDeviceInstance(mList[0].meshId).registerMeshDevListener(object : IMeshUpdateListener() {
                    override fun onStatusChanged(onLineIds: List<String>?, offlineIds: List<String>?, id: String?) {
                        if (!onLineIds.isNullOrEmpty()) hasBlueMeshOnline = true
                    }
                })
            }
        }
    }

    //缓存起来降低，检索次数
    private fun getCacheRoomList(): List<RoomBaseBean> {
        // Null means not loaded yet. An empty result is cached too, so a failed lookup is not
        // retried, and rooms changed elsewhere afterwards are not seen.
        if (roomList == null) {
            roomList = getRoomList()
        }
        return roomList!!
    }

    private fun getRoomList(): List<RoomBaseBean> {
        // Any exception while reading or mapping the relations yields an empty list instead of
        // propagating.
        return try {
            val roomBeans = TyActivatorRelationKit.getRelation().getSubRelationList()
            if (roomBeans == null) {
                mutableListOf()
            } else {
                roomBeans.map {
                    val building = RoomBaseBean()
                    building.setRoomId(it.id)
                    building.setRoomName(it.name)
                    building
                }.toList()
            }
        } catch (e: Exception) {
            mutableListOf<RoomBaseBean>()
        }
    }

    /**
     * Successes come first, then failures, in input order, with each id at most once; map tracks
     * the ids already emitted. Example: devList A, A, B and failureList B, C gives rows A, B, C.
     * Only C carries failStatus and errorCode, since B was already listed as a success, and
     * successDevIds gains A and B.
     */
    private fun transformDeviceData(devList: List<DeviceBean>, failureList: List<TyDeviceActiveLimitBean>): ArrayList<DevConfigFacadeBean> {
        val devInfoList = ArrayList<DevConfigFacadeBean>()
        val map = ConcurrentHashMap<String, DevConfigFacadeBean>()
        for (deviceBean in devList) {
            if (!TextUtils.isEmpty(deviceBean.getDevId())) {
                if (!map.containsKey(deviceBean.getDevId())) {
                    val devBean = DevConfigFacadeBean()
                    devBean.setDevId(deviceBean.getDevId())
                    devBean.setIconUrl(deviceBean.getIconUrl())
                    devBean.setName(deviceBean.getName())
                    devBean.setDevUUID(deviceBean.getUuid())
                    devInfoList.add(devBean)
                    map[deviceBean.getDevId()] = devBean
                }
            }
            if (!successDevIds.contains(deviceBean.getDevId())) {
                successDevIds.add(deviceBean.getDevId())
            }
        }

        for (item in failureList) {
            if (!TextUtils.isEmpty(item.getId())) {
                if (!map.containsKey(item.getId())) {
                    val devBean = DevConfigFacadeBean()
                    devBean.setName(item.getName())
                    devBean.setFailStatus(item.getErrorMsg())
                    devBean.setIconUrl(item.getIconUrl())
                    devBean.setDevId(item.getId())
                    devBean.setErrorCode(item.getErrorCode())
                    devBean.setDevUUID(item.getUuid())
                    devInfoList.add(devBean)
                    map[item.getId()] = devBean
                    // Only failure rows that are actually added can set this flag, and nothing in
                    // this class resets it to false.
                    if (TextUtils.equals(item.getErrorCode(), "GUEST_NOT_SUPPORT_STRONG_BIND")) {
                        notSupportStrongBind = true
                    }
                }
            }
        }
        return devInfoList
    }

    override fun getSuccessDevId(): ArrayList<String> {
        return successDevIds
    }

    override fun isRoomMapEmpty(): Boolean {
        return roomMap.isEmpty()
    }

    //打开面板逻辑
    fun openPanelLogic() {
        // With several successes or none, no panel opens, but the BindDeviceManager teardown below
        // still runs in every case.
        if (successDevIds.size == 1) {
            if (failDevList.isNullOrEmpty() || (!failDevList.isNullOrEmpty() && !failDevList.contains(successDevIds[0]))) {
                TuyaDeviceActivatorImpl.getInstance().openDevicePanel(successDevIds[0])
            }
        }
        BindDeviceManager.getInstance().onDestroy()
    }

    override fun renameTitle(devId: String, titleName: String, callback: ISuccessCallback) {
        // Errors only show a toast; the callback is called only on success, with the new name.
        val deviceBean = TyActivatorDeviceCoreKit.newDeviceInstance(devId)
        deviceBean.renameDevice(titleName, object : IResultCallback {
            override fun onError(code: String, error: String) {
                ToastUtil.shortToast(mContext, mContext.getString(R.string.fail) + " " + error)
            }

            override fun onSuccess() {
                callback.onSuccess(titleName)
                ToastUtil.shortToast(mContext, mContext.getString(R.string.success))
            }
        })
    }

    /**
     * The room list is loaded before the view update, and the mesh check runs last on the raw
     * devList, duplicates included.
     */
    override fun setDeviceList(devList: List<DeviceBean>, failureList: List<TyDeviceActiveLimitBean>) {
        val roomList = getCacheRoomList()
        val devInfoList = transformDeviceData(devList, failureList)
        view.onUpdateDevList(roomList, devInfoList)
        checkMeshDeviceExist(devList)
    }


    override fun updateDeviceToRoom() {
        val iterator = roomMap.iterator()
        // A one-element array lets the anonymous callbacks increment a shared counter.
        val errorCountList = intArrayOf(0)
        retCount = 0
        view.showButtonLoading(true)
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val devId = entry.key
            val roomId = entry.value
            TyActivatorRelationKit.getRelation().addDevice2SubRelation(roomId, devId, object : IResultCallback {
                override fun onSuccess() {
                    // Whichever callback brings retCount to roomMap.size reports the result and
                    // passes its own devId. Example: three entries with one error give a count of
                    // 1 after the third callback.
                    retCount++
                    if (retCount == roomMap.size) {
                        checkConfigDevsToRoomResult(errorCountList[0], devId)
                    }
                }

                override fun onError(code: String, error: String) {
                    errorCountList[0]++
                    retCount++
                    if (retCount == roomMap.size) {
                        checkConfigDevsToRoomResult(errorCountList[0], devId)
                    }
                }
            })
        }
    }

    /**
     * Keeps roomMap and the cached room lists in step with one checkbox change, then pushes the
     * whole list to the view. Example: checking device D for room 2 while room 1 listed it sets
     * roomMap[D] to 2, adds D to room 2's list and removes it from room 1's.
     */
    override fun updateRoomData(bean: DeviceBaseBean) {
        val roomId = bean.getRoomId()
        val devId = bean.getDevId()
        val isChecked = bean.isChecked()
        if (isChecked) {
            roomMap[devId] = roomId
        } else {//取消勾选，需要将该设备，remove掉
            if (roomMap.containsKey(devId)) {
                roomMap.remove(devId)
            }
        }
        val roomList = getCacheRoomList()
        for (roomBean in roomList) {
            val devIdList = roomBean.getDeviceIdList()
            if (roomBean.getRoomId() == roomId) {
                // A room with no list gets a new one only when checking; unchecking needs nothing.
                if (devIdList == null) {
                    if (isChecked) {
                        val devIds = mutableListOf<String>()
                        devIds.add(devId)
                        roomBean.setDeviceIdList(devIds)
                    }
                } else {
                    if (isChecked) {
                        if (!devIdList.contains(devId)) {
                            devIdList.add(devId)
                        }
                    } else {
                        if (devIdList.contains(devId)) {
                            devIdList.remove(devId)
                        }
                    }
                }
            } else {//将其他的房间中的devid，给移除掉，避免重复添加
                if (devIdList != null) {
                    if (devIdList.contains(devId)) {
                        devIdList.remove(devId)
                    }
                }
            }
        }
        view.onUpdateRoomList(roomList)
    }


}
