/*
 * Gives scene screens one singleton for the current home: its id, name, location, admin flag and
 * rooms, plus login and relation-change events. Services and plugins are looked up lazily on first
 * use, and each accessor returns 0, false, null or an empty map when a lookup or bean is missing.
 * Room data is rebuilt from a new home instance for the current relation id on every call.
 * Relation changes come as cold flows that register an observer each time they are collected.
 * unRegisterLoginCallback and unregisterRelationShift need a prior registration, or their lateinit
 * fields throw.
 */
package com.tuya.smart.scene.business.util

import android.app.Activity
import android.view.View
import com.tuya.sdk.core.PluginManager
import com.tuya.sdk.user.api.ITuyaUserAggregationPlugin
import com.tuya.smart.api.MicroContext
import com.tuya.smart.commonbiz.api.login.AbsLoginEventService
import com.tuya.smart.commonbiz.relation.api.AbsRelationService
import com.tuya.smart.commonbiz.relation.api.bean.RelationBean
import com.tuya.smart.commonbiz.relation.api.observer.OnRelationChangeObserver
import com.tuya.smart.familylist.api.AbsFamilyListService
import com.tuya.smart.interior.api.ITuyaHomePlugin
import com.tuya.smart.scene.model.constant.DeviceChooseType
import com.tuya.smart.scene.model.constant.DeviceChooseType.DEVICE_CHOOSE_ACTION
import com.tuya.smart.scene.model.constant.DeviceType.COMMON_DEVICE
import com.tuya.smart.scene.model.constant.DeviceType.GROUP_DEVICE
import com.tuya.smart.scene.model.device.DeviceChooseItem
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map

object RelationUtil {
    private val relationService by lazy {
        MicroContext.findServiceByInterface<AbsRelationService>(AbsRelationService::class.java.name)
    }
    private val familyListService by lazy {
        MicroContext.findServiceByInterface<AbsFamilyListService>(AbsFamilyListService::class.java.name)
    }
    private val loginService by lazy {
        MicroContext.findServiceByInterface<AbsLoginEventService>(AbsLoginEventService::class.java.name)
    }
    private val userPlugin by lazy {
        PluginManager.service(ITuyaUserAggregationPlugin::class.java)
    }
    private val homePlugin by lazy {
        PluginManager.service(ITuyaHomePlugin::class.java)
    }
    /**
     * Each property builds its own cold flow, so every collector registers a separate observer,
     * and relationChangeCallback keeps only the latest one.
     */
    val relationId = registerRelationShift().map { it.gid }
    val relationName = registerRelationShift().map { it.name }

    /**
     * Each room becomes a RoomData key whose list holds the room's devices first, then its groups,
     * all tagged DEVICE_CHOOSE_ACTION; a group whose id is 42 gets devId "42".
     */
    fun getHomeDeviceGroupRooms(): Map<RoomData, List<DeviceChooseItem>> = homePlugin?.newHomeInstance(getRelationId())?.homeBean?.rooms?.associate {room->
        RoomData(room.roomId, room.name) to arrayListOf<DeviceChooseItem>().also {
            it.addAll(
                room.deviceList.map { device ->
                    DeviceChooseItem(
                        deviceChooseType = DEVICE_CHOOSE_ACTION,
                        name = device.name,
                        devId = device.devId,
                        iconUrl = device.iconUrl,
                        deviceType = COMMON_DEVICE
                    )
                }
            )
            it.addAll(
                room.groupList.map { group ->
                    DeviceChooseItem(
                        deviceChooseType = DEVICE_CHOOSE_ACTION,
                        name = group.name,
                        devId = group.id.toString(),
                        iconUrl = group.iconUrl,
                        deviceType = GROUP_DEVICE
                    )
                }
            )
        }
    } ?: mapOf()

    /**
     * A missing plugin, home or bean yields 0.0, the same value as a real zero coordinate;
     * getHomeLat behaves the same way.
     */
    fun getHomeLon(): Double = homePlugin?.newHomeInstance(getRelationId())?.homeBean?.lon?: 0.0

    fun getHomeLat(): Double = homePlugin?.newHomeInstance(getRelationId())?.homeBean?.lat?: 0.0

    /**
     * Same walk as getHomeDeviceGroupRooms, but it leaves out groups and tags the devices with the
     * type the caller passes in.
     */
    fun getHomeDeviceRooms(deviceChooseType: DeviceChooseType): Map<RoomData, List<DeviceChooseItem>> = homePlugin?.newHomeInstance(getRelationId())?.homeBean?.rooms?.associate {room->
        RoomData(room.roomId, room.name) to arrayListOf<DeviceChooseItem>().also {
            it.addAll(
                room.deviceList.map { device ->
                    DeviceChooseItem(
                        deviceChooseType = deviceChooseType,
                        name = device.name,
                        devId = device.devId,
                        iconUrl = device.iconUrl,
                        deviceType = COMMON_DEVICE
                    )
                }
            )
        }
    } ?: mapOf()

    fun getHomeName() = homePlugin?.newHomeInstance(getRelationId())?.homeBean?.name

    fun isAdmin() = homePlugin?.newHomeInstance(getRelationId())?.homeBean?.isAdmin()?: false

    fun isLogin() = userPlugin?.userCoreManager?.isLogin ?: false

    /**
     * Returns 0L when the relation service or its gid is absent, the same gid that
     * onNotifyNoneRelation emits.
     */
    fun getRelationId() = relationService?.currentGid?: 0L

    fun getRelationName() = relationService?.currentName

    /**
     * Login and logout both run the same callback. Each call overwrites loginCallback, so
     * unRegisterLoginCallback removes only the most recent one.
     */
    fun registerLoginCallback(callBack: () -> Unit) {
        loginCallback = object : AbsLoginEventService.LoginEventCallback {
            override fun onLogin() {
                callBack()
            }

            override fun onLogout() {
                callBack()
            }
        }
        loginService?.registerLoginEventCallbacks(loginCallback)
    }

    /**
     * Both are lateinit, so reading them before the matching register call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var loginCallback: AbsLoginEventService.LoginEventCallback
    private lateinit var relationChangeCallback: OnRelationChangeObserver

    fun showFamilyList(context: Activity,anchorView: View) {
        familyListService?.show(context, anchorView)
    }

    /**
     * The block runs on each collection: it registers the observer, then awaitClose suspends until
     * the collector cancels and unregisters that same observer.
     */
    fun registerRelationShift() = callbackFlow {
        val observer = object : OnRelationChangeObserver {
            override fun onRelationShift(gid: Long, name: String) {
                val data = RelationBean()
                data.gid = gid
                data.name = name
                // trySend drops the value instead of suspending if the channel buffer is full, and
                // fails once the flow is closed.
                trySend(data)
            }

            // Only relation shifts and the no-relation case emit values; these other notifications
            // are ignored.
            override fun onCurrentRelationNameChanged(name: String) {
            }

            override fun onCurrentRelationRemoved(gid: Long, name: String, byCurrentUser: Boolean) {
            }

            override fun onNotifyAvailableRelationsChanged(relationList: MutableList<RelationBean>?, current: RelationBean?) {
            }

            // Losing every relation is reported as gid 0 with an empty name, so collectors of
            // relationId see the same 0 as getRelationId's fallback.
            override fun onNotifyNoneRelation(whenRemoved: Boolean) {
                val data = RelationBean()
                data.gid = 0
                data.name = ""
                trySend(data)
            }
        }
        relationChangeCallback = observer
        relationService?.registerRelationShiftObserver(observer)
        awaitClose {
            relationService?.unregisterRelationShiftObserver(observer)
        }
    }

    fun unRegisterLoginCallback() {
        loginService?.unregisterLoginEventCallbacks(loginCallback)
    }


    /**
     * Removes only the observer stored by the last collection; other active collections keep their
     * own registrations until they are cancelled.
     */
    fun unregisterRelationShift() {
        relationService?.unregisterRelationShiftObserver(relationChangeCallback)
    }

}
