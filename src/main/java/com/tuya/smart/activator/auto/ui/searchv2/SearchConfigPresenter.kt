/*
 * Runs the automatic device search screen: each scanned device goes into a shared map keyed by
 * device id, and each new id gets a random, non-overlapping spot on screen. Permission, routing,
 * scanning, configuration and device operations are handed to five helper presenters, each built
 * with this host so it can use the shared maps and lists. startSearch restarts every scan and
 * config on one background thread, then posts a Wi-Fi tip check after 10 s and a timeout check
 * after 90 s. finishSearch picks one configuration path by device type, or opens a list page when
 * several devices were found. handleMessage passes each handler message to four of the helpers.
 */
package com.tuya.smart.activator.auto.ui.searchv2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.os.Message
import com.tuya.smart.activator.auto.ui.searchv2.presenter.ConfigPresenter
import com.tuya.smart.activator.auto.ui.searchv2.presenter.DeviceOperatePresenter
import com.tuya.smart.activator.auto.ui.searchv2.presenter.PermissionPresenter
import com.tuya.smart.activator.auto.ui.searchv2.presenter.RoutePresenter
import com.tuya.smart.activator.auto.ui.searchv2.presenter.ScanPresenter
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean
import com.tuya.smart.activator.ui.kit.analysis.TyActivatorEventPointsUploadKit
import com.tuya.smart.activator.ui.kit.bean.DeviceScanConfigBean
import com.tuya.smart.activator.ui.kit.extension.dp2px
import com.tuya.smart.activator.ui.kit.extension.getScreenWidth
import com.tuya.smart.activator.ui.kit.utils.runOnUiThread
import com.tuya.smart.activator.ui.kit.utils.wifiutil.Wifi
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.sdk.bean.DeviceBean
import com.syteno.stencil.utils.PreferencesGlobalUtil
import java.util.Random
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class SearchConfigPresenter constructor(
    val mContext: Context,
    val mView: Contract.View,
) :
    BasePresenter(), Contract.HostPresenter {

    //model
    override val mModel: SearchConfigModel = SearchConfigModel(mContext, mHandler)

    // 待配网的设备数据
    override val mDevMap = HashMap<String, DeviceScanConfigBean>()

    // 配网成功的设备
    override val mConfigSuccessDevices = ArrayList<DeviceBean>()

    // 配网失败的设备
    override val mConfigErrorDevices = ArrayList<TyDeviceActiveLimitBean>()

    //配网后已经进行子设备配网过的
    override val mBindSubDevices = ArrayList<String>()

    // 权限管理类
    private val mPermissionPresenter: PermissionPresenter = PermissionPresenter(mContext, mView, this)

    // 跳转管理类
    private val mRouterPresenter: RoutePresenter = RoutePresenter(mContext, mView, this)

    // 扫描管理类
    private val mScanPresenter: ScanPresenter = ScanPresenter(mContext, mView, this)

    // 配网管理类
    private val mConfigPresenter: ConfigPresenter = ConfigPresenter(mContext, mView, this)

    // 去前操作
    private val mDeviceOperatePresenter = DeviceOperatePresenter(mContext, mView, this)

    //扫描的图片 已显示在界面上的
    val mDevRectangles = ArrayList<Rect?>()

    /**
     * One worker thread, so startSearch and each placement run one at a time; hasFreeSpot,
     * buildRect and the add to mDevRectangles never interleave with another placement.
     */
    private val mSingleExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Clears the matching list before adding, so the complete page sees only this device's success
     * or error; when both beans are null neither list changes but the page still opens. The 8
     * matches the type-8 branch of finishSearch.
     */
    private fun addAndOpenCompletePage(bean: DeviceScanConfigBean) {
        if (bean.deviceBean != null) {
            mConfigSuccessDevices.clear()
            mConfigSuccessDevices.add(bean.deviceBean)
        } else if (bean.errorRespBean != null) {
            mConfigErrorDevices.clear()
            mConfigErrorDevices.add(bean.errorRespBean)
        }
        mRouterPresenter.openCompletePage(8)
    }

    /**
     * Returns null once 11 slots are used; null entries count as slots. For example, at 1080 px
     * width and density 3, the 60 dp width is 180 px, so x falls in [0, 900). The 194 dp band (280
     * minus 86) gives a top edge in [0, 582), so a rect's bottom can reach 839.
     */
    fun buildRect(): Rect? {
        if (mDevRectangles.size >= MAX_DEVICE) return null
        val x = Random().nextInt(mContext.getScreenWidth() - DEVICE_DISPLAY_WIDTH.toFloat().dp2px(mContext))
        val y = Random().nextInt((DEVICE_DISPLAY_RANGE - DEVICE_DISPLAY_HEIGHT).dp2px(mContext))
        return Rect(
            x,
            y,
            x + DEVICE_DISPLAY_WIDTH.toFloat().dp2px(mContext),
            y + DEVICE_DISPLAY_HEIGHT.toFloat().dp2px(mContext)
        )
    }

    /**
     * Tests a grid of candidate top-left corners made from the origin plus every placed right and
     * bottom edge, so it can miss gaps elsewhere. Example: with one rect at (100,50,280,308), the
     * corner (280,0) gives (280,0,460,258), which only touches the edge. Edges that only touch
     * don't count, so that spot counts as free.
     */
    private fun hasFreeSpot(): Boolean {
        val w = DEVICE_DISPLAY_WIDTH.toFloat().dp2px(mContext)
        val h = DEVICE_DISPLAY_HEIGHT.toFloat().dp2px(mContext)
        val maxX = mContext.getScreenWidth() - w
        val maxY = (DEVICE_DISPLAY_RANGE - DEVICE_DISPLAY_HEIGHT).dp2px(mContext)
        val xs = listOf(0) + mDevRectangles.mapNotNull { it?.right }
        val ys = listOf(0) + mDevRectangles.mapNotNull { it?.bottom }
        return xs.any { x -> x < maxX && ys.any { y -> y < maxY && !intersect(Rect(x, y, x + w, y + h)) } }
    }

    /**
     * Skips null slots left by failed placements. Rect.intersect shrinks rec to the overlap when
     * it returns true, so a caller must drop a rect once this reports overlap; buildAndShowRect
     * does, by drawing a new one.
     */
    fun intersect(rec: Rect): Boolean {
        for (rect in mDevRectangles) {
            if (rect == null) continue
            if (rec.intersect(rect)) return true
        }
        return false
    }

    /**
     * Acts only when nothing was found. The dialog needs an Activity that is not finishing, but
     * scans and configs stop even when no dialog is shown.
     */
    private fun onShowTimeoutWindow() {
        if (mDevMap.isEmpty()) {
            if (mContext is Activity) {
                if (!mContext.isFinishing) mView.showScanTimeoutDialog()
            }
            //超时后停止当前搜索配网
            stopAllScan()
            stopAllConfig()
        }
    }

    /**
     * Reads the stored password for the current SSID from global preferences. The tip shows when
     * no device has appeared and either there is no SSID or no password is stored for it.
     */
    private fun onShowWifiConfigTip() {
        val currentSsid = Wifi.getCurrentSsid()
        val pass = PreferencesGlobalUtil.getString("TY_WIFI_PASSWD$currentSsid")
        if (mDevMap.isEmpty() && (currentSsid == "" || pass.isEmpty())) {
            mView.showConfigWifiTip()
        }
    }

    /**
     * 维护扫描到的设备:
     * 1. mDevMap中不存在, 直接添加并显示
     * 2. 已存在且新设备类型不是1、6、9, 直接替换
     * 3. 否则按类型优先级 1 > 9 > 6 决定是否替换
     */
    override fun addDevToMap(devId: String, bean: DeviceScanConfigBean) {
        // Traces of the rules below, given as stored then new type: 6 then 1 replaces; 9 then 6
        // keeps 9; 6 then 9 replaces. Two equal priority types keep the stored bean. A stored type
        // outside 1, 6 and 9, such as 2, is not replaced by a new 6 or 9.
        L.e("autoscan", "addDevToMap = deviceId=" + devId + " name=" + bean.deviceConfigName + " deviceType=" + bean.deviceType + " realDeviceType=" + bean.realDeviceType + " plugplay=" + bean.isSupportPlugPlay)
        if (mDevMap.containsKey(devId)) {
            if (bean.deviceType == 1 || bean.deviceType == 6 || bean.deviceType == 9) {
                val preDeviceData = mDevMap[devId] ?: return
                if (preDeviceData.deviceType == 1) return
                if (bean.deviceType == 1) {
                    mDevMap[devId] = bean
                    return
                }
                if (preDeviceData.deviceType == 9 && bean.deviceType == 6) return
                if (preDeviceData.deviceType == 6 && bean.deviceType == 9) {
                    mDevMap[devId] = bean
                    return
                }
            } else {
                // Any other new type overwrites, even a stored type 1.
                mDevMap[devId] = bean
            }
        } else {
            mDevMap[devId] = bean
            // Only an id's first sighting places a view, so later replacements don't call
            // showDeviceView again.
            buildAndShowRect(bean)
            //添加UI界面
        }
    }

    /**
     * Binding goes to DeviceOperatePresenter; finishSearch uses this for a single type-1 device.
     */
    override fun bindNewDevice(configBean: DeviceScanConfigBean?) {
        //绑定设备
        mDeviceOperatePresenter.bindNewDevice(configBean)
    }

    /**
     * Keeps drawing rects until one doesn't overlap or buildRect returns null at the cap. When
     * hasFreeSpot finds no candidate, nothing is drawn.
     */
    override fun buildAndShowRect(configBean: DeviceScanConfigBean) {

        mSingleExecutor.execute {
            var rect: Rect?
            rect = if (hasFreeSpot()) buildRect() else null
            while (rect != null && intersect(rect)) {
                rect = buildRect()
            }
            // The view is shown on the UI thread, since this runs on the worker thread.
            if (rect != null) runOnUiThread { mView.showDeviceView(configBean, rect) }
            // Null is stored too, so each new device uses one of the 11 slots even when nothing is
            // shown.
            mDevRectangles.add(rect)
        }
    }

    /**
     * With two or more devices it opens the found-devices page. With exactly one it dispatches by
     * deviceType, and types 2 and 17 share BLE config. With none, or an unlisted type, nothing is
     * started, but scans still stop.
     */
    override fun finishSearch() {
        L.d("zhangsan", "finish search,startBleConfig==")
        if (mDevMap.size > 1) {
            openFindDevicePage()
        } else {
            val deviceBean = mDevMap.values.firstOrNull()
            deviceBean?.let {
                when (it.deviceType) {
                    2 -> {
                        startBleConfig(it);
                    }
                    4 -> {
                        startMeshGatewayConfig(it)
                    }
                    3 -> {
                        startGatewayConfig(it)
                    }
                    5 -> {
                        // Below, types 5 and 7 start sub-mesh config only when configStatus is
                        // 4097; otherwise they open the result page with the same mesh type.
                        if (it.configStatus == 4097) {
                            startSubMeshConfig(it, BLUE_MESH)
                        } else {
                            openSubMeshResultPage(it, BLUE_MESH)
                        }
                    }
                    7 -> {
                        if (it.configStatus == 4097) {
                            startSubMeshConfig(it, SINGLE_MESH)
                        } else {
                            openSubMeshResultPage(it, SINGLE_MESH)
                        }
                    }
                    6 -> {
                        startBleWifiConfig(it)
                    }
                    1 -> {
                        bindNewDevice(it)
                    }
                    16 -> {
                        startBleCat1Config(it)
                    }
                    17 -> {
                        startBleConfig(it)
                    }
                    9 -> {
                        startLightningConfig(it)
                    }
                    8 -> {
                        addAndOpenCompletePage(it)
                    }
                }
            }
        }
        //停止所有正在运行的搜索
        stopAllScan()
        // Scans and configs stop after the dispatch above, whichever branch ran.
        stopAllConfig()
        mDeviceOperatePresenter.resetDeviceToggle()
        // Every finish, even with no device, uploads an "auto" entry-type event.
        TyActivatorEventPointsUploadKit.getInstance()
            .eventEntryTypeUpload("auto")
    }

    /**
     * Every message reaches all four helpers in this order, scan, route, config, then device
     * operate, and returning true marks it handled whatever they did.
     */
    override fun handleMessage(msg: Message): Boolean {
        mScanPresenter.handleMessage(msg)
        mRouterPresenter.handleMessage(msg)
        mConfigPresenter.handleMessage(msg)
        mDeviceOperatePresenter.handleMessage(msg)
        return true
    }

    /**
     * Availability checks are answered by PermissionPresenter.
     */
    override fun isBluetoothAvailable(): Boolean {
        return mPermissionPresenter.isBluetoothAvailable()
    }

    override fun isLocationAvailable(): Boolean {
        return mPermissionPresenter.isLocationAvailable()
    }

    override fun isWifiConnected(): Boolean {
        return mPermissionPresenter.isWifiConnected()
    }


    /**
     * Both the config and the route helpers receive every activity result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        mConfigPresenter.onActivityResult(requestCode, resultCode, data)
        mRouterPresenter.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Clearing the handler cancels the pending Wi-Fi tip and timeout posted by startSearch.
     */
    override fun onDestroy() {
        mPermissionPresenter.onDestroy()
        mScanPresenter.onDestroy()
        mRouterPresenter.onDestroy()
        mModel.onDestroy()
        mDeviceOperatePresenter.onDestroy()
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        mPermissionPresenter.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Navigation calls from here down are forwarded to RoutePresenter unchanged.
     */
    override fun openAppSettingPage() {
        mRouterPresenter.openAppSettingPage()
    }

    override fun openCompletePage(type: Int) {
        mRouterPresenter.openCompletePage(type)
    }

    override fun openFindDevicePage() {
        mRouterPresenter.openFindDevicePage()
    }

    override fun openHelpWebPage(key: String) {
        mRouterPresenter.openHelpWebPage(key)
    }

    override fun openLocationSettingPage() {
        mRouterPresenter.openLocationSettingPage()
    }

    override fun openSubMeshResultPage(configBean: DeviceScanConfigBean, meshType: String) {
        mRouterPresenter.openSubMeshResultPage(configBean, meshType)
    }

    override fun openWebPage(type: Int) {
        mRouterPresenter.openWebPage(type)
    }

    override fun openWifiChoosePage() {
        mRouterPresenter.openWifiChoosePage()
    }

    override fun openWifiSettingPage() {
        mRouterPresenter.openWifiSettingPage()
    }

    override fun removeSubDevices() {
        mDeviceOperatePresenter.removeSubDevices()
    }

    override fun requestBluetoothPermission() {
        mPermissionPresenter.requestBluetoothPermission()
    }

    override fun requestLocationPermission() {
        mPermissionPresenter.requestLocationPermission()
    }

    override fun resetDevice() {
        mDeviceOperatePresenter.resetDevice()
    }

    /**
     * Uses the inherited implementation, while finishSearch calls the DeviceOperatePresenter
     * version directly.
     */
    override fun resetDeviceToggle() {
        super.resetDeviceToggle()
    }

    override fun resetSmartButtonsAndSearchButton() {
        mPermissionPresenter.resetSmartButtonsAndSearchButton()
    }

    /**
     * Configuration starts from here down are forwarded to ConfigPresenter unchanged.
     */
    override fun startBleCat1Config(bean: DeviceScanConfigBean) {
        mConfigPresenter.startBleCat1Config(bean)
    }

    override fun startBleConfig(bean: DeviceScanConfigBean) {
        mConfigPresenter.startBleConfig(bean)
    }

    override fun startBleWifiConfig(bean: DeviceScanConfigBean) {
        mConfigPresenter.startBleWifiConfig(bean)
    }

    override fun startEZConfig() {
        mConfigPresenter.startEZConfig()

    }

    override fun startFreePwdConfig() {
        mConfigPresenter.startFreePwdConfig()
    }

    override fun startGatewayConfig(bean: DeviceScanConfigBean) {
        mConfigPresenter.startGatewayConfig(bean)
    }

    override fun startGatewayRouterConfig() {
        mConfigPresenter.startGatewayRouterConfig()
    }

    override fun startGatewaySubDeviceConfig() {
        mConfigPresenter.startGatewaySubDeviceConfig()
    }

    override fun startLightningConfig(bean: DeviceScanConfigBean) {
        mConfigPresenter.startLightningConfig(bean)
    }

    override fun startMeshGatewayConfig(bean: DeviceScanConfigBean) {
        mConfigPresenter.startMeshGatewayConfig(bean)
    }

    override fun startScanBlueTooth() {
        mScanPresenter.startScanBlueTooth()
    }

    override fun startScanGWDevice() {
        mScanPresenter.startScanGWDevice()
    }

    override fun startScanLightningDevice() {
        mScanPresenter.startScanLightningDevice()
    }

    /**
     * The scan and config restarts run later on the worker thread, while the timers below are
     * posted at once on the caller's thread.
     */
    override fun startSearch() {
        mSingleExecutor.execute {
            // Prepares a Looper only once for the worker thread; calling Looper.prepare a second
            // time on the same thread throws.
            if (Looper.myLooper() == null) {
                Looper.prepare()
            }
            // Stops any earlier scans and configs first, so a repeated startSearch does not stack
            // them.
            stopSearch()
            l("startSeatch")
            // The Wi-Fi token is reset before startWifiConfig runs below.
            mModel.resetWifiToken()
            startScanBlueTooth()
            startScanGWDevice()
            startScanLightningDevice()
            startWifiConfig()
            startGatewaySubDeviceConfig()
        }

        //延迟10s后判断是否存在设备显示手机wifi信息提示
        mHandler.removeCallbacksAndMessages(null)
        // The handler was cleared just before, so calling startSearch again restarts both timers
        // instead of adding more; any other queued handler messages are dropped too.
        mHandler.postDelayed({
            onShowWifiConfigTip()
        }, WIFI_TIME_OUT)

        //90s后仍找不到设备，显示超时弹窗
        mHandler.postDelayed({
            onShowTimeoutWindow()
        }, SCAN_TIME_OUT)
    }

    override fun startSubMeshConfig(bean: DeviceScanConfigBean, type: String) {
        mConfigPresenter.startSubMeshConfig(bean, type)
    }

    override fun startWifiConfig() {
        mConfigPresenter.startWifiConfig()
    }

    override fun stopAllConfig() {
        mConfigPresenter.stopAllConfig()
    }

    override fun stopAllScan() {
        mScanPresenter.stopAllScan()
    }

    override fun stopScanBlueTooth() {
        mScanPresenter.stopScanBlueTooth()
    }

    /**
     * Leaves the handler timers running, so the tip and timeout checks can still fire after a
     * stop.
     */
    override fun stopSearch() {
        l("stopSearch")
        stopAllScan()
        stopAllConfig()
    }

    companion object {
        /**
         * Cap on placement slots, counting failed placements, that makes buildRect return null.
         */
        const val MAX_DEVICE = 11
        const val DEVICE_DISPLAY_WIDTH = 60 //dp
        const val DEVICE_DISPLAY_HEIGHT = 86 //dp
        /**
         * The 194 dp band left after subtracting one device height bounds each rect's top edge in
         * buildRect and hasFreeSpot.
         */
        const val DEVICE_DISPLAY_RANGE = 194 + 86 //屏幕上偏移开始显示dp
        /**
         * Delay before onShowTimeoutWindow, posted by startSearch.
         */
        const val SCAN_TIME_OUT: Long = 90000 //90s
        /**
         * Delay before onShowWifiConfigTip, posted by startSearch.
         */
        const val WIFI_TIME_OUT: Long = 10000 //10s
        const val UUID = "key_uuid"
        const val KEY_DEVICE_NAME = "key_deviceName"
        const val KEY_DEVICE_ID = "key_deviceId"
        const val KEY_UUID = "key_uuid"
        const val KEY_ERROR_DEVID = "key_error_devId"
        const val KEY_ERROR_NAME = "key_error_name"
        const val KEY_ERROR_ICONURL = "key_error_iconUrl"
        const val KEY_ERROR_CODE = "key_error_code"
        const val KEY_ERROR_MSG = "key_error_msg"
        /**
         * Mesh types that finishSearch passes to startSubMeshConfig or openSubMeshResultPage for
         * device types 7 and 5.
         */
        const val SINGLE_MESH = "miveren"
        const val BLUE_MESH = "bluemesh"

        const val FAQ = "faq"
        const val NETWORK = "network"
        /**
         * onActivityResult sends every result to two helpers, so these request codes need distinct
         * values.
         */
        const val REQUEST_OPEN_BLUETOOTH = 4097
        const val REQUEST_OPEN_GPS = 4098
        const val REQUEST_OPEN_APP_DETAIL = 4099

        const val REQUEST_OPEN_WIFI_CHOOSE = 4100
        const val REQUEST_OPEN_CONFIG_BLE = 4101
        const val REQUEST_OPEN_CONFIG_GATEWAY = 4102
        const val REQUEST_OPEN_CONFIG_MESH_GATEWAY = 4103
        const val REQUEST_OPEN_CONFIG_SUB_MESH = 4104

        const val REQUEST_OPEN_GATEWAY_CHOOSE = 4106

        const val REQUEST_PERMISSION_LOCATION = 4113

        const val GUEST_NOT_SUPPORT_STRONG_BIND = "GUEST_NOT_SUPPORT_STRONG_BIND"
        const val DEVICE_ALREADY_BIND = "DEVICE_ALREADY_BIND"
        const val CONFIG_DATA = "config_data"
        const val SCAN_CONFIG_BEAN = "ScanConfigBean"
        const val CONFIG_STATUS = "config_status"
        const val IS_NEED_WIFI = "is_need_wifi"
        const val URI = "Uri"
        const val MESH_OPERATE_TYPE_CONFIG = 0
        const val WEB_PAGE = "tuyaweb"
        const val MESH_FOUR = "mesh4"

        const val SUCCESS_DATA = "success_data"

        const val CONFIG_ID = "config_id"
        const val IS_SUPPORT_PLUG_PLAY = "is_support_plugplay"
        const val DEVICE_ID = "devId"
        const val NULL = "NULL"

        /**
         * Debug log under one fixed tag, used by startSearch and stopSearch.
         */
        fun l(msg: String) {
            L.d("SearchConfigPresenterHFW", msg)
        }
    }
}
