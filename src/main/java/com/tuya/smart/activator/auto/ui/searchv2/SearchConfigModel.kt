/*
 * Drives device discovery and provisioning for an auto-search screen, and reports each event
 * through BaseModel's resultSuccess/resultError with an integer code from the companion object.
 * Local-network, lightning and Bluetooth scans, and the activation modes (EZ_NO_BIND, FREE_PASS,
 * GW_ROUTER, SUB, BLE_WIFI, MULT_BLE, BLE_CAT1), each keep their own searcher or ITyActiveManager
 * field, so the stop methods can reach them and onDestroy can halt scans and most configs. Modes
 * that need a Wi-Fi token go through startCreateTokenBeforeConfig, which fetches the token once
 * and caches it in the companion-level mWifiToken. When BLE Wi-Fi configuration starts while a
 * token is cached, it also polls the activation result by token on the handler every 2 s.
 * WrapBleListener merges that poll with the SDK listener so the caller gets at most one success or
 * limit callback.
 */
package com.tuya.smart.activator.auto.ui.searchv2

import android.content.Context
import android.text.TextUtils
import com.tuya.smart.activator.bluescan.api.OnScanCallback
import com.tuya.smart.activator.bluescan.api.TyBlueScanDeviceManager
import com.tuya.smart.activator.bluescan.api.TyDeviceBlueActiveTypeEnum
import com.tuya.smart.activator.bluescan.api.bean.TyDiscoverDeviceData
import com.tuya.smart.activator.core.api.ITyActiveManager
import com.tuya.smart.activator.core.api.ITyLightningSearchManager
import com.tuya.smart.activator.core.api.ITyLocalNetworkSearchManager
import com.tuya.smart.activator.core.api.TyActivatorDeviceCoreKit
import com.tuya.smart.activator.core.api.TyDeviceActivator
import com.tuya.smart.activator.core.api.bean.SearchDeviceInfoBean
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveErrorBean
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean
import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder
import com.tuya.smart.activator.core.api.callback.ILoopResultCallBack
import com.tuya.smart.activator.core.api.callback.IDataResponse
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveErrorCode
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum
import com.tuya.smart.activator.core.api.listener.ITyDeviceActiveListener
import com.tuya.smart.activator.relation.api.TyActivatorRelationKit
import com.tuya.smart.activator.relation.api.callback.IDataCallBack
import com.tuya.smart.activator.ui.kit.bean.DeviceScanConfigBean
import com.tuya.smart.activator.ui.kit.utils.NetUtil
import com.tuya.smart.activator.ui.kit.utils.wifiutil.Wifi
import com.tuya.smart.android.ble.api.ScanDeviceBean
import com.tuya.smart.android.ble.api.ScanType
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.android.mvp.model.BaseModel
import com.tuya.smart.android.user.api.ICommonConfigCallback
import com.tuya.smart.android.user.api.IQurryDomainCallback
import com.tuya.smart.android.user.bean.CommonConfigBean
import com.tuya.smart.sdk.api.IResultCallback
import com.tuya.smart.sdk.bean.DeviceBean
import com.syteno.stencil.utils.PreferencesGlobalUtil

/**
 * The constructor's scanConfigBean is used only by startMultBleConfig; startBleWifiConfig takes
 * its own bean as a parameter, and that parameter shadows this property inside it.
 */
class SearchConfigModel(
    ctx: Context,
    handler: SafeHandler,
    val scanConfigBean: DeviceScanConfigBean? = null
) : BaseModel(ctx, handler) {

    companion object {
        const val TAG: String = "SearchConfigModel"

        /**
         * Result codes passed to resultSuccess/resultError so whoever receives this model's
         * results can tell the events apart; the values must stay distinct from one another.
         */
        const val CONFIG_EZ_SUCCESS: Int = 0x000010

        const val CONFIG_GW_SUB_DEVICE_SUCCESS: Int = 0x000020
        const val CONFIG_FREE_PWD_DEVICE_SUCCESS: Int = 0x000030
        const val CONFIG_GW_ROUTER_SUB_DEVICE_SUCCESS: Int = 0x000040
        const val SCAN_LOCAL_DEVICE_SUCCESS: Int = 0x000050
        const val SCAN_BLUE_TOOTH_DEVICE_SUCCESS: Int = 0x000060
        const val SCAN_LIGHTNING_DEVICE_SUCCESS: Int = 0x000070

        const val BIND_NEW_DEVICE_SUCCESS: Int = 0x001110
        const val BIND_NEW_DEVICE_FAIL: Int = 0x001111

        const val CONFIG_GW_SUB_OVER_LIMIT: Int = 0x000021

        /**
         * Although it names an error, this code is sent through resultSuccess, carrying a
         * limited-device bean from startConfigGWSubDevice.
         */
        const val CONFIG_DEVICE_ERROR_BEAN: Int = 9
        /**
         * The value is in seconds: it is passed to setTimeOut and to the lightning search, and
         * multiplied by 1000 wherever milliseconds are needed, so 120 * 1000 = 120000 ms for the
         * Bluetooth scan.
         */
        const val CONFIG_TIME_OUT: Long = 120L
        const val BLUESCAN_TIME_OUT: Long = (CONFIG_TIME_OUT * 1000)

        const val SSID: String = "ssid"
        const val PASSWORD: String = "password"

        /**
         * Because this sits in the companion, the token is shared by every instance and outlives a
         * destroyed model; only onGetWifiToken sets it, and only resetWifiToken clears it.
         */
        private var mWifiToken: String? = null

        const val GET_HELP_URL_SUCCESS: Int = 0x001102
        const val GET_HELP_URL_FAIL: Int = 0x001103

        const val GET_WEB_URL_SUCCESS: Int = 0x001101
        /**
         * These select which field of CommonConfigBean getWebUrl reports.
         */
        const val METHOD_URL: Int = 0xA0
        const val WIFI_DEVICE_URL: Int = 0xA1
        const val SEARCH_FAIL_URL: Int = 0xA2
    }

    /**
     * This holds the polling lambda so it can re-post itself, and so the stop paths can remove it
     * from the handler.
     */
    internal var mLoopTask: (() -> Unit)? = null
    /**
     * Each stop path clears this flag; the success branch of the poll re-posts only while it is
     * true, so a response that arrives after a stop does not restart polling.
     */
    internal var isStartLoop: Boolean = false
    /**
     * This is reset on each startLoopQueryResult, and the time elapsed since then is compared with
     * timeout on every poll response.
     */
    internal var mStartTime: Long = 0L

    // 轮询配网结果的超时时间
    private val timeout: Long = (CONFIG_TIME_OUT * 1000)
    /**
     * With 2000 ms between polls and a 120000 ms window, a run makes roughly 60 queries before it
     * gives up.
     */
    private val delay: Long = 2000L

    /**
     * This guards stopLightningScan so stopSearch runs at most once per startLightningScan, which
     * sets it back to false.
     */
    private var hasStopLightningScan = false


    /**
     * A single callback instance lets stopScanBlueTooth unregister the same object that
     * startScanBlueTooth registered.
     */
    private val mOnScanCallback: OnScanCallback = object : OnScanCallback {
        override fun deviceFound(data: TyDiscoverDeviceData) {
            //过滤一下子设备
            if (TyDeviceBlueActiveTypeEnum.ZIGBEE_SUB == data.localDeviceType)
                return
            resultSuccess<TyDiscoverDeviceData>(SCAN_BLUE_TOOTH_DEVICE_SUCCESS, data)
        }
    }

    /**
     * Each mode keeps its own manager, so stopping one mode does not touch another; starting a
     * mode again replaces its field, and the previous manager is no longer reachable from here.
     */
    private var mITyGwSubActiveManager: ITyActiveManager? = null

    private var mITyEzNoBindActiveManager: ITyActiveManager? = null

    private var mITyFreePassActiveManager: ITyActiveManager? = null

    private var mITyGatewayRouterActiveManager: ITyActiveManager? = null

    private var mITyBleWifiActiveManager: ITyActiveManager? = null

    private var mLocalSearcher: ITyLocalNetworkSearchManager? = null

    private var mLightningSearcher: ITyLightningSearchManager? = null

    /**
     * Returns null when no bean is given; otherwise it copies the uuid, address, productId and
     * flag, and copies realDeviceType into deviceType, for the BLE builders.
     */
    private fun createScanDeviceBean(scanConfigBean: DeviceScanConfigBean?): ScanDeviceBean? {
        return scanConfigBean?.run {
            val scanDeviceBean = ScanDeviceBean()
            scanDeviceBean.let {
                // 关键字段：
                it.uuid = uuid
                it.deviceType = realDeviceType
                it.address = address
                it.productId = productId
                it.flag = flag
            }

            scanDeviceBean
        }
    }

    /**
     * Asks the SDK for an activation token and passes it to action only on success; onError does
     * nothing, so the waiting configuration never starts if the fetch fails.
     */
    private fun getDevConfigToken(action: ((token: String) -> Unit)? = null) {
        TyDeviceActivator.getDeviceActiveToken(object :IDataCallBack<String> {
            override fun onSuccess(result: String) {
                action?.invoke(result)
            }

            override fun onError(errorCode: String, errorMessage: String) {
            }

        })
    }

    /**
     * Keeps only the first token: while one is cached, later tokens are ignored, and a null token
     * leaves the cache null.
     */
    private fun onGetWifiToken(token: String?) {
        token.run {
            if (mWifiToken == null) {
                mWifiToken = token
            }
        }
    }

    /**
     * Does nothing when no token is cached, so it must run through startCreateTokenBeforeConfig;
     * each success is reported as CONFIG_EZ_SUCCESS with type 1 and the cached token.
     */
    private fun realStartConfigEZDevice(ssid: String, password: String?) {
        mWifiToken?.let {
            mITyEzNoBindActiveManager = TyDeviceActivator.newTyActiveManager()
            val wifiActiveBuilder: TyDeviceActiveBuilder =
                TyDeviceActiveBuilder().setActiveModel(TyDeviceActiveModeEnum.EZ_NO_BIND)
                    .setToken(it).setSsid(ssid).setPassword(password)
                    .setTimeOut(CONFIG_TIME_OUT).setContext(mContext).setListener(object :
                        DefaultTyActivatorListener() {
                        override fun onActiveSuccess(deviceBean: DeviceBean) {
                            //配网成功
                            resultSuccess<DeviceScanConfigBean>(
                                CONFIG_EZ_SUCCESS,
                                toDeviceScanConfigBean(deviceBean, 1, mWifiToken)
                            )
                        }
                    })
            mITyEzNoBindActiveManager?.startActive(wifiActiveBuilder)
        }
    }

    /**
     * Activates the given device ids in FREE_PASS mode with the cached token; as with EZ, it is a
     * no-op when the token is null.
     */
    private fun realStartConfigFreePWDDevice(devIds: List<String>) {
        mWifiToken?.let {
            mITyFreePassActiveManager = TyDeviceActivator.newTyActiveManager()
            val freePassActiveBuilder: TyDeviceActiveBuilder =
                TyDeviceActiveBuilder().setActiveModel(TyDeviceActiveModeEnum.FREE_PASS)
                    .setToken(it)
                    .setDevList(devIds)
                    .setTimeOut(CONFIG_TIME_OUT)
                    .setContext(mContext).setListener(object : DefaultTyActivatorListener() {
                        override fun onActiveSuccess(deviceBean: DeviceBean) {
                            //配网成功
                            resultSuccess<DeviceScanConfigBean>(
                                CONFIG_FREE_PWD_DEVICE_SUCCESS,
                                toDeviceScanConfigBean(deviceBean, 1, mWifiToken)
                            )
                        }
                    })

            mITyFreePassActiveManager?.startActive(freePassActiveBuilder)
        }
    }

    /**
     * Activates the given device ids in GW_ROUTER mode; like the other token modes, it starts
     * nothing without a cached token.
     */
    private fun realStartConfigGatewayRouterDevice(devIds: List<String>) {
        mWifiToken?.let {
            mITyGatewayRouterActiveManager = TyDeviceActivator.newTyActiveManager()
            val gwRouterActiveBuilder: TyDeviceActiveBuilder =
                TyDeviceActiveBuilder().setActiveModel(TyDeviceActiveModeEnum.GW_ROUTER)
                    .setToken(it)
                    .setDevList(devIds)
                    .setTimeOut(CONFIG_TIME_OUT)
                    .setContext(mContext).setListener(object : DefaultTyActivatorListener() {
                        override fun onActiveSuccess(deviceBean: DeviceBean) {
                            //配网成功
                            if (deviceBean.isZigBeeSubDev) {
                                resultSuccess<DeviceScanConfigBean>(
                                    CONFIG_GW_ROUTER_SUB_DEVICE_SUCCESS,
                                    toDeviceScanConfigBean(
                                        deviceBean, 8, mWifiToken
                                    )
                                )
                            } else {
                                resultSuccess<DeviceScanConfigBean>(
                                    CONFIG_GW_ROUTER_SUB_DEVICE_SUCCESS,
                                    toDeviceScanConfigBean(
                                        deviceBean, 1, mWifiToken
                                    )
                                )
                            }
                        }
                    })

            mITyGatewayRouterActiveManager?.startActive(gwRouterActiveBuilder)
        }
    }

    /**
     * When a token is cached, action runs right away; otherwise it runs later from inside the
     * token callback, and only if the fetch succeeds.
     */
    private fun startCreateTokenBeforeConfig(action: (() -> Unit)) {
        if (mWifiToken == null) {
            getDevConfigToken {
                onGetWifiToken(it)
                action.invoke()
            }
        } else {
            action.invoke()
        }
    }

    /**
     * Polls the activation result for this token: the first query is posted immediately, and each
     * response re-posts mLoopTask after delay until a match, a limit or the timeout ends it;
     * listener gets the outcome.
     */
    private fun startLoopQueryResult(uuid: String, token: String, listener: WrapBleListener) {
        mStartTime = System.currentTimeMillis()
        val action: (() -> Unit) = {
            TyDeviceActivator.loopQueryActiveResultByToken(token, object : ILoopResultCallBack {
                override fun onFailure(errorCode: String, errorMsg: String) {
                    // Example: with a start at t=0, a failure at 30000 ms re-posts for t=32000,
                    // while a failure at 121000 ms exceeds 120000 and ends the loop with
                    // onLoopFail.
                    if ((System.currentTimeMillis() - mStartTime) > timeout) {
                        listener.onLoopFail()
                    } else {
                        mHandler.postDelayed(mLoopTask!!, delay)
                    }
                }

                override fun onSuccessResult(
                    successDeviceList: List<DeviceBean>?,
                    limitDeviceList: List<TyDeviceActiveLimitBean>?
                ) {
                    if ((System.currentTimeMillis() - mStartTime) > timeout) {
                        listener.onLoopFail()
                    } else {
                        // The limit list is only checked when the success list is null or empty,
                        // so a successful match wins over a limit for the same uuid.
                        if (!successDeviceList.isNullOrEmpty()) {
                            for (bean in successDeviceList) {
                                // A device matches only by this uuid and only once it has a
                                // non-empty devId; returning here skips the re-post, so the loop
                                // ends.
                                if (bean.uuid == uuid && !TextUtils.isEmpty(bean.devId)) {
                                    // 找到配网成功的 devId
                                    listener.onLoopSuccess(bean.devId)
                                    return
                                }
                            }
                        } else if (!limitDeviceList.isNullOrEmpty()) {
                            for (bean in limitDeviceList) {
                                if (bean.uuid == uuid) {
                                    // 配网受限
                                    listener.onLoopLimitResult(bean)
                                    return
                                }
                            }
                        }
                        if (isStartLoop) {
                            mHandler.postDelayed(mLoopTask!!, delay)
                        }
                    }
                }
            })
        }
        // The lambda is stored before the first post because the callbacks re-post it through
        // mLoopTask!!.
        mLoopTask = action
        isStartLoop = true
        mHandler.post(action)
    }

    /**
     * Binds one device id to the current relation; on success it reports whatever getDev returns
     * for the id from the core data cache.
     */
    fun bindNewConfigDevice(id: String) {
        TyActivatorRelationKit.getRelation().bindDeviceToRelation(
            arrayListOf<String>(id),
            object : IResultCallback {
                override fun onError(code: String, error: String) {
                    resultError(BIND_NEW_DEVICE_FAIL, code, error)
                }

                override fun onSuccess() {
                    resultSuccess<DeviceBean>(
                        BIND_NEW_DEVICE_SUCCESS,
                        TyActivatorDeviceCoreKit.getDataInstance().getDev(id)
                    )
                }

            })
    }

    /**
     * Returns a new list of the relation's devices that have ZigBee configured; the list is empty
     * when there are none.
     */
    fun getAllGateWays(): List<DeviceBean> {
        val list = TyActivatorRelationKit.getRelation().getDeviceList()
        val gateways: MutableList<DeviceBean> = ArrayList()
        for (bean in list) {
            if (bean.hasConfigZigbee()) {
                gateways.add(bean)
            }
        }
        return gateways
    }

    fun getHelpUrl(bizCode: String, key: String) {
        TyActivatorDeviceCoreKit.queryDomainByBizCodeAndKey(bizCode, key, object : IQurryDomainCallback {
            override fun onError(code: String, error: String) {
                resultError(GET_HELP_URL_FAIL, code, error)
            }

            override fun onSuccess(url: String) {
                resultSuccess<String>(GET_HELP_URL_SUCCESS, url)
            }

        })
    }

    /**
     * An unknown type reports an empty string, and a null configBean reports nothing at all.
     */
    fun getWebUrl(type: Int) {
        TyActivatorDeviceCoreKit.getCommonServices(object : ICommonConfigCallback {
            override fun onError(code: String, error: String) {
                resultError(GET_HELP_URL_FAIL, code, error)
            }

            override fun onSuccess(configBean: CommonConfigBean?) {
                configBean?.run {
                    val url = when (type) {
                        METHOD_URL -> {
                            method_url
                        }
                        WIFI_DEVICE_URL -> {
                            wifi_device_url
                        }
                        SEARCH_FAIL_URL -> {
                            search_failure_url
                        }
                        else -> {
                            ""
                        }
                    }
                    resultSuccess<String>(GET_WEB_URL_SUCCESS, url)
                }
            }
        })
    }

    /**
     * Only scans and the four token or gateway configs stop here; BLE Wi-Fi activation and its
     * polling are stopped only through stopBleWifiConfig.
     */
    override fun onDestroy() {
        stopAllScan()
        stopAllConfig()
    }

    fun removeSubDevice(devId: String) {
        TyDeviceActivator.removeSubDevice(devId)
    }

    fun resetDevices(tokens: List<String>, devIds: List<String>) {
        // The lists are copied into mutable lists because the SDK call takes mutable lists.
        TyDeviceActivator.resetDevice(tokens.toMutableList(), devIds.toMutableList())
    }

    /**
     * Since the token lives in the companion, clearing it makes the next token-based start in any
     * instance fetch a new one.
     */
    fun resetWifiToken() {
        mWifiToken = null
    }

    /**
     * BLE CAT1
     */
    fun startBleCat1Config(uuid: String, listener: ITyDeviceActiveListener) {
        // BLE_CAT1 needs only the uuid; no SSID or token is set, and the caller's listener
        // receives the SDK events directly.
        val wifiActiveBuilder:TyDeviceActiveBuilder = TyDeviceActiveBuilder()
            .setUuid(uuid).setTimeOut(CONFIG_TIME_OUT).setActiveModel(TyDeviceActiveModeEnum.BLE_CAT1)
        mITyBleWifiActiveManager = TyDeviceActivator.newTyActiveManager()
        wifiActiveBuilder.setListener(listener)
        mITyBleWifiActiveManager?.startActive(wifiActiveBuilder)
    }

    /** -------- BLE 配网 ----------- */

    fun startBleWifiConfig(
        uuid: String,
        ssid: String?,
        pass: String?,
        scanConfigBean: DeviceScanConfigBean?,
        listener: ITyDeviceActiveListener
    ) {
        // A null bean counts as not supporting plug-and-play.
        val isSupport: Boolean = scanConfigBean?.isSupportPlugPlay ?: false
        // Example: an empty ssid with plug-and-play support selects MULT_BLE; a non-empty ssid, or
        // no support, selects BLE_WIFI.
        val model: TyDeviceActiveModeEnum = if (TextUtils.isEmpty(ssid) && isSupport) {
            TyDeviceActiveModeEnum.MULT_BLE
        } else {
            TyDeviceActiveModeEnum.BLE_WIFI
        }

        val wifiActiveBuilder: TyDeviceActiveBuilder =
            TyDeviceActiveBuilder().setUuid(uuid).setSsid(ssid).setPassword(pass)
                .setScanDeviceBean(createScanDeviceBean(scanConfigBean))
                .setTimeOut(CONFIG_TIME_OUT)
                .setActiveModel(model)
        mITyBleWifiActiveManager = TyDeviceActivator.newTyActiveManager()
        // Without a cached token there is no result to poll, so the caller's listener is attached
        // directly.
        if (mWifiToken.isNullOrEmpty()) {
            wifiActiveBuilder.setListener(listener)
            mITyBleWifiActiveManager?.startActive(wifiActiveBuilder)
        } else {
            // With a token, polling starts first and the SDK run uses the same wrapper, so
            // whichever path finds the device first decides the outcome.
            val wrapBleListener: WrapBleListener = WrapBleListener(listener)
            mWifiToken?.let {
                startLoopQueryResult(uuid, it, wrapBleListener)
            }
            wifiActiveBuilder.setListener(wrapBleListener)
            mITyBleWifiActiveManager?.startActive(wifiActiveBuilder)
        }
    }

    /**
     * Sits between the SDK and the caller's listener: success and limit are forwarded at most
     * once, always posted to the handler, and any of them stops the polling loop; errors are held
     * until onLoopFail.
     */
    inner class WrapBleListener(val originListener: ITyDeviceActiveListener) :
        ITyDeviceActiveListener {
        /**
         * Set by the first forwarded success or limit; later ones from either path are dropped.
         */
        private var isCalled: Boolean = false
        /**
         * The last SDK error is kept rather than forwarded, so onLoopFail can report it instead of
         * a generic timeout.
         */
        private var errorBean: TyDeviceActiveErrorBean? = null

        override fun onActiveError(errorBean: TyDeviceActiveErrorBean) {
            this.errorBean = errorBean
        }

        override fun onActiveLimited(limitBean: TyDeviceActiveLimitBean) {
            if (!isCalled) {
                isCalled = true
                mHandler.post { originListener.onActiveLimited(limitBean) }
            }
            mLoopTask?.let {
                mHandler.removeCallbacks(it)
                isStartLoop = false
            }
        }

        override fun onActiveSuccess(deviceBean: DeviceBean) {
            if (!isCalled) {
                isCalled = true
                mHandler.post { originListener.onActiveSuccess(deviceBean) }
            }
            mLoopTask?.let {
                mHandler.removeCallbacks(it)
                isStartLoop = false
            }
        }

        /**
         * Bind and find events are not forwarded to the caller.
         */
        override fun onBind(devId: String) {
        }

        override fun onFind(devId: String) {
        }

        fun onLoopLimitResult(limitBean: TyDeviceActiveLimitBean) {
            onActiveLimited(limitBean)
        }

        /**
         * Polling stops before binding, so a slow bind cannot race another poll; a bind failure
         * becomes onLoopFail, and a bind success goes through onActiveSuccess and its isCalled
         * guard.
         */
        fun onLoopSuccess(id: String) {
            // 找到配网成功的 devId
            mLoopTask?.let {
                mHandler.removeCallbacks(it)
                isStartLoop = false
            }
            TyActivatorRelationKit.getRelation().bindDeviceToRelation(
                arrayListOf<String>(id),
                object : IResultCallback {
                    override fun onError(code: String, error: String) {
                        onLoopFail()
                    }

                    override fun onSuccess() {
                        // If the cache has no device for the id, nothing is forwarded.
                        TyActivatorDeviceCoreKit.getDataInstance().getDev(id)?.let {
                            onActiveSuccess(it)
                        }
                    }
                })
        }

        /**
         * Reports the stored SDK error if there is one, otherwise a new bean with the TIMEOUT
         * code; unlike success and limit, this is called on the caller's listener directly, not
         * posted.
         */
        fun onLoopFail() {
            val errorBean: TyDeviceActiveErrorBean = errorBean ?: TyDeviceActiveErrorBean()
            if (this.errorBean == null) {
                errorBean.errCode = TyDeviceActiveErrorCode.TIMEOUT.errorCode
            }
            originListener.onActiveError(errorBean)
            mLoopTask?.let {
                mHandler.removeCallbacks(it)
                isStartLoop = false
            }
        }
    }

    /**
     * A no-op base class so anonymous listeners only override the callbacks they need.
     */
    open class DefaultTyActivatorListener : ITyDeviceActiveListener {
        override fun onActiveError(errorBean: TyDeviceActiveErrorBean) {
            // do nothing
        }

        override fun onActiveLimited(limitBean: TyDeviceActiveLimitBean) {
            // do nothing
        }

        override fun onActiveSuccess(deviceBean: DeviceBean) {
            // do nothing
        }

        override fun onBind(devId: String) {
            // do nothing
        }

        override fun onFind(devId: String) {
            // do nothing
        }
    }

    fun startConfigEZDevice(ssid: String, password: String?) {
        startCreateTokenBeforeConfig {
            realStartConfigEZDevice(ssid, password)
        }
    }

    /**
     * The device ids are read at call time, before any token fetch, so devices added during the
     * fetch are not included.
     */
    fun startConfigFreePWDDevice() {
        val list = TyActivatorRelationKit.getRelation().getFreePWDDeviceIds()
        startCreateTokenBeforeConfig {
            realStartConfigFreePWDDevice(list)
        }
    }

    fun startConfigGatewayRouterDevice() {
        val list = TyActivatorRelationKit.getRelation().getGatewayRouterDeviceIds()
        startCreateTokenBeforeConfig {
            realStartConfigGatewayRouterDevice(list)
        }
    }

    /**
     * SUB mode needs a gateway id but no token, so it starts immediately; success and limit
     * results use type 8.
     */
    fun startConfigGWSubDevice(gatewayId: String) {
        mITyGwSubActiveManager = TyDeviceActivator.newTyActiveManager()
        val gwSubActiveBuilder: TyDeviceActiveBuilder =
            TyDeviceActiveBuilder().setActiveModel(TyDeviceActiveModeEnum.SUB)
                .setTimeOut(CONFIG_TIME_OUT)
                .setGwId(gatewayId).setListener(object : DefaultTyActivatorListener() {
                    override fun onActiveError(errorBean: TyDeviceActiveErrorBean) {
                        // Only the SUB_DEV_OVER_LIMIT error is reported; every other activation
                        // error is dropped.
                        if (TextUtils.equals(
                                errorBean.errCode,
                                TyDeviceActiveErrorCode.SUB_DEV_OVER_LIMIT.errorCode
                            )
                        ) {
                            resultError(
                                CONFIG_GW_SUB_OVER_LIMIT,
                                errorBean.errCode,
                                errorBean.errMsg
                            )
                        }
                    }

                    // A limited device is reported through resultSuccess with
                    // CONFIG_DEVICE_ERROR_BEAN, not through resultError.
                    override fun onActiveLimited(limitBean: TyDeviceActiveLimitBean) {
                        //配网失败
                        resultSuccess<DeviceScanConfigBean>(
                            CONFIG_DEVICE_ERROR_BEAN,
                            toDeviceScanConfigBean(
                                limitBean,
                                8
                            )
                        )
                    }

                    override fun onActiveSuccess(deviceBean: DeviceBean) {
                        //配网成功
                        resultSuccess<DeviceScanConfigBean>(
                            CONFIG_GW_SUB_DEVICE_SUCCESS,
                            toDeviceScanConfigBean(
                                deviceBean,
                                8,
                                null
                            )
                        )
                    }
                })
        mITyGwSubActiveManager?.startActive(gwSubActiveBuilder)
    }

    private fun stopConfigFreePWDDevice() {
        mITyFreePassActiveManager?.stopActive()
    }

    private fun stopConfigGatewayRouterDevice() {
        mITyGatewayRouterActiveManager?.stopActive()
    }

    private fun stopLightningScan() {
        if (!hasStopLightningScan){
            hasStopLightningScan = true
            mLightningSearcher?.stopSearch()
        }
    }

    private fun stopScanLocalDevice() {
        mLocalSearcher?.stopSearch()
    }

    /**
     * MULT BLE 配网
     */
    fun startMultBleConfig(uuid: String, listener: ITyDeviceActiveListener) {
        // This uses the constructor's scanConfigBean, not a parameter as startBleWifiConfig does.
        val wifiActiveBuilder: TyDeviceActiveBuilder = TyDeviceActiveBuilder().setUuid(uuid)
            .setScanDeviceBean(createScanDeviceBean(scanConfigBean))
            .setTimeOut(CONFIG_TIME_OUT)
            .setActiveModel(TyDeviceActiveModeEnum.MULT_BLE)
        mITyBleWifiActiveManager = TyDeviceActivator.newTyActiveManager()
        wifiActiveBuilder.setListener(listener)
        mITyBleWifiActiveManager?.startActive(wifiActiveBuilder)
    }

    /**
     * WIFI
     */
    fun startWifiConfig() {
        // The token is fetched first; the nested start calls then find it cached and run their
        // actions without fetching again.
        startCreateTokenBeforeConfig {
            // EZ needs a connected, enabled Wi-Fi and a saved password for the current SSID under
            // the prefixed key; if any of these is missing, only free-pass config runs.
            if (NetUtil.isWifiConnected(mContext) && !NetUtil.isWifiDisabled(mContext)) {
                val ssid: String = Wifi.getCurrentSsid()
                val password: String? = PreferencesGlobalUtil.getString(
                    "TY_WIFI_PASSWD" + ssid
                )
                if (!TextUtils.isEmpty(password)) {
                    startConfigEZDevice(ssid, password)
                }
            }

            // Free-pass config starts whether or not EZ could start.
            startConfigFreePWDDevice()
        }
    }


    fun startLightningScan(lightningServerIds: List<String?>) {
        // The stop guard is reset so the next stopLightningScan reaches this new searcher.
        hasStopLightningScan = false
        L.e("autoscan", "startLightningScan  lightningServerIds=$lightningServerIds")
        mLightningSearcher = TyDeviceActivator.newTyLightningSearchManager()
        // The same CONFIG_TIME_OUT value is passed for both timeout arguments.
        mLightningSearcher!!.startSearch(
            lightningServerIds,
            CONFIG_TIME_OUT,
            CONFIG_TIME_OUT,
            object : IDataResponse<SearchDeviceInfoBean> {
                override fun onResponse(bean: SearchDeviceInfoBean) {
                    resultSuccess(SCAN_LIGHTNING_DEVICE_SUCCESS, bean)
                }

            }
        )
    }

    fun startScanLocalDevice() {
        mLocalSearcher = TyDeviceActivator.newTyLocalNetworkSearchManager()
        mLocalSearcher!!.startSearch(object : IDataResponse<SearchDeviceInfoBean> {
            override fun onResponse(bean: SearchDeviceInfoBean) {
                // Responses without gateway data are ignored, as are gateways whose gwId is
                // already a devId in the relation's device list, so only new gateways are
                // reported.
                if (bean.hgwBean == null) {
                    return
                }
                for (dev in TyActivatorRelationKit.getRelation().getDeviceList()) {
                    if (dev.devId == bean.hgwBean.gwId) return
                }
                resultSuccess(SCAN_LOCAL_DEVICE_SUCCESS, bean)
            }
        })
    }

    fun startScanBlueTooth() {
        // Scans for BLUESCAN_TIME_OUT (120000 ms) across four scan types; results reach
        // mOnScanCallback.
        TyBlueScanDeviceManager.getInstance().startDIYTypeScan(
            BLUESCAN_TIME_OUT,
            mOnScanCallback,
            ScanType.SINGLE,
            ScanType.SIG_MESH,
            ScanType.MESH,
            ScanType.TY_BEACON
        )
    }

    fun stopAllScan() {
        stopScanLocalDevice()
        stopScanBlueTooth()
        stopLightningScan()
    }

    fun stopAllConfig() {
        stopConfigEZDevice()
        stopConfigFreePWDDevice()
        stopConfigGatewayRouterDevice()
        stopConfigGWSubDevice()
    }

    fun stopConfigEZDevice() {
        mITyEzNoBindActiveManager?.stopActive()
    }


    fun stopBleWifiConfig() {
        mITyBleWifiActiveManager?.stopActive()
        // Besides stopping the SDK run, this cancels any pending poll and clears isStartLoop so an
        // in-flight response does not re-post.
        mLoopTask?.let {
            mHandler?.removeCallbacks(it)
            isStartLoop = false
        }
    }

    fun stopConfigGWSubDevice() {
        mITyGwSubActiveManager?.stopActive()
    }

    fun stopScanBlueTooth() {
        TyBlueScanDeviceManager.getInstance().stopBlueScan(mOnScanCallback)
    }

    /**
     * A null deviceBean yields a bean with default fields; otherwise the type, uuid, name, icon,
     * token and the device itself are copied.
     */
    fun toDeviceScanConfigBean(
        deviceBean: DeviceBean?,
        type: Int,
        token: String? = null
    ): DeviceScanConfigBean {
        val deviceScanConfigBean = DeviceScanConfigBean()
        deviceBean?.run {
            deviceScanConfigBean.deviceType = type
            deviceScanConfigBean.deviceConfigId = deviceBean.uuid
            deviceScanConfigBean.deviceConfigName = deviceBean.name
            deviceScanConfigBean.deviceConfigIcon = deviceBean.iconUrl
            deviceScanConfigBean.token = token
            deviceScanConfigBean.deviceBean = deviceBean
        }

        return deviceScanConfigBean
    }

    /**
     * Same mapping for a limited device; the limit bean is kept in errorRespBean, and no token is
     * set.
     */
    fun toDeviceScanConfigBean(
        limitBean: TyDeviceActiveLimitBean?,
        type: Int
    ): DeviceScanConfigBean {
        val deviceScanConfigBean = DeviceScanConfigBean()
        limitBean?.run {
            deviceScanConfigBean.deviceType = type
            deviceScanConfigBean.deviceConfigId = limitBean.uuid
            deviceScanConfigBean.deviceConfigName = limitBean.name
            deviceScanConfigBean.deviceConfigIcon = limitBean.iconUrl
            deviceScanConfigBean.errorRespBean = limitBean
        }

        return deviceScanConfigBean
    }
}
