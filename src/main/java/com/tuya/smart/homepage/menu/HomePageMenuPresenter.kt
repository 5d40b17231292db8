/*
 * Decides which home-page menu entrances are shown. At construction it looks up the
 * energy-management, security and election-gateway services. For each one found, it obtains a
 * fragment-bound API and registers a visibility listener that maps View.VISIBLE to a show call and
 * any other value to a hide call on the view decorator. The check and goto calls forward to those
 * APIs. The IPC preview entrance is instead computed locally from stored settings and the home
 * item list. onDestory drops the APIs and unregisters the listeners, so no feature call reaches a
 * service after it.
 */
package com.tuya.smart.homepage.menu

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View

import com.tuya.smart.android.base.database.StorageHelper
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.api.MicroContext
import com.tuya.smart.arch.clean.UseCaseHandler
import com.tuya.smart.homearmed.protection.api.listener.OnAlarmStatusListener
import com.tuya.smart.homearmed.protection.api.listener.OnResultCallbackListener
import com.tuya.smart.homepage.election.api.AbsElectionGatewayService
import com.tuya.smart.homepage.election.api.ElectionGatewayApi
import com.tuya.smart.homepage.election.api.VisibilityListener as ElectionGatewayVisibilityListener
import com.tuya.smart.homepage.energy.management.api.AbsEnergyManagementService
import com.tuya.smart.homepage.energy.management.api.EnergyManagementApi
import com.tuya.smart.homepage.energy.management.api.VisibilityListener
import com.tuya.smart.homepage.energy.management.api.business.EnergyManagementResultListener
import com.tuya.smart.homepage.menu.api.HomePageMenuContract
import com.tuya.smart.homepage.model.manager.FamilyHomeDataManager
import com.tuya.smart.homepage.security.api.AbsSecurityService
import com.tuya.smart.homepage.security.api.SecurityApi
import com.tuya.smart.homepage.security.api.VisibilityListener as SecurityVisibilityListener
import com.tuya.smart.homepage.view.bean.HomeItemUIBean

class HomePageMenuPresenter(
    val useCaseHandler: UseCaseHandler,
    private val viewDecorator: HomePageMenuContract.View<HomePageMenuContract.Presenter>
) : HomePageMenuContract.Presenter {

    companion object {
        private val TAG = HomePageMenuPresenter::class.java.simpleName
    }

    /**
     * Null when no implementation is registered. A null service leaves its API and listener null,
     * so every call for that feature becomes a no-op.
     */
    val energyManagementService: AbsEnergyManagementService? =
        MicroContext.findServiceByInterface(AbsEnergyManagementService::class.java.name)

    val securityService: AbsSecurityService? =
        MicroContext.findServiceByInterface(AbsSecurityService::class.java.name)

    val electionGatewayService: AbsElectionGatewayService? =
        MicroContext.findServiceByInterface(AbsElectionGatewayService::class.java.name)

    private var mEnergyManagementApi: EnergyManagementApi? = null
    private var mEnergyManagementVisibilityListener: VisibilityListener? = null

    private var mSecurityApi: SecurityApi? = null
    private var mSecurityVisibilityListener: SecurityVisibilityListener? = null

    private var mElectionGatewayApi: ElectionGatewayApi? = null
    private var mElectionGatewayVisibilityListener: ElectionGatewayVisibilityListener? = null

    init {
        if (null != energyManagementService) {
            // If the decorator has no fragment, the API stays null while the listener is still
            // registered, so visibility updates arrive but check and goto calls do nothing.
            mEnergyManagementApi = viewDecorator.fragment()?.let { energyManagementService?.obtain(it) }
            // VISIBLE shows the entrance; GONE, INVISIBLE or any other value hides it.
            mEnergyManagementVisibilityListener = object : VisibilityListener {
                override fun onVisibilityChanged(visibility: Int) {
                    if (View.VISIBLE == visibility) {
                        requestShowEnergyManagementEntrance()
                    } else {
                        requestHideEnergyManagementEntrance()
                    }
                }
            }
            energyManagementService?.registerEnergyManagementIconVisibilityListener(
                mEnergyManagementVisibilityListener!!
            )
        }

        if (null != securityService) {
            mSecurityApi = viewDecorator.fragment()?.let { securityService?.obtain(it) }
            mSecurityVisibilityListener = object : SecurityVisibilityListener {
                override fun onVisibilityChanged(visibility: Int) {
                    if (View.VISIBLE == visibility) {
                        requestShowSecurityEntrance()
                    } else {
                        requestHideSecurityEntrance()
                    }
                }
            }
            securityService?.registerSecurityIconVisibilityListener(mSecurityVisibilityListener!!)
        }

        if (null != electionGatewayService) {
            mElectionGatewayApi = viewDecorator.fragment()?.let { electionGatewayService?.obtain(it) }
            mElectionGatewayVisibilityListener = object : ElectionGatewayVisibilityListener {
                override fun onVisibilityChanged(visibility: Int) {
                    if (View.VISIBLE == visibility) {
                        requestShowElectionGatewayEntrance()
                    } else {
                        requestHideElectionGatewayEntrance()
                    }
                }
            }
            electionGatewayService?.registerElectionGatewayIconVisibilityListener(
                mElectionGatewayVisibilityListener!!
            )
        }
    }

    override fun checkHomeElectionGatewayEntrance(homeId: Long) {
        mElectionGatewayApi?.checkHomeElectionGatewayEntrance(homeId)
    }

    override fun checkHomeEnergyManagementEntrance(
        homeId: Long,
        listener: EnergyManagementResultListener?
    ) {
        mEnergyManagementApi?.checkHomeEnergyManagementEntrance(homeId, null)
    }


    override fun checkHomeSecurityAlarm(homeId: Long, listener: OnAlarmStatusListener?) {
        mSecurityApi?.checkHomeSecurityAlarm(homeId, null)
    }

    override fun checkHomeSecurityEntrance(homeId: Long, listener: OnResultCallbackListener?) {

        mSecurityApi?.checkHomeSecurityEntrance(homeId, null)
    }

    override fun checkIpcPreviewEntrance(homeId: Long) {
        // The count comes from the shared data manager's current item list, not from homeId.
        val dataManager = FamilyHomeDataManager.getInstance()
        getIpcCount(dataManager.uiBeanList)
    }

    fun getIpcCount(itemList: List<HomeItemUIBean>?) {
        // The switch and the threshold are read fresh on each check, so a stored change applies at
        // the next check.
        val ipcSwitch: Boolean = StorageHelper.getBooleanValue("ipc_switch")
        var ipcCount = StorageHelper.getIntValue("ipc_threshold", 0)
        // A disabled switch or a zero threshold hides the preview without scanning the list.
        if (!ipcSwitch || ipcCount == 0) {
            viewDecorator.onIpcPreviewVisible(false)
            return
        }
        var ipcNum = 0
        // Only non-shared items whose category equals "sp" count. return@forEach skips just the
        // current element and does not stop the loop, but the count only grows, so the final
        // comparison is unaffected. Example: with a threshold of 3 and items own "sp", shared
        // "sp", own "sp", the count is 2 and the preview is hidden.
        itemList?.forEach {
            if (it.category != null && !it.isShared && TextUtils.equals(it.category, "sp")) {
                ipcNum++
                if (ipcNum >= ipcCount) return@forEach
            }
        }
        // A null list leaves the count at 0, which is below any threshold that passed the earlier
        // check, so the preview is hidden.
        if (ipcNum >= ipcCount) {
            viewDecorator.onIpcPreviewVisible(true)
        } else {
            viewDecorator.onIpcPreviewVisible(false)
        }

    }

    override fun gotoHomeElectionGateway(context: Activity) {
        mElectionGatewayApi?.gotoHomeElectionGateway(context)
    }

    override fun gotoHomeEnergyManagement(context: Activity) {
        mEnergyManagementApi?.gotoHomeEnergyManagement(context)
    }

    override fun gotoHomeSecurity(context: Context) {
        mSecurityApi?.gotoHomeSecurity(context)
    }

    override fun onDestory() {
        // The APIs are cleared first, so any later check or goto call becomes a no-op.
        mElectionGatewayApi = null
        mEnergyManagementApi = null
        mSecurityApi = null

        // The !! holds because each listener is created whenever its service was found at
        // construction, and both stay set until here.
        securityService?.unregisterSecurityIconVisibilityListener(mSecurityVisibilityListener!!)
        energyManagementService?.unregisterEnergyManagementIconVisibilityListener(
            mEnergyManagementVisibilityListener!!
        )
        electionGatewayService?.unregisterElectionGatewayIconVisibilityListener(
            mElectionGatewayVisibilityListener!!
        )
    }

    override fun requestClearCurrentMenu() {
        viewDecorator.clearCurrentMenu()
    }

    /**
     * The show and hide methods are what the registered listeners call, and they only forward the
     * visibility flag to the decorator.
     */
    override fun requestHideElectionGatewayEntrance() {
        viewDecorator.onElectionGatewayEntranceVisible(false)
    }

    override fun requestHideEnergyManagementEntrance() {
        viewDecorator.onEnergyManagementEntranceVisible(false)
    }

    override fun requestHideSecurityEntrance() {
        viewDecorator.onSecurityEntranceVisible(false)
    }

    override fun requestShowElectionGatewayEntrance() {
        viewDecorator.onElectionGatewayEntranceVisible(true)
    }

    override fun requestShowEnergyManagementEntrance() {
        viewDecorator.onEnergyManagementEntranceVisible(true)
    }

    override fun requestShowSecurityEntrance() {
        viewDecorator.onSecurityEntranceVisible(true)
    }

    /**
     * Only logs; no setup depends on start being called.
     */
    override fun start() {
        L.v(TAG, "start")
    }
}
