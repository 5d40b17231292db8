/*
 * Decides when the home menu presenter re-checks its entrances (security alarm, security, energy
 * management, IPC preview and gateway) for the current family. Family changes arrive through a
 * lazily built SimpleFamilyIdLogic. Home data loads and device additions or removals come from the
 * common logic service and are debounced on a Handler, which replays them two seconds after the
 * last event. Most checks read the family id from that shared SimpleFamilyIdLogic and are gated by
 * the tab flag that onTabEnter and onTabLeave maintain. onFragmentOnCreate must run first, since
 * it registers the family listener and the data observers.
 */
package com.tuya.smart.homepage.security

import android.app.Activity
import android.os.Handler
import android.os.Message

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.tuya.smart.android.common.utils.L
import com.tuya.smart.api.MicroContext
import com.tuya.smart.homepage.api.AbsHomeCommonLogicService
import com.tuya.smart.homepage.bean.HomeDataWrapper
import com.tuya.smart.homepage.menu.api.HomePageMenuContract
import com.tuya.smart.homepage.security.api.AbsHomeMenuLogic
import com.tuya.smart.homepage.simple.OnFamilyChange
import com.tuya.smart.homepage.simple.SimpleFamilyIdLogic

class HomeMenuLogic  constructor(private val fragment: Fragment,
                       private val presenter: HomePageMenuContract.Presenter)
    : AbsHomeMenuLogic() {
    companion object {
        private val TAG = HomeMenuLogic::class.java.simpleName
    }

    /**
     * Built on first use. Its callback clears the current menu before re-checking the alarm and
     * the security entrance, and does nothing off the home tab or for family id 0.
     */
    private val familyIdLogic: SimpleFamilyIdLogic by lazy {
        SimpleFamilyIdLogic(fragment, object : OnFamilyChange {
            override fun onFamilyChange(familyId: Long) {
                if (homeTabSelected && familyId != 0L) {
                    presenter.requestClearCurrentMenu()
                    presenter.checkHomeSecurityAlarm(familyId, null)
                    presenter.checkHomeSecurityEntrance(familyId, null)
                }
            }
        })
    }

    /**
     * 同步后的入口检查延后 2s，防止频繁。
     */
    private val mHandler: Handler = object : Handler() {
        // what 0 follows a home data load: it runs the energy and gateway checks through
        // checkShowEntranceAfterLoadDeviceData, then an IPC preview check that sits outside the
        // tab and family-id guards. what 1 follows a device being added or removed and runs the
        // full checkShowEntrance.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                0 -> {
                    checkShowEntranceAfterLoadDeviceData()
                    presenter.checkIpcPreviewEntrance(familyIdLogic.familyId)
                }

                1 -> checkShowEntrance()
            }
        }
    }

    private var homeMenuView: HomePageMenuContract.View<*>? = null
    /**
     * Starts true and changes only in init and the tab callbacks; every guarded check reads it at
     * the moment it runs.
     */
    private var homeTabSelected = true

    init {
        homeMenuView = fragment as? HomePageMenuContract.View<*>
        L.d(TAG, "HomeMenuLogic: $homeMenuView")
        // doesHomeTabSelected sets the flag only when the fragment implements the view and returns
        // a non-null value; otherwise the flag stays true.
        homeMenuView?.doesHomeTabSelected()?.run {
            homeTabSelected = this
        }
    }

    /**
     * Full re-check after the device list changes, covering the security, energy management, IPC
     * preview and gateway entrances; family id 0 skips all four.
     */
    private fun checkShowEntrance() {
        if (homeTabSelected) {
            val familyId = familyIdLogic.familyId
            if (familyId != 0L) {
                presenter.checkHomeSecurityEntrance(familyId, null)
                presenter.checkHomeEnergyManagementEntrance(familyId, null)
                presenter.checkIpcPreviewEntrance(familyId)
                presenter.checkHomeElectionGatewayEntrance(familyId)
            }
        } else {
            L.w(TAG, "not in current tab.")
        }
    }

    /**
     * Narrower re-check after home data loads: only energy management and gateway, and it stays
     * silent when off the tab.
     */
    fun checkShowEntranceAfterLoadDeviceData() {
        L.d(TAG, "checkShowEntranceAfterLoadDeviceData")
        if (homeTabSelected) {
            val familyId = familyIdLogic.familyId
            if (familyId != 0L) {
                presenter.checkHomeEnergyManagementEntrance(familyId, null)
                presenter.checkHomeElectionGatewayEntrance(familyId)
            }
        }
    }

    override fun onFragmentOnCreate(activity: Activity, fragment: Fragment) {
        // Registering here forces the lazy family logic to be built before any data event can
        // reach the handler.
        familyIdLogic.addListener()
        val service = MicroContext.findServiceByInterface(AbsHomeCommonLogicService::class.java.name) as AbsHomeCommonLogicService?
        service?.run {
            addDataObserver("home_data", Observer { objects: HomeDataWrapper? ->
                L.d(TAG, "onDevicesReady")
                // Removing the pending message before posting restarts the 2000 ms window, so a
                // burst becomes one check: data at 0 s and again at 1.5 s gives a single run at
                // 3.5 s.
                mHandler.removeMessages(0)
                mHandler.sendEmptyMessageDelayed(0, 2000L)
            }, fragment)
            addDataObserver("home_device_add", Observer { integer: Int? ->
                L.d(TAG, "onDevicesAdd")
                // Additions and removals share what 1, so a device added and another removed
                // within two seconds trigger a single checkShowEntrance.
                mHandler.removeMessages(1)
                mHandler.sendEmptyMessageDelayed(1, 2000L)
            }, fragment)
            addDataObserver("home_device_remove", Observer { s: String? ->
                L.d(TAG, "onDeviceRemoved, devId: $s")
                mHandler.removeMessages(1)
                mHandler.sendEmptyMessageDelayed(1, 2000L)
            }, fragment)
        }
    }

    override fun onFragmentOnResume(activity: Activity, fragment: Fragment) {
        L.d(TAG, "onFragmentOnResume")
        // Only the security entrance is refreshed on resume, and only on the home tab with a
        // non-zero family id.
        if (homeTabSelected) {
            val familyId = familyIdLogic.familyId
            if (familyId != 0L) {
                presenter.checkHomeSecurityEntrance(familyId, null)
            }
        }
    }

    override fun onTabEnter(activity: Activity?) {
        L.d(TAG, "onTabEnter")
        homeTabSelected = true
    }

    override fun onTabLeave(activity: Activity?) {
        L.d(TAG, "onTabLeave")
        homeTabSelected = false
    }
}
