/*
 * Decides whether the home screen shows the election gateway entry. It reads the home's cached
 * device list from the home SDK and keeps devices that pass the mesh flags, online state,
 * self-communication and metadata checks. It then sets the entry's visibility on the view
 * decorator and reports the same visibility to a registered gateway service. Opening the entry
 * routes to a link-management page.
 */
package com.tuya.smart.homepage.election

import android.app.Activity
import android.view.View

import com.tuya.smart.android.common.utils.L
import com.tuya.smart.api.MicroContext
import com.tuya.smart.api.router.UrlRouter
import com.tuya.smart.arch.clean.UseCaseHandler
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.api.ITuyaHome
import com.tuya.smart.home.sdk.bean.HomeBean
import com.tuya.smart.homepage.election.api.AbsElectionGatewayService
import com.tuya.smart.homepage.election.api.ElectionGatewayContract
import com.tuya.smart.sdk.bean.DeviceBean

class ElectionGatewayPresenter (val useCaseHandler: UseCaseHandler, private val viewDecorator: ElectionGatewayContract.View<ElectionGatewayContract.Presenter>) : ElectionGatewayContract.Presenter{

    companion object {
        private val TAG = ElectionGatewayPresenter::class.java.simpleName
    }


    /**
     * Registers itself with the view during construction, before any entrance check runs.
     */
    init {
        viewDecorator.setPresenter(this)
    }

    private fun getSupportElectionList(homeId: Long): List<DeviceBean> {
        val home: ITuyaHome = TuyaHomeSdk.newHomeInstance(homeId)
        val homeBean: HomeBean? = home.homeBean
        // With no cached home data the result is an empty list, which hides the entrance.
        if (homeBean != null) {
            return homeBean.deviceList.filter { isSupportElection(it) }
        }
        return ArrayList()
    }

    // Bluetooth-only devices count as online unless they also have Wi-Fi
    private fun isOnline(data: DeviceBean): Boolean {
        // Example: a BLE device whose product has Wi-Fi and is not mesh-Wi-Fi is judged by
        // isOnline, while a device with none of the three Bluetooth flags always uses isOnline.
        return if (!data.isBluetooth && !data.isBleMesh && !data.isBeacon) {
            data.isOnline
        } else {
            !data.productBean.hasWifi() || if (data.isBlueMeshWifi) data.isCloudOnline else data.isOnline
        }
    }

    /**
     * Requires devId to equal communicationId, and the supportElection meta value must be the
     * Boolean true; a missing key or a non-Boolean value counts as false.
     */
    private fun isSupportElection(deviceBean: DeviceBean): Boolean {
        return (deviceBean.isMiveRen || deviceBean.isBlueMesh)
                && isOnline(deviceBean) && deviceBean.devId == deviceBean.communicationId
                && (deviceBean.meta?.get("supportElection") as? Boolean ?: false)
    }

    override fun checkHomeElectionGatewayEntrance(homeId: Long) {
        L.v(TAG, "checkHomeElectionGatewayEntrance：homeId:$homeId")
        if (getSupportElectionList(homeId).isEmpty()) {
            requestHideEnergyManagementEntrance()
        } else {
            requestShowElectionGatewayEntrance()
        }
    }

    override fun gotoHomeElectionGateway(context: Activity) {
        UrlRouter.execute(
            UrlRouter.makeBuilder(context,"galaxy_link_management")
        )
    }

    /**
     * Hide and show differ only in the visibility value passed to the view and to the looked-up
     * service.
     */
    override fun requestHideEnergyManagementEntrance() {
        viewDecorator.isShowElectionGatewayEntrance(View.GONE)
        val service = MicroContext.findServiceByInterface<AbsElectionGatewayService>(
            AbsElectionGatewayService::class.java.name
        )
        service.onElectionGatewayIconVisibilityChange(View.GONE)
    }

    override fun requestShowElectionGatewayEntrance() {
        viewDecorator.isShowElectionGatewayEntrance(View.VISIBLE)
        val service = MicroContext.findServiceByInterface<AbsElectionGatewayService>(
                AbsElectionGatewayService::class.java.name
        )
        service.onElectionGatewayIconVisibilityChange(View.VISIBLE)
    }

    override fun start() {
        L.v(TAG,"start")
    }
}
